/*
 * Robolectric tests of the catalogue screen against a local test server on port 8765 that serves
 * six watch faces. Each test starts MainActivity, waits until the adapter exists and the subtitle
 * shows a count, then drives the search bar, the menu items and the advanced search dialog. It
 * checks the resulting name order through the adapter's filtered list. The static filter and sort
 * fields are reset after each test, because they outlive the activity and would carry into the
 * next test.
 */
package zenrivan.amazfitband5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zenrivan.amazfitband5.watchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    @Before
    public void setUp() throws Exception {
        // A fresh server before each test, so every test loads the same catalogue.
        TestSupport.startServer();
    }

    @After
    public void resetFilters() {
        // Clearing the adapter matters because start waits for a non-null adapter; a leftover one
        // would let it return too early.
        MainActivity.adapter = null;
        MainActivity.favoritesOnly = false;
        MainActivity.advancedSearch = false;
        MainActivity.filterName = "";
        MainActivity.filterCode = "";
        MainActivity.sortMode = 0;
    }

    private MainActivity start(Intent intent) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A non-null subtitle shows that onDataChanged has run after the first filter.
        TestSupport.waitFor(() -> MainActivity.adapter != null && activity.getSupportActionBar().getSubtitle() != null);
        return activity;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (WatchFace wf : MainActivity.adapter.getFilteredWatchFaces()) {
            names.add(wf.getName());
        }
        return names;
    }

    private static void filtered(MainActivity activity, int count) throws Exception {
        // Filtering finishes asynchronously, so the test waits for the subtitle text of the
        // expected count instead of reading it at once.
        TestSupport.waitFor(() -> activity.getString(R.string.numero_watchface, count).equals(activity.getSupportActionBar().getSubtitle()));
    }

    /** The server's catalogue shows in cards, in position order; a card opens its watch face. */
    @Test
    public void listShowsCatalogueAndCardOpensWatchFace() throws Exception {
        MainActivity activity = start(new Intent());
        // Position order is the default sort mode 0.
        assertEquals(List.of("Alpine Clock", "Tour Eiffel", "Night Runner", "Red Square", "Sakura Bloom", "Pixel Cat"), names());
        RecyclerView list = activity.findViewById(R.id.lista_watchface);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alpine Clock", ((TextView) list.getChildAt(0).findViewById(R.id.nomeWatchface)).getText().toString());
        assertEquals("2310", ((TextView) list.getChildAt(0).findViewById(R.id.numero_download)).getText().toString());
        // Nation codes DE, FR and IT give their flags
        int[] flags = {R.drawable.flag_de, R.drawable.flag_fr, R.drawable.flag_it};
        for (int i = 0; i < flags.length; i++) {
            // Each position is scrolled into view so its view holder exists before its flag is
            // read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            ImageView flag = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.immagineBandiera);
            assertEquals(flags[i], shadowOf(flag.getDrawable()).getCreatedFromResId());
        }

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchFaceActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Hans Weber", details.getStringExtra("WATCHFACE_AUTORE"));
        // The first card's URL ends in 3.png, so this face's id is "3".
        assertEquals("http://127.0.0.1:8765/images/3.png", details.getStringExtra("WATCHFACE_URL"));
        assertEquals(MainActivity.primaryColor, details.getIntExtra("COLORE_PRIMARIO", 0));
    }

    /** A link's id opens its watch face once the catalogue is in. */
    @Test
    public void linkIdOpensItsWatchFace() throws Exception {
        MainActivity activity = start(new Intent().putExtra("id", "5"));
        // Id "5" belongs to Tour Eiffel, the same id the favourites test stores for that face.
        assertEquals("Tour Eiffel", shadowOf(activity).getNextStartedActivity().getStringExtra("WATCHFACE_NOME"));
    }

    /** Search text on tags, name and author; advanced search keywords and excluded codes on characteristics. */
    @Test
    public void searchAndAdvancedSearchFilter() throws Exception {
        MainActivity activity = start(new Intent());
        EditText search = (EditText) MainActivity.searchBar.getChildAt(0);
        // Upper-case "WEBER" still finds the author "Hans Weber", so the search ignores case.
        search.setText("WEBER");
        filtered(activity, 1);
        search.setText("minimal");
        filtered(activity, 1);
        assertEquals(List.of("Night Runner"), names());
        search.setText("");
        filtered(activity, 6);

        // Both keywords must appear in the characteristics, which leaves 2 of the 6 faces.
        advancedSearch(activity, "digital|heart", "");
        filtered(activity, 2);
        assertEquals(List.of("Tour Eiffel", "Night Runner"), names());
        assertTrue(MainActivity.advancedSearch);
        advancedSearch(activity, "steps", "black");
        filtered(activity, 2);
        assertEquals(List.of("Alpine Clock", "Red Square"), names());
        // Excluding the code JP drops only Pixel Cat, leaving 5.
        advancedSearch(activity, "", "JP");
        filtered(activity, 5);
        assertFalse(names().contains("Pixel Cat"));
        // Clearing both fields turns advanced search off and brings all 6 back.
        advancedSearch(activity, "", "");
        filtered(activity, 6);
        assertFalse(MainActivity.advancedSearch);
    }

    private static void advancedSearch(MainActivity activity, String keywords, String codes) {
        // Opens the dialog from the menu, fills the keyword and excluded-code fields, then
        // confirms.
        shadowOf(activity).clickMenuItem(R.id.menu_ricerca_avanzata);
        ((EditText) TestSupport.latestDialog().l().findViewById(R.id.parole_chiave)).setText(keywords);
        ((EditText) TestSupport.latestDialog().l().findViewById(R.id.codici_esclusi)).setText(codes);
        TestSupport.clickPositive();
    }

    /** Each sort mode orders the shown list. */
    @Test
    public void sortModes() throws Exception {
        MainActivity activity = start(new Intent());
        shadowOf(activity).clickMenuItem(R.id.menu_ordina_data);
        // Sorting happens during the refilter, so the test waits until the first two names show
        // the new order.
        TestSupport.waitFor(() -> names().get(0).equals("Alpine Clock") && names().get(1).equals("Night Runner"));
        assertEquals(List.of("Alpine Clock", "Night Runner", "Tour Eiffel", "Red Square", "Sakura Bloom", "Pixel Cat"), names());
        shadowOf(activity).clickMenuItem(R.id.menu_ordina_download);
        TestSupport.waitFor(() -> names().get(1).equals("Tour Eiffel") && names().get(5).equals("Pixel Cat"));
        assertEquals(List.of("Alpine Clock", "Tour Eiffel", "Night Runner", "Sakura Bloom", "Red Square", "Pixel Cat"), names());
        shadowOf(activity).clickMenuItem(R.id.menu_ordina_voto);
        TestSupport.waitFor(() -> names().get(0).equals("Pixel Cat"));
        // Best rated puts Pixel Cat first and Red Square last.
        assertEquals(List.of("Pixel Cat", "Sakura Bloom", "Night Runner", "Tour Eiffel", "Alpine Clock", "Red Square"), names());
    }

    /** The star stores the id, survives a restart, and favourites only shows just the starred. */
    @Test
    public void favouritesAreStoredAndFiltered() throws Exception {
        MainActivity activity = start(new Intent());
        RecyclerView list = activity.findViewById(R.id.lista_watchface);
        shadowOf(Looper.getMainLooper()).idle();
        // The second card is Tour Eiffel; starring it must store id "5".
        list.getChildAt(1).findViewById(R.id.preferito).performClick();
        assertTrue(new WatchFaceStorage().containsWatchFaceId(activity, "5"));

        // After a restart the favourite flag comes back from storage for that face.
        activity = start(new Intent());
        assertTrue(MainActivity.adapter.getFilteredWatchFaces().get(1).isFavorite());
        shadowOf(activity).clickMenuItem(R.id.menu_preferiti);
        filtered(activity, 1);
        assertEquals(List.of("Tour Eiffel"), names());
        list = activity.findViewById(R.id.lista_watchface);
        shadowOf(Looper.getMainLooper()).idle();
        // Unstarring in favourites-only view empties the list and removes the id from storage.
        list.getChildAt(0).findViewById(R.id.preferito).performClick();
        assertEquals(0, MainActivity.adapter.getItemCount());
        assertFalse(new WatchFaceStorage().containsWatchFaceId(activity, "5"));
    }

    /** Compact and large cards follow the stored view type; the menu opens the .bin loader and the credits. */
    @Test
    public void viewTypeAndMenuEntries() throws Exception {
        MainActivity activity = start(new Intent());
        RecyclerView list = activity.findViewById(R.id.lista_watchface);
        shadowOf(activity).clickMenuItem(R.id.menu_vista_compatta);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // Compact stores view type 2 and large stores 1; the large card must be taller than the
        // compact one.
        assertEquals(2, new WatchFaceStorage().getViewType(activity));
        int compact = list.getChildAt(0).getHeight();
        shadowOf(activity).clickMenuItem(R.id.menu_vista_grande);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, new WatchFaceStorage().getViewType(activity));
        assertTrue(list.getChildAt(0).getHeight() > compact);

        shadowOf(activity).clickMenuItem(R.id.menu_carica_bin);
        Intent load = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaricaBin.class.getName(), load.getComponent().getClassName());
        assertTrue(load.getBooleanExtra("binBipNew", false));
        shadowOf(activity).clickMenuItem(R.id.menu_info);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without the server the list tells of the connection error. */
    @Test
    public void serverErrorShowsMessage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // A task run on a path the server does not serve gets a non-200 status, so the load gives
        // null and shows errore_connessione.
        activity.new LoadWatchFacesTask(activity).execute("http://127.0.0.1:8765/missing");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.errore_connessione), ShadowToast.getTextOfLatestToast());
    }
}
