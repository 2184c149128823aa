/*
 * Robolectric tests for three helpers: AppUtils' package check, KeyProvider's string functions and
 * CircleImageView's measuring and drawing. Each test works on the application context and needs no
 * server.
 */
package zenrivan.amazfitband5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View.MeasureSpec;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import me.talrezo.attribouter.views.CircleImageView;
import zenrivan.amazfitband5.util.KeyProvider;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** An installed package counts only once it has a launcher activity. */
    @Test
    public void isAppInstalledNeedsLauncherEntry() {
        // Under Robolectric's default SDK the helper reports true.
        assertTrue(AppUtils.isSdkAboveEight());
        assertFalse(AppUtils.isAppInstalled(ctx, "com.other.app"));

        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other.app";
        // A package with no activities still counts as not installed.
        pm.installPackage(info);
        assertFalse(AppUtils.isAppInstalled(ctx, "com.other.app"));

        ComponentName main = new ComponentName("com.other.app", "com.other.app.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        // Only after a MAIN and LAUNCHER filter is added does the check report true.
        assertTrue(AppUtils.isAppInstalled(ctx, "com.other.app"));
    }

    /** KeyProvider as written. */
    @Test
    public void keyProviderAsWritten() {
        // These asserts pin KeyProvider's outputs for fixed inputs as they are.
        assertEquals("ec;", KeyProvider.reverseEvenChars("abcde"));
        // The expected value is the java.util.Base64 encoding plus a trailing newline.
        String expected = Base64.getEncoder().encodeToString("e;htwtf;;ep;e".getBytes()) + "\n";
        assertEquals(expected, KeyProvider.getEncodedPackageName(ctx));
        // With request code 1, result code 0 and an empty intent the call throws
        // NullPointerException.
        assertThrows(NullPointerException.class,
                () -> new KeyProvider().handleActivityResult(1, 0, new Intent()));
    }

    /** CircleImageView is square and draws a circle with transparent corners. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleImageViewDrawsSquareCircle() {
        CircleImageView view = new CircleImageView(ctx);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // Measured at exactly 100 by 60, the view still reports 100 by 100, so the width decides
        // both sides.
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        assertEquals(100, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The centre pixel is the drawable's red, while the pixel at (2, 2) lies outside the
        // circle and stays fully transparent.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)));
    }
}
