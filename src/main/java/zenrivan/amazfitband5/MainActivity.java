/*
 * Downloads the watch face catalogue as JSON on a background task, turns each entry into a
 * WatchFace and hands the list to a WatchFaceAdapter bound to the RecyclerView. The search bar and
 * the menu change static filter and sort state, then ask the adapter to refilter with the current
 * search text. onDataChanged, the adapter listener callback, shows the visible count in the action
 * bar subtitle. The static request helper does the HTTP work both here and in WatchFaceActivity.
 */
package zenrivan.amazfitband5;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.MaterialSearchBar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import zenrivan.amazfitband5.watchfaces.R;

/**
 * The catalogue: watch faces from the server in cards, filtered and sorted by the static state
 * that WatchFaceAdapter reads.
 */
public class MainActivity extends AppCompatActivity implements WatchFaceAdapter.OnDataChangedListener {

    /**
     * True only while the advanced search callback has left a non-empty filterName or filterCode;
     * it goes back to false when both are cleared.
     */
    public static boolean advancedSearch = false;
    // '|'-separated keywords that must all be in the characteristics, "" when off
    public static String filterName = "";
    // '|'-separated codes that exclude a watch face, "" when off
    public static String filterCode = "";
    /**
     * Toggled by the favourites menu item; the refilter at the end of onOptionsItemSelected then
     * applies it.
     */
    public static boolean favoritesOnly = false;
    /**
     * Static so that every refilter, including those from the menu and the advanced search
     * callback, can reuse the text typed here.
     */
    public static MaterialSearchBar searchBar;
    // 0 position, 1 newest first, 2 most downloaded, 3 best rated
    public static int sortMode = 0;
    /**
     * The three colours come from storage.getColors in index order 0, 1, 2; the tests expect
     * primaryColor to reach the detail screen as the COLORE_PRIMARIO extra.
     */
    public static int primaryColor;
    public static int secondaryColor;
    public static int textColor;
    /**
     * Null until the first catalogue load succeeds; the text watcher and the menu refilter check
     * for null before using it.
     */
    static WatchFaceAdapter adapter;

    WatchFaceStorage storage;
    RecyclerView recyclerView;
    /**
     * Set only by a successful load; showWatchFaces builds each new adapter from it.
     */
    ArrayList<WatchFace> watchFaces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        storage = new WatchFaceStorage();
        // Colours are read before any view is built, so the first cards already get them.
        ArrayList<Integer> colors = storage.getColors(this);
        primaryColor = colors.get(0);
        secondaryColor = colors.get(1);
        textColor = colors.get(2);

