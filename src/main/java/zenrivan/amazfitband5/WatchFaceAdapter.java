/*
 * Shows watch faces as cards in a RecyclerView and narrows them with a filter. The adapter keeps
 * the full list it was given and a separate filtered list. Every count, bind and click works on
 * the filtered list, while filtering reads the full list and swaps in a new filtered list when
 * results are published. Card creation picks a compact or large layout from the stored view type.
 * It wires the card click to open the detail screen, and the heart to store or drop the favorite
 * id through WatchFaceStorage. Filter criteria and sort mode come from static fields of
 * MainActivity, so those fields must be set before filtering runs.
 */
package zenrivan.amazfitband5;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import java.util.ArrayList;
import java.util.Date;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import zenrivan.amazfitband5.watchfaces.R;

/**
 * A {@link RecyclerView.Adapter} that creates and binds {@link WatchFaceViewHolder}s
 * in order to display watch faces in a {@link RecyclerView}
 */
public class WatchFaceAdapter extends RecyclerView.Adapter<WatchFaceAdapter.WatchFaceViewHolder> implements Filterable {

    /**
     * Used for favorite ids, view type and color lookups; one instance is created in the
     * constructor for each adapter.
     */
    WatchFaceStorage storage;
    /**
     * Told after every published filter result, once the list has been swapped and the
     * RecyclerView notified.
     */
    OnDataChangedListener listener;
    /**
     * Taken from the first parent in onCreateViewHolder. Binding, clicks and storage calls rely on
     * it, which works because RecyclerView creates a holder before binding it.
     */
    private Context context = null;
    /**
     * Full list as passed in, kept by reference; the adapter never adds to or removes from it.
     */
    private ArrayList<WatchFace> watchFaces;
    /**
     * What the RecyclerView shows: getItemCount, binding and clicks all index into this list, and
     * publishResults replaces it wholesale.
     */
    private ArrayList<WatchFace> filteredWatchFaces;

    /**
     * The filtered list starts as a copy of the full list, so removing from it never changes the
     * full list.
     */
    public WatchFaceAdapter(ArrayList<WatchFace> wfs, OnDataChangedListener listener) {
        super();
        watchFaces = wfs;
        filteredWatchFaces = new ArrayList<WatchFace>(watchFaces);
        storage = new WatchFaceStorage();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(WatchFaceViewHolder holder, final int position) {
        // Each visual property below is set in both branches because holders are recycled;
        // skipping the else branch would leave a previous item's state on the card.
        WatchFace wf = filteredWatchFaces.get(position);
        // Glide loads the thumbnail from the watch face URL asynchronously into the image view.
        com.bumptech.glide.Glide.with(context).load(wf.getUrl()).into(holder.thumbnail);

        if (wf.isFavorite()) {
            holder.favoriteButton.setChecked(true);
        } else {
            holder.favoriteButton.setChecked(false);
        }

        if (wf.isNew()) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.INVISIBLE);
        }

        // The comments badge shows only when an update date exists and lies after a fixed cutoff
        // instant given in epoch milliseconds; a null date hides it.
        if (wf.getUpdateDate() != null && wf.getUpdateDate().after(new Date(631148400000L))) {
            holder.commentsBadge.setVisibility(View.VISIBLE);
        } else {
            holder.commentsBadge.setVisibility(View.INVISIBLE);
        }

        holder.ratingBar.setRating(wf.getRating());
        // Downloads are shown as a plain decimal string, so 1250 becomes "1250".
        holder.downloadsText.setText(Integer.toString(wf.getDownloads()));
        holder.nameText.setText(wf.getName());

        String nation = wf.getNation();
        int index = -1;

        // Maps the nation code to a flag index, and the second switch maps that index to a
        // drawable. A null nation throws here; an unknown code leaves -1 and no flag is shown.
        switch (nation) {
            case "EN":
                index = 1;
                break;
            case "DE":
                index = 3;
                break;
            case "PO":
                index = 6;
                break;
            case "RU":
                index = 4;
                break;
            case "JP":
                index = 23;
                break;
            case "FR":
                index = 5;
                break;
            case "IT":
                index = 0;
                break;
            case "ET":
                index = 15;
                break;
            case "CZ":
                index = 7;
                break;
            case "NO":
                index = 13;
                break;
            case "UC":
                index = 9;
                break;
            case "ES":
                index = 2;
                break;
            case "IN":
                index = 10;
                break;
            case "EU":
                index = 18;
                break;
            case "SV":
                index = 19;
                break;
            case "HU":
                index = 8;
                break;
            case "FI":
                index = 14;
                break;
            case "TU":
                index = 11;
                break;
            case "RO":
                index = 20;
                break;
            case "SK":
                index = 16;
                break;
            case "TH":
                index = 25;
                break;
            case "PB":
                index = 17;
                break;
            case "KO":
                index = 24;
                break;
            case "CI":
                index = 22;
                break;
            case "GR":
                index = 21;
                break;
            case "OL":
                index = 12;
                break;
        }

