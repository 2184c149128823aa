/*
 * Persists the app's settings, favorite watch face ids and ratings in SharedPreferences, with one
 * preferences file for each setting. Most values are converted to JSON with Gson on write and
 * parsed back on read, and most getters return a fixed default when their key is absent. Favorites
 * are a JSON array of ids that each add or remove reads, changes and writes back whole. Ratings
 * are JSON entries joined by a separator string into one value. Writes use commit, which saves
 * synchronously before returning.
 */
package zenrivan.amazfitband5;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zenrivan.amazfitband5.model.RatingEntry;

public class WatchFaceStorage {

    /**
     * Returns -1 when nothing has been stored under APPLICAZIONE.
     */
    public int getAppType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_APPLICAZIONE", Context.MODE_PRIVATE);
        int appType = -1;

        if (prefs.contains("APPLICAZIONE")) {
            String jsonAppType = prefs.getString("APPLICAZIONE", null);
            Gson converter = new Gson();
            appType = converter.fromJson(jsonAppType, Integer.class);
        }

        return appType;
    }

    /**
     * The earlier value is removed and the new one written in the same editor, so one commit saves
     * both; an int such as 3 is stored as the JSON text 3.
     */
    public void setFlag(Context context, int flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_BANDIERA", Context.MODE_PRIVATE).edit();
        editor.remove("BANDIERA");

        Gson converter = new Gson();
        String jsonFlag = converter.toJson(flag);
        editor.putString("BANDIERA", jsonFlag);

        editor.commit();
    }

    /**
     * Ids are appended without checking for an existing copy, so adding the same id twice stores
     * it twice.
     */
    public void addWatchFaceId(Context context, String value) {
        List<String> storedWatchFaces = getWatchFaceIds(context);
        if (storedWatchFaces == null)
            storedWatchFaces = new ArrayList<>();

        storedWatchFaces.add(value);
        saveWatchFaceIds(context, storedWatchFaces);
    }

    /**
     * Replaces the first entry with the same id and appends the new one at the end, so each id
     * keeps one rating as long as ratings are saved only through this method.
     */
    public void saveRating(Context context, String wfId, String rating) {
        List<RatingEntry> ratings = getRatings(context);
        if (ratings != null) {
            // Save only one rating per WF, so replace previous rating, if present
            for (int i = 0; i < ratings.size(); i++) {
                if (ratings.get(i).getWatchFaceId().equals(wfId)) {
                    ratings.remove(i);
                    break;
                }
            }
        } else
            ratings = new ArrayList<>();

        ratings.add(new RatingEntry(wfId, rating));
        saveRatings(context, ratings);
    }

    /**
     * Overwrites the whole WF_ID value with the given list as a JSON array, such as
     * ["face01","face02"].
     */
    public void saveWatchFaceIds(Context context, List<String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences("WF", Context.MODE_PRIVATE).edit();
        Gson converter = new Gson();
        String jsonFlag = converter.toJson(values);
        editor.putString("WF_ID", jsonFlag);
        editor.commit();
    }

    /**
     * Returns -1 when no flag has been stored.
     */
    public int getFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_BANDIERA", Context.MODE_PRIVATE);
        int flag = -1;

        if (prefs.contains("BANDIERA")) {
            String jsonFlag = prefs.getString("BANDIERA", null);
            Gson converter = new Gson();
            flag = converter.fromJson(jsonFlag, Integer.class);
        }

        return flag;
    }

    /**
     * Stored in the same JSON form as setFlag; getInstructions reads it back with -1 as its
     * default.
     */
    public void setInstructions(Context context, int flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_ISTRUZIONI", Context.MODE_PRIVATE).edit();
        editor.remove("ISTRUZIONI");

        Gson converter = new Gson();
        String jsonFlag = converter.toJson(flag);
        editor.putString("ISTRUZIONI", jsonFlag);

        editor.commit();
    }

    /**
     * Each entry becomes its own JSON object, and all are joined with a fixed separator string;
     * getRatings must split with the same string to read them back.
     */
    public void saveRatings(Context context, List<RatingEntry> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_RATING", Context.MODE_PRIVATE).edit();
        Gson converter = new Gson();
        List<String> list = new ArrayList<>();

        for (RatingEntry rating : values) {
            list.add(converter.toJson(rating));
        }

        String s = "‚‗‚";

        editor.putString("RATINGS", TextUtils.join(s, list.toArray(new String[list.size()]))).apply();
        editor.commit();
    }

    /**
     * Linear scan over the stored ids; returns false when none have been saved.
     */
    public boolean containsWatchFaceId(Context context, String key) {
        List<String> values = getWatchFaceIds(context);

        if (values != null) {
            for (String s : values) {
                if (s.equals(key)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns 0 when no color has been stored.
     */
    public int getColorBip(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_COLORE_BIP", Context.MODE_PRIVATE);
        int color = 0;

        if (prefs.contains("COLORE_BIP")) {
            String jsonFlag = prefs.getString("COLORE_BIP", null);
            Gson converter = new Gson();
            color = converter.fromJson(jsonFlag, Integer.class);
        }

        return color;
    }

    /**
     * Returns the rating of the first entry with this id, or "0" when none is stored.
     */
    public String getRating(Context context, String wfId) {
        List<RatingEntry> ratings = getRatings(context);
        if (ratings == null) {
            return "0";
        }

        for (int i = 0; i < ratings.size(); i++) {
            if (ratings.get(i).getWatchFaceId().equals(wfId)) {
                return ratings.get(i).getRating();
            }
        }

        return "0";
    }

    /**
     * getViewType reads this back; the adapter treats 2 as the compact layout.
     */
    public void setViewType(Context context, int flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_TIPO_VISUALIZZAZIONE", Context.MODE_PRIVATE).edit();
        editor.remove("TIPO_VISUALIZZAZIONE");

        Gson converter = new Gson();
        String jsonFlag = converter.toJson(flag);
        editor.putString("TIPO_VISUALIZZAZIONE", jsonFlag);

        editor.commit();
    }

    /**
     * Replaces the whole list; getColors returns it in the same order.
     */
    public void saveColors(Context context, List<Integer> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences("THEME", Context.MODE_PRIVATE).edit();

        editor.remove("COLORS");
        Gson converter = new Gson();
        String json = converter.toJson(values);
        editor.putString("COLORS", json);

        editor.commit();
    }

    /**
     * Returns a mutable copy of the stored list, or three fixed color ints in a fixed order when
     * none have been saved.
     */
    public ArrayList<Integer> getColors(Context context) {
        List<Integer> colors;
        SharedPreferences prefs = context.getSharedPreferences("THEME", Context.MODE_PRIVATE);

        if (prefs.contains("COLORS")) {
            String json = prefs.getString("COLORS", null);
            Gson converter = new Gson();
            Integer[] array = converter.fromJson(json, Integer[].class);
            // Arrays.asList is fixed size, so it is copied into an ArrayList before returning.
            colors = Arrays.asList(array);
            return new ArrayList<Integer>(colors);
        } else {
            ArrayList<Integer> retVal = new ArrayList<>();

            retVal.add(0xFF0091EA);
            retVal.add(0xFF0082D3);
            retVal.add(0xFFFFFFFF);

            return retVal;
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first equal id, so an id stored twice remains once
     * after one removal; nothing is written when no ids exist.
     */
    public void removeWatchFaceId(Context context, String value) {
        ArrayList<String> ids = getWatchFaceIds(context);

        if (ids != null) {
            ids.remove(value);
            saveWatchFaceIds(context, ids);
        }
    }

    /**
     * Returns null rather than an empty list when no ids have been saved, so callers check for
     * null.
     */
    public ArrayList<String> getWatchFaceIds(Context context) {
        List<String> ids;
        SharedPreferences prefs = context.getSharedPreferences("WF", Context.MODE_PRIVATE);

        if (prefs.contains("WF_ID")) {
            String json = prefs.getString("WF_ID", null);
            Gson converter = new Gson();
            String[] array = converter.fromJson(json, String[].class);
            ids = Arrays.asList(array);
            return new ArrayList<String>(ids);
        } else
            return null;
    }

    /**
     * Stores the string as a JSON string literal, so getToggleBip parses it back to the same text.
     */
    public void setToggleBip(Context context, String flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_TOGGLE_BIP", Context.MODE_PRIVATE).edit();
        editor.remove("TOGGLE_BIP");

        Gson converter = new Gson();
        String jsonFlag = converter.toJson(flag);
        editor.putString("TOGGLE_BIP", jsonFlag);

        editor.commit();
    }

    /**
     * Returns -1 when nothing has been stored.
     */
    public int getInstructions(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_ISTRUZIONI", Context.MODE_PRIVATE);
        int flag = -1;

        if (prefs.contains("ISTRUZIONI")) {
            String jsonFlag = prefs.getString("ISTRUZIONI", null);
            Gson converter = new Gson();
            flag = converter.fromJson(jsonFlag, Integer.class);
        }

        return flag;
    }

    /**
     * Never returns null: an absent key gives an empty list.
     */
    public ArrayList<RatingEntry> getRatings(Context context) {
        ArrayList<RatingEntry> ratingsList = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences("PREFS_RATING", Context.MODE_PRIVATE);

        if (prefs.contains("RATINGS")) {
            Gson converter = new Gson();
            String s = "‚‗‚";
            // Each split piece is parsed as one RatingEntry, in the order saveRatings joined them.
            String[] ratings = TextUtils.split(prefs.getString("RATINGS", ""), s);

            for (String rating : ratings) {
                ratingsList.add(converter.fromJson(rating, RatingEntry.class));
            }
        }

        return ratingsList;
    }

    public int getInstallationType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_TIPO_INSTALLAZIONE", Context.MODE_PRIVATE);
        int type = 1;

        if (prefs.contains("TIPO_INSTALLAZIONE")) {
            String jsonType = prefs.getString("TIPO_INSTALLAZIONE", null);
            Gson converter = new Gson();
            // The stored value is parsed but not used; the type is always 1
            converter.fromJson(jsonType, Integer.class).intValue();
        }

        return type;
    }

    /**
     * Defaults to 1, which the adapter treats as the large layout.
     */
    public int getViewType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_TIPO_VISUALIZZAZIONE", Context.MODE_PRIVATE);
        int flag = 1;

        if (prefs.contains("TIPO_VISUALIZZAZIONE")) {
            String jsonFlag = prefs.getString("TIPO_VISUALIZZAZIONE", null);
            Gson converter = new Gson();
            flag = converter.fromJson(jsonFlag, Integer.class);
        }

        return flag;
    }

    /**
     * Without a stored value it returns a dash-separated run of 1s.
     */
    public String getToggleBip(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_TOGGLE_BIP", Context.MODE_PRIVATE);

        if (prefs.contains("TOGGLE_BIP")) {
            String json = prefs.getString("TOGGLE_BIP", null);
            Gson converter = new Gson();
            return converter.fromJson(json, String.class);
        } else {
            return "1-1-1-1-1-1-1-1-1-1-1-1-1-1-1-1-1-1-1-1-1-1-1";
        }
    }

    /**
     * Returns "N" until setTutorialShown has stored "S".
     */
    public String getTutorial(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_TUTORIAL", Context.MODE_PRIVATE);

        if (prefs.contains("TUTORIAL")) {
            String json = prefs.getString("TUTORIAL", null);
            Gson converter = new Gson();
            return converter.fromJson(json, String.class);
        } else {
            return "N";
        }
    }

    /**
     * Marks the tutorial as shown by storing "S" as a JSON string.
     */
    public void setTutorialShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFS_TUTORIAL", Context.MODE_PRIVATE).edit();
        editor.remove("TUTORIAL");

        Gson converter = new Gson();
        String jsonFlag = converter.toJson("S");
        editor.putString("TUTORIAL", jsonFlag);

        editor.commit();
    }
}
