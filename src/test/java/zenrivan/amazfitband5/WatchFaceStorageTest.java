/*
 * Checks WatchFaceStorage against the application context that Robolectric supplies. It covers the
 * defaults on a fresh install, setter-to-getter round trips, the list of favourite ids and the
 * per-watch-face ratings. The defaults test relies on each test starting with nothing stored.
 */
package zenrivan.amazfitband5;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceStorageTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final WatchFaceStorage storage = new WatchFaceStorage();

    /** A fresh install reads the documented default for every setting. */
    @Test
    public void freshContextGivesDefaults() {
        assertEquals("N", storage.getTutorial(ctx));
        assertEquals(1, storage.getViewType(ctx));
        assertEquals(-1, storage.getFlag(ctx));
        assertEquals(-1, storage.getInstructions(ctx));
        assertEquals(-1, storage.getAppType(ctx));
        assertEquals(0, storage.getColorBip(ctx));
        assertEquals(1, storage.getInstallationType(ctx));
        // The default toggle string is 23 ones joined by dashes, which is 1-1-…-1 with 22 dashes.
        assertEquals(String.join("-", Collections.nCopies(23, "1")), storage.getToggleBip(ctx));
        // These hex literals fit in int as negative values, so they box to Integer and compare
        // equal to the ints that getColors returns.
        assertEquals(Arrays.asList(0xFF0091EA, 0xFF0082D3, 0xFFFFFFFF), storage.getColors(ctx));
        // With nothing saved, the id list is null rather than empty, unlike the ratings, which are
        // checked next.
        assertNull(storage.getWatchFaceIds(ctx));
        assertTrue(storage.getRatings(ctx).isEmpty());
        // A rating for an id that was never rated reads as the string 0.
        assertEquals("0", storage.getRating(ctx, "7"));
    }

    /** Each setter's value is read back by its getter. */
    @Test
    public void settingsRoundTrip() {
        storage.setTutorialShown(ctx);
        storage.setViewType(ctx, 2);
        storage.setFlag(ctx, 5);
        storage.setInstructions(ctx, 0);
        // The toggle string is stored as given: a three-part value is accepted even though the
        // default has 23 parts.
        storage.setToggleBip(ctx, "0-1-0");
        storage.saveColors(ctx, Arrays.asList(0xFF112233, 0xFF445566, 0xFF000000));

        assertEquals("S", storage.getTutorial(ctx));
        assertEquals(2, storage.getViewType(ctx));
        assertEquals(5, storage.getFlag(ctx));
        assertEquals(0, storage.getInstructions(ctx));
        assertEquals("0-1-0", storage.getToggleBip(ctx));
        assertEquals(Arrays.asList(0xFF112233, 0xFF445566, 0xFF000000), storage.getColors(ctx));
    }

    /** Favourite ids are added, found and removed one occurrence at a time. */
    @Test
    public void watchFaceIdsAddContainRemove() {
        // Removing from a list that was never created must not fail and must not create the list.
        storage.removeWatchFaceId(ctx, "a");
        assertNull(storage.getWatchFaceIds(ctx));

        storage.addWatchFaceId(ctx, "a");
        storage.addWatchFaceId(ctx, "b");
        storage.addWatchFaceId(ctx, "a");
        assertTrue(storage.containsWatchFaceId(ctx, "b"));
        assertFalse(storage.containsWatchFaceId(ctx, "c"));

        storage.removeWatchFaceId(ctx, "a");
        // Removing a drops only its first occurrence, so a, b, a becomes b, a.
        assertEquals(Arrays.asList("b", "a"), storage.getWatchFaceIds(ctx));
        storage.removeWatchFaceId(ctx, "a");
        // The second removal takes the remaining a.
        assertFalse(storage.containsWatchFaceId(ctx, "a"));
    }

    /** Rating a watch face again replaces its entry instead of adding a second one. */
    @Test
    public void saveRatingKeepsOneEntryPerWatchFace() {
        storage.saveRating(ctx, "w1", "3");
        storage.saveRating(ctx, "w2", "5");
        // Saving w1 again overwrites 3 with 4.5, so two entries remain, not three.
        storage.saveRating(ctx, "w1", "4.5");

        assertEquals(2, storage.getRatings(ctx).size());
        assertEquals("4.5", storage.getRating(ctx, "w1"));
        assertEquals("5", storage.getRating(ctx, "w2"));
    }
}