        // The default case clears the image. An unmatched code such as "XX" leaves index at -1,
        // and clearing stops the card from keeping the flag of the item the holder showed before.
        switch (index) {
            case 0:
                holder.flagImage.setImageResource(R.drawable.flag_it);
                break;
            case 1:
                holder.flagImage.setImageResource(R.drawable.flag_en);
                break;
            case 2:
                holder.flagImage.setImageResource(R.drawable.flag_es);
                break;
            case 3:
                holder.flagImage.setImageResource(R.drawable.flag_de);
                break;
            case 4:
                holder.flagImage.setImageResource(R.drawable.flag_ru);
                break;
            case 5:
                holder.flagImage.setImageResource(R.drawable.flag_fr);
                break;
            case 6:
                holder.flagImage.setImageResource(R.drawable.flag_po);
                break;
            case 7:
                holder.flagImage.setImageResource(R.drawable.flag_cz);
                break;
            case 8:
                holder.flagImage.setImageResource(R.drawable.flag_hu);
                break;
            case 9:
                holder.flagImage.setImageResource(R.drawable.flag_uc);
                break;
            case 10:
                holder.flagImage.setImageResource(R.drawable.flag_in);
                break;
            case 11:
                holder.flagImage.setImageResource(R.drawable.flag_tu);
                break;
            case 12:
                holder.flagImage.setImageResource(R.drawable.flag_ol);
                break;
            case 13:
                holder.flagImage.setImageResource(R.drawable.flag_no);
                break;
            case 14:
                holder.flagImage.setImageResource(R.drawable.flag_fi);
                break;
            case 15:
                holder.flagImage.setImageResource(R.drawable.flag_et);
                break;
            case 16:
                holder.flagImage.setImageResource(R.drawable.flag_sk);
                break;
            case 17:
                holder.flagImage.setImageResource(R.drawable.flag_pb);
                break;
            case 18:
                holder.flagImage.setImageResource(R.drawable.flag_eu);
                break;
            case 19:
                holder.flagImage.setImageResource(R.drawable.flag_sv);
                break;
            case 20:
                holder.flagImage.setImageResource(R.drawable.flag_ro);
                break;
            case 21:
                holder.flagImage.setImageResource(R.drawable.flag_gr);
                break;
            case 22:
                holder.flagImage.setImageResource(R.drawable.flag_ci);
                break;
            case 23:
                holder.flagImage.setImageResource(R.drawable.flag_jp);
                break;
            case 24:
                holder.flagImage.setImageResource(R.drawable.flag_ko);
                break;
            case 25:
                holder.flagImage.setImageResource(R.drawable.flag_th);
                break;
            default:
                holder.flagImage.setImageDrawable(null);
                break;
        }

