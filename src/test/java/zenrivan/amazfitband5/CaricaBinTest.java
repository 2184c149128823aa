/*
 * Robolectric tests for the CaricaBin .bin loader. Each test registers a fake companion package
 * PKG with a chosen version code and a launcher activity, then starts the loader with the
 * binBipNew extra. A file picker dialog fragment found by the tag "j_2" is then driven row by row.
 * The checks cover the patched header written back into the chosen .bin, the copies placed under
 * the package's watch_skin_local folder, messages shown, whether the activity finishes, and the
 * start of PKG's launcher activity.
 */
package zenrivan.amazfitband5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zenrivan.amazfitband5.watchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class CaricaBinTest {

    private static final String PKG = "com.xiaomi.hm.health";
    /**
     * Folder of test files under external storage; the picker's first click enters it by its name
     * "faces".
     */
    private File dir;
    /**
     * Target the loader copies into; its absence shows that nothing was copied.
     */
    private File skins;

    @Before
    public void files() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        dir = new File(ext, "faces");
        dir.mkdirs();
        // Forty bytes all set to 7, so any header byte the loader rewrites differs from the
        // filler.
        byte[] bin = new byte[40];
        Arrays.fill(bin, (byte) 7);
        Files.write(new File(dir, "face.bin").toPath(), bin);
        Files.write(new File(dir, "other.bin").toPath(), bin);
        Files.write(new File(dir, "face.png").toPath(), new byte[] {1, 2, 3});
        skins = new File(ext, "Android/data/" + PKG + "/files/watch_skin_local");
    }

    /** Picking a .bin and a .png patches the header, copies both into one new folder and offers to open the app. */
    @Test
    public void loadsPairIntoCompanionAppFolder() throws Exception {
        install(6401);
        Activity a = start();
        pick(a, "face.bin", "face.png");

        // The source .bin is read back, since the header is expected to be patched in place before
        // copying.
        byte[] bin = Files.readAllBytes(new File(dir, "face.bin").toPath());
        byte[] head = Arrays.copyOf(bin, 32);
        assertEquals("HMDIAL", new String(head, 0, 6, StandardCharsets.US_ASCII));
        assertEquals(0, head[6]);
        assertEquals((byte) 0xFF, head[7]);
        assertEquals(0x24, head[16]);
        assertEquals((byte) 0xFF, head[31]);
        // Exactly one new folder holding the two files, and its .bin equals the patched source
        // byte for byte.
        File[] folders = skins.listFiles();
        assertEquals(1, folders.length);
        assertEquals(2, folders[0].list().length);
        File[] bins = folders[0].listFiles((d, n) -> n.endsWith(".bin"));
        assertArrayEquals(bin, Files.readAllBytes(bins[0].toPath()));
        assertEquals(1, folders[0].list((d, n) -> n.endsWith(".png")).length);

        c.a.a.f_2 dialog = (c.a.a.f_2) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the view the dialog gives for b_2.POSITIVE must start an activity of package
        // PKG and finish the loader.
        dialog.a(c.a.a.b_2.POSITIVE).performClick();
        Intent launched = shadowOf(a).getNextStartedActivity();
        assertEquals(PKG, launched.getComponent().getPackageName());
        assertTrue(a.isFinishing());
    }

    /** A .bin already in the app's folder is found and not copied again. */
    @Test
    public void samePairAgainIsNotCopiedTwice() throws Exception {
        install(6401);
        // A first run copies the pair; the second run with the same files must leave a single
        // folder and end without that dialog being the latest.
        pick(start(), "face.bin", "face.png");
        Activity a = start();
        pick(a, "face.bin", "face.png");
        assertEquals(1, skins.listFiles().length);
        assertFalse(ShadowDialog.getLatestDialog() instanceof c.a.a.f_2);
        assertTrue(a.isFinishing());
    }

    /** Two files of one kind finish with nothing copied; one file only brings the count toast. */
    @Test
    public void pairRules() throws Exception {
        install(6401);
        Activity a = start();
        // Two .bin files and no .png: the loader finishes and never creates the skins folder.
        pick(a, "face.bin", "other.bin");
        assertTrue(a.isFinishing());
        assertFalse(skins.exists());

        a = start();
        // A single file brings the numero_file_selezionabili message instead of a copy.
        pick(a, "face.png");
        assertEquals(a.getString(R.string.numero_file_selezionabili), ShadowToast.getTextOfLatestToast());
        assertFalse(skins.exists());
    }

    /** A missing or too old companion app stops before the picker. */
    @Test
    public void versionCheck() {
        // Version 0 stands for no install at all and 6400 for a code one below the 6401 that
        // passes; both must finish early with versioneMifitErrata and no picker fragment.
        for (int version : new int[] {0, 6400}) {
            if (version > 0) install(version);
            Activity a = start();
            assertTrue(a.isFinishing());
            assertEquals(a.getString(R.string.versioneMifitErrata), ShadowToast.getTextOfLatestToast());
            assertNull(a.getFragmentManager().findFragmentByTag("j_2"));
        }
    }

    /**
     * Adds a launcher activity as well as the package, since HelpersTest shows that isAppInstalled
     * ignores a package without one.
     */
    private static void install(int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.versionCode = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    private static Activity start() {
        // setup runs the lifecycle through resume with the binBipNew extra, and idling the main
        // looper lets posted work such as the picker appear.
        Activity a = Robolectric.buildActivity(CaricaBin.class, new Intent().putExtra("binBipNew", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void pick(Activity a, String... names) {
        // Walks the picker fragment's dialog window from its decor view.
        View root = ((DialogFragment) a.getFragmentManager().findFragmentByTag("j_2")).getDialog().getWindow().getDecorView();
        ListView list = (ListView) find(root, ListView.class, null);
        // The first click opens the "faces" folder, then each named file is clicked, and the
        // button with text "Select" confirms.
        click(list, "faces");
        for (String name : names) click(list, name);
        find(root, Button.class, "Select").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(ListView list, String name) {
        // Rows are populated before each search, because a folder click replaces the list
        // contents.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // Fails the test when no row has that exact text.
        fail("no row " + name);
    }

    private static View find(View v, Class<?> type, String text) {
        // Depth-first search; a null text matches the first view of the type, otherwise the view
        // is cast to TextView, so text may only be given for TextView types such as Button.
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