        recyclerView = findViewById(R.id.lista_watchface);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchBar = findViewById(R.id.searchBar);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before the catalogue has arrived would otherwise hit a null adapter.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }
        });

        // Runs once per creation; the server base URL from resources gets the "watchfaces" path.
        new LoadWatchFacesTask(this).execute(getString(R.string.server_url) + "watchfaces");
    }

    // A new adapter makes the cards again, in the stored view type
    void showWatchFaces() {
        adapter = new WatchFaceAdapter(watchFaces, this);
        recyclerView.setAdapter(adapter);
        // A fresh adapter starts unfiltered, so the current search text is applied again to keep
        // the same list after a view type change.
        adapter.getFilter().filter(searchBar.getText());
    }

    /**
     * Sorts the adapter's filtered list in place.
     */
    public static void sortWatchFaces(int mode) {
        // Mode 0 sorts by ascending position, and modes 1 to 3 sort descending; any mode other
        // than 1, 2 or 3 falls back to position.
        Comparator<WatchFace> comparator;
        switch (mode) {
            case 1:
                comparator = (a, b) -> b.getCreationDate().compareTo(a.getCreationDate());
                break;
            case 2:
                // Arguments are swapped for descending order: with downloads 2310 and 500,
                // compare(500, 2310) is negative, so the 2310 face comes first.
                comparator = (a, b) -> Integer.compare(b.getDownloads(), a.getDownloads());
                break;
            case 3:
                comparator = (a, b) -> Float.compare(b.getRating(), a.getRating());
                break;
            default:
                comparator = (a, b) -> Integer.compare(a.getPosition(), b.getPosition());
        }
        // Requires a non-null adapter; Collections.sort is stable, so faces with equal keys keep
        // their earlier order.
        Collections.sort(adapter.getFilteredWatchFaces(), comparator);
    }

    @Override
    public void onDataChanged() {
        // The count is the adapter's item count, so it reflects the filtered list, not the whole
        // catalogue.
        getSupportActionBar().setSubtitle(getString(R.string.numero_watchface, adapter.getItemCount()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The favourites and sort branches fall through to the refilter at the end; every other
        // branch returns early.
        if (id == R.id.menu_preferiti) {
            favoritesOnly = !favoritesOnly;
            item.setChecked(favoritesOnly);
        } else if (id == R.id.menu_ordina_posizione || id == R.id.menu_ordina_data || id == R.id.menu_ordina_download || id == R.id.menu_ordina_voto) {
            // Maps the four sort items to 0 to 3, for example menu_ordina_voto gives 3 (best
            // rated); only the value is stored here, and the refilter below follows.
            sortMode = id == R.id.menu_ordina_data ? 1 : id == R.id.menu_ordina_download ? 2 : id == R.id.menu_ordina_voto ? 3 : 0;
        } else if (id == R.id.menu_ricerca_avanzata) {
            new c.a.a.f_2.d_2(this)
                    .l(R.string.ricerca_avanzata)
                    .b(R.layout.dialog_ricerca_avanzata, true)
                    .k(R.string.cerca)
                    .h(R.string.cancel)
                    .c(new c.a.a.f_2.m_2() {
                        @Override
                        public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
                            // Both fields are trimmed, so input of only spaces counts as empty and
                            // leaves advanced search off.
                            filterName = ((EditText) dialog.l().findViewById(R.id.parole_chiave)).getText().toString().trim();
                            filterCode = ((EditText) dialog.l().findViewById(R.id.codici_esclusi)).getText().toString().trim();
                            advancedSearch = !filterName.equals("") || !filterCode.equals("");
                            adapter.getFilter().filter(searchBar.getText());
                        }
                    })
                    .e();
            return true;
        } else if (id == R.id.menu_vista_grande || id == R.id.menu_vista_compatta) {
            // Stores 1 for large cards and 2 for compact ones, then rebuilds the adapter so the
            // cards are inflated again in the new type.
            storage.setViewType(this, id == R.id.menu_vista_grande ? 1 : 2);
            showWatchFaces();
            return true;
        } else if (id == R.id.menu_carica_bin) {
            // The binBipNew extra is set to true for the loader.
            startActivity(new Intent(this, CaricaBin.class).putExtra("binBipNew", true));
            return true;
        } else if (id == R.id.menu_info) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        } else {
            // Items not handled here go to the default handling.
            return super.onOptionsItemSelected(item);
        }
        if (adapter != null) {
            adapter.getFilter().filter(searchBar.getText());
        }
        return true;
    }

    /**
     * GET when formBody is null, else a form POST; gives the answer's text.
     */
    static String request(String url, String formBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Writing a body with doOutput set makes HttpURLConnection send a POST; with a null
            // body the request stays a GET.
            if (formBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(formBody.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200 becomes an IOException carrying the code, so callers that
            // catch it report a failed request.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            // The whole body is decoded as UTF-8 only after all bytes are in, so multibyte
            // characters split across chunks stay intact.
            return text.toString("UTF-8");
        } finally {
            // In finally, so the connection is also released when the status check throws.
            connection.disconnect();
        }
    }

    /**
     * Loads the catalogue; a null result means the server could not be read.
     */
    class LoadWatchFacesTask extends AsyncTask<String, Void, ArrayList<WatchFace>> {

        /**
         * The enclosing activity, kept for storage lookups, the message and opening a linked face.
         */
        final MainActivity activity;

        LoadWatchFacesTask(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<WatchFace> doInBackground(String... params) {
            try {
                // Runs off the main thread; any network, status or JSON error jumps to the catch
                // and the whole load gives null.
                JSONArray array = new JSONArray(request(params[0], null));
                // Dates are expected as yyyy-MM-dd; Locale.US keeps parsing independent of the
                // device language.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                ArrayList<WatchFace> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    String url = o.getString("url");
                    // The id is the file name without its last four characters, for example
                    // ".../images/3.png" gives "3"; a url shorter than that makes substring throw,
                    // and the load fails.
                    String watchFaceId = url.substring(url.lastIndexOf("/") + 1, url.length() - 4);
                    // Every field is read with a getter that throws on a missing key, except
                    // description, which optString gives as "" when absent; the favourite flag
                    // comes from storage by id.
                    list.add(new WatchFace(o.getInt("downloads"), o.getInt("comments"), o.getInt("ratingCount"),
                            (float) o.getDouble("price"), o.getString("nation"), o.getString("characteristics"),
                            o.getString("name"), o.getString("tags"), o.getBoolean("isNew"), url,
                            storage.containsWatchFaceId(activity, watchFaceId), (float) o.getDouble("rating"),
                            o.getString("author"), o.getInt("position"), o.getInt("id"), o.optString("description"),
                            dateFormat.parse(o.getString("creationDate")), dateFormat.parse(o.getString("updateDate"))));
                }
                return list;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<WatchFace> result) {
            // On failure the message is shown and watchFaces keeps its previous value.
            if (result == null) {
                h.a.a.a.c_2.makeText(activity, R.string.errore_connessione, Toast.LENGTH_LONG).show();
                return;
            }
            watchFaces = result;
            showWatchFaces();

            // A link's id opens its watch face once the catalogue is in
            String linkedId = getIntent().getStringExtra("id");
            // Removed once handled, so reusing the same intent later does not open the face again.
            getIntent().removeExtra("id");
            // The id is derived as in doInBackground; a null linkedId never matches, and every
            // face with that id is opened.
            for (WatchFace wf : watchFaces) {
                if (wf.getUrl().substring(wf.getUrl().lastIndexOf("/") + 1, wf.getUrl().length() - 4).equals(linkedId)) {
                    WatchFaceAdapter.openWatchFace(activity, wf);
                }
            }
        }
    }
}