        // The template image is set only when advanced search is off; otherwise it is left as it
        // is.
        if (!MainActivity.advancedSearch) {
            storage.getColorBip(context);
            holder.templateImage.setImageResource(R.drawable.mb5);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter what the adapter shows
     * on the next notify.
     */
    public ArrayList<WatchFace> getFilteredWatchFaces() {
        return filteredWatchFaces;
    }

    /**
     * Returns a new Filter on each call. Android runs performFiltering off the main thread and
     * publishResults on it, so filteredWatchFaces is only reassigned on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The constraint passed in is not read; the criteria come from MainActivity. Both
                // strings are split on '|', so "sport|dark" gives two keywords, while an empty
                // string gives one empty element that the checks below treat as no criterion.
                String[] keywords = MainActivity.filterName.split("\\|");
                String[] nations = MainActivity.filterCode.split("\\|");
                boolean isFavorites = MainActivity.favoritesOnly;
                String searchTerm = MainActivity.searchBar.getText();
                ArrayList<WatchFace> newFilteredList = new ArrayList<WatchFace>();

                boolean canProceed;

                // Filtering always starts over from the full list, so earlier filters do not
                // narrow later ones; the shown list changes only when the results are published.
                for (final WatchFace wf : watchFaces) {
                    // For each watch face, totalKeysFound ends at 1 only if the keyword test
                    // passes and no excluded code appears. The item must then also match the
                    // search term to be kept.
                    canProceed = false;
                    int totalNationsCount = 0, totalKeysCount = 0, totalKeysFound = 0;

                    // All the keywords must be present in the characteristics
                    if (keywords.length > 0 && !keywords[0].equals("")) {
                        for (int i = 0; i < keywords.length; i++) {
                            if (wf.getCharacteristics() != null && wf.getCharacteristics().contains(keywords[i])) {
                                totalKeysCount++;
                            }
                        }

                        // Example: with keywords sport and dark and characteristics containing
                        // only sport, totalKeysCount is 1 of 2, so the item fails.
                        if (totalKeysCount == keywords.length) {
                            totalKeysFound++;
                        }
                    } else {
                        totalKeysFound++;
                    }

                    // These codes are searched in the characteristics text by plain substring, not
                    // in the nation field.
                    if (nations.length > 0 && !nations[0].equals("")) {
                        for (int n = 0; n < nations.length; n++) {
                            if (wf.getCharacteristics() != null && wf.getCharacteristics().contains(nations[n])) {
                                totalNationsCount++;
                            }
                        }
                    }

                    // Any match of these codes excludes the watch face
                    if (totalNationsCount > 0) {
                        totalKeysFound = 0;
                    }

                    // The watch face is accepted only if the search term matches in
                    // the tags, the name or the Author
                    if ((wf.getTags().toUpperCase().contains(searchTerm.toUpperCase()) ||
                            wf.getName().toUpperCase().contains(searchTerm.toUpperCase()) ||
                            wf.getAuthor().toUpperCase().contains(searchTerm.toUpperCase()))) {


                        // An empty search term matches every item, since contains("") is true.
                        canProceed = true;
                    }

                    // Favorites-only mode adds one more condition: the item's own favorite flag
                    // must be set.
                    if (canProceed && totalKeysFound > 0) {
                        if (isFavorites) {
                            if (wf.isFavorite()) {
                                newFilteredList.add(wf);
                            }
                        } else {
                            newFilteredList.add(wf);
                        }
                    }
                }

                // The results carry only the new list; count is not set, and publishResults reads
                // only values.
                FilterResults filterResults = new FilterResults();
                filterResults.values = newFilteredList;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The new list is assigned before MainActivity.sortWatchFaces runs with the
                // current sortMode. Only after that are the RecyclerView and then the listener
                // notified.
                filteredWatchFaces = ((ArrayList<WatchFace>) filterResults.values);
                MainActivity.sortWatchFaces(MainActivity.sortMode);
                WatchFaceAdapter.this.notifyDataSetChanged();
                listener.onDataChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so an empty filter result shows no cards.
        return filteredWatchFaces.size();
    }

    @Override
    public WatchFaceAdapter.WatchFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WatchFaceViewHolder viewHolder;

        // The context is captured once and reused by every later holder and bind.
        if (context == null) {
            context = parent.getContext();
        }

        View currentView;

        // A stored view type of 2 picks the compact layout; any other value, including the default
        // 1, picks the large one.
        if (storage.getViewType(context) == 2) {
            currentView = LayoutInflater.from(context).inflate(R.layout.layout_watchface, parent, false);
        } else {
            currentView = LayoutInflater.from(context).inflate(R.layout.layout_watchface_grande, parent, false);
        }

        viewHolder = new WatchFaceViewHolder(currentView);

        // Handle click on the whole card view, calling the WatchFaceActivity passing all
        // the properties of the selected watch face
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, because the
                // holder is reused for other items. NO_POSITION means the item is gone or not yet
                // laid out.
                int mSelectedItem = viewHolder.getAdapterPosition();
                if (mSelectedItem == RecyclerView.NO_POSITION) return;
                openWatchFace(context, filteredWatchFaces.get(mSelectedItem));
            }
        });

        // This is here to handle correctly the favorites
        SparkButton favorite = currentView.findViewById(R.id.preferito);

        favorite.setEventListener(new SparkEventListener() {
            @Override
            public void a(ImageView button, boolean buttonState) {
                if (buttonState) {
                    int mSelectedItem = viewHolder.getAdapterPosition();
                    if (mSelectedItem == RecyclerView.NO_POSITION) return;
                    WatchFace selectedWatchFace = filteredWatchFaces.get(mSelectedItem);
                    // The id is the last URL segment with its last four characters dropped. For
                    // a/b/face01.png, lastIndexOf gives 3, so substring(4, 10) yields face01.
                    String watchFaceId = selectedWatchFace.getUrl().substring(selectedWatchFace.getUrl().lastIndexOf("/") + 1, selectedWatchFace.getUrl().length() - 4);

                    // The id is stored first and then the in-memory flag is set, so a later bind
                    // of this item shows the heart checked.
                    storage.addWatchFaceId(context, watchFaceId);
                    selectedWatchFace.setFavorite(true);
                } else {
                    int mSelectedItem = viewHolder.getAdapterPosition();
                    if (mSelectedItem == RecyclerView.NO_POSITION) return;
                    WatchFace selectedWatchFace = filteredWatchFaces.get(mSelectedItem);
                    // Same id derivation as when adding, so the removed id matches the stored one.
                    String watchFaceId = selectedWatchFace.getUrl().substring(selectedWatchFace.getUrl().lastIndexOf("/") + 1, selectedWatchFace.getUrl().length() - 4);

                    storage.removeWatchFaceId(context, watchFaceId);
                    selectedWatchFace.setFavorite(false);

                    // In favorites only mode an unfavorited item is dropped from the visible list
                    // at once; only filteredWatchFaces changes, never the full list.
                    if (MainActivity.favoritesOnly) {
                        // Removing by index is valid here because mSelectedItem was just checked
                        // against NO_POSITION and indexes this same filtered list.
                        filteredWatchFaces.remove(mSelectedItem);
                        notifyDataSetChanged();
                    }
                }
            }

            // Only the a callback acts; b and c have empty bodies.
            @Override
            public void b(ImageView button, boolean buttonState) {

            }

            @Override
            public void c(ImageView button, boolean buttonState) {

            }
        });

        return viewHolder;
    }

    /**
     * Opens WatchFaceActivity with all the properties of the selected watch face.
     */
    static void openWatchFace(Context context, WatchFace selectedWatchFace) {
        Intent watchFaceIntent;
        // Static, so it can open a watch face without an adapter instance. The extras carry the
        // watch face fields as strings and the current theme colors from MainActivity.
        watchFaceIntent = new Intent(context, zenrivan.amazfitband5.WatchFaceActivity.class);
        watchFaceIntent.putExtra("WATCHFACE_CARATTERISTICHE", selectedWatchFace.getCharacteristics());
        watchFaceIntent.putExtra("WATCHFACE_TAGS", selectedWatchFace.getTags());
        watchFaceIntent.putExtra("WATCHFACE_AUTORE", selectedWatchFace.getAuthor());
        watchFaceIntent.putExtra("WATCHFACE_URL", selectedWatchFace.getUrl());
        watchFaceIntent.putExtra("WATCHFACE_NAZIONE", selectedWatchFace.getNation());
        watchFaceIntent.putExtra("WATCHFACE_NOME", selectedWatchFace.getName());
        watchFaceIntent.putExtra("COLORE_PRIMARIO", MainActivity.primaryColor);
        watchFaceIntent.putExtra("COLORE_SECONDARIO", MainActivity.secondaryColor);
        watchFaceIntent.putExtra("COLORE_TESTO", MainActivity.textColor);

        // The context must be able to start activities; the adapter passes the context captured
        // from the parent view.
        context.startActivity(watchFaceIntent);
    }

    /**
     * Looks up every child view once at creation, so binds do not repeat findViewById.
     */
    static class WatchFaceViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        SparkButton favoriteButton;
        ImageView newBadge;
        ImageView commentsBadge;
        CardView card;
        ImageView templateImage;
        MaterialRatingBar ratingBar;
        TextView downloadsText;
        TextView nameText;
        ImageView flagImage;

        private WatchFaceViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root of each inflated layout to be a CardView, and both
            // layouts must contain all the ids looked up below.
            card = (CardView) itemView;
            thumbnail = itemView.findViewById(R.id.imageview_watchFace);
            favoriteButton = itemView.findViewById(R.id.preferito);
            newBadge = itemView.findViewById(R.id.novita);
            commentsBadge = itemView.findViewById(R.id.commenti_inseriti);
            templateImage = itemView.findViewById(R.id.imageview_watchFace_template);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            downloadsText = itemView.findViewById(R.id.numero_download);
            nameText = itemView.findViewById(R.id.nomeWatchface);
            flagImage = itemView.findViewById(R.id.immagineBandiera);
        }
    }

    /**
     * Lets the owner react after the filtered list has been replaced and the RecyclerView
     * notified.
     */
    public interface OnDataChangedListener {
        public void onDataChanged();
    }
}
