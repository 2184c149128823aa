/*
 * Drives the first-run flow under Robolectric. It covers the splash's timed hand-off to either the
 * tutorial chooser or the main list, the chooser's intro with its permission slide and stored
 * tutorial flag, and the installation-type intro that ends on a video. Time is controlled through
 * the main looper's clock. next advances a slide by clicking android.R.id.button1 and idling, and
 * texts gathers what is shown under android.R.id.custom. State written through WatchFaceStorage
 * carries over within a test, so the order of the steps matters.
 */
package zenrivan.amazfitband5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zenrivan.amazfitband5.tutorial.IntroActivity;
import zenrivan.amazfitband5.tutorial.IntroActivityNoMiFitZepp;
import zenrivan.amazfitband5.watchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /** The splash waits 2 s, opens the tutorial on a first start, else the main list with a link's id. */
    @Test
    public void splashOpensTutorialFirstThenMainListWithLinkId() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 1900 ms and then another 100 ms brackets the 2 s delay: nothing may start before
        // it, and the chooser must start once it has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(zenrivan.amazfitband5.tutorial.MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Marking the tutorial as shown makes the next splash take the other branch, to the main
        // list.
        new WatchFaceStorage().setTutorialShown(RuntimeEnvironment.getApplication());
        // The link's last path segment, 5, is expected to arrive as the string extra id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8765/watchface/5"));
        splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The full 2 s is idled again because this new splash schedules its own delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("5", main.getStringExtra("id"));
    }

    /** The chooser's button opens the intro; its slides end on the main list, marking the tutorial shown. */
    @Test
    public void chooserOpensIntroWhoseLastSlideOpensMainList() {
        zenrivan.amazfitband5.tutorial.MainActivity chooser = Robolectric.buildActivity(zenrivan.amazfitband5.tutorial.MainActivity.class).setup().get();
        // Clicking btn_launch_activity must start IntroActivityNoMiFitZepp, and that intent is
        // then used to build the intro.
        chooser.findViewById(R.id.btn_launch_activity).performClick();
        Intent intro = shadowOf(chooser).getNextStartedActivity();
        assertEquals(IntroActivityNoMiFitZepp.class.getName(), intro.getComponent().getClassName());

        IntroActivityNoMiFitZepp activity = Robolectric.buildActivity(IntroActivityNoMiFitZepp.class, intro).setup().get();
        // On the first slide, button3 is expected to start an intent aimed at the
        // com.android.vending package.
        activity.findViewById(android.R.id.button3).performClick();
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());
        // Seven next clicks reach the storage-permission slide. A different slide count would put
        // the later assertions on the wrong page.
        for (int i = 0; i < 7; i++) {
            next(activity);
        }
        // The storage slide holds until the permission is granted
        assertTrue(texts(activity).contains(activity.getString(R.string.permission)));
        // Reaching that slide must already have requested WRITE_EXTERNAL_STORAGE as the first
        // permission in the request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Granting through the application's shadow makes later permission checks pass, so the
        // next click can move past the slide.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        next(activity);
        assertTrue(texts(activity).contains(activity.getString(R.string.tutorial_finito)));
        // On the final slide the flag is still N. Only the last next click turns it to S, and that
        // click also starts the main list and finishes the intro.
        assertEquals("N", new WatchFaceStorage().getTutorial(activity));
        next(activity);
        assertEquals("S", new WatchFaceStorage().getTutorial(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Installation type 1 gets the step slides, whose last one opens the video tutorial. */
    @Test
    public void introForInstallationTypeOneOffersTheVideo() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Nine next clicks reach the last step slide for installation type 1, which is the value a
        // fresh install reads in WatchFaceStorageTest.
        for (int i = 0; i < 9; i++) {
            next(activity);
        }
        // There, button3 is expected to open a VIEW intent whose host is youtu.be.
        activity.findViewById(android.R.id.button3).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("youtu.be", video.getData().getHost());
    }

    private static void next(Activity activity) {
        activity.findViewById(android.R.id.button1).performClick();
        // Idling after the click lets any posted slide change or activity start happen before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String texts(Activity activity) {
        StringBuilder all = new StringBuilder();
        // Only views under android.R.id.custom are collected, each text followed by a newline.
        collect(activity.findViewById(android.R.id.custom), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        // Button extends TextView, so button labels under the container are collected as well.
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }
}
