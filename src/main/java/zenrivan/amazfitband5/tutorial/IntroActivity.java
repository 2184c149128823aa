/*
 * Builds and runs the app's intro slideshow on top of the intro-screen library's activity.
 * onCreate creates the WatchFaceStorage, passes an alpha-fading translation to the library and
 * then calls addIntroSlides. addIntroSlides adds nine image slides and a video-link slide only
 * when the storage reports installation type 1, then always adds a storage-permission slide and a
 * closing slide. The c() override starts the main screen in a fresh task and marks the tutorial as
 * shown through a new WatchFaceStorage.
 */
package zenrivan.amazfitband5.tutorial;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.github.dreierf.materialintroscreen.MaterialIntroActivity;
import io.github.dreierf.materialintroscreen.MessageButtonBehaviour;
import io.github.dreierf.materialintroscreen.SlideFragmentBuilder;
import io.github.dreierf.materialintroscreen.animations.IViewTranslation;

import zenrivan.amazfitband5.WatchFaceStorage;
import zenrivan.amazfitband5.watchfaces.R;

/**
 * Started from tutorial.MainActivity when AppUtils.isSdkAboveEight() returns false.
 */
public class IntroActivity extends MaterialIntroActivity {

    /**
     * Read by addIntroSlides, so it must be set before that runs; c() replaces it with a new
     * instance.
     */
    public WatchFaceStorage setupManager;

    /**
     * Looks up the version code of the package named below; any exception, such as the lookup
     * failing because the package is not installed, yields 0 instead of propagating.
     */
    public int getXiaomiHealthVersionCode() {
        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo("com.xiaomi.hm.health", 0).versionCode;
        } catch (Exception unused) {
            versionCode = 0;
        }

        return versionCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned before addIntroSlides runs at the end of onCreate, which calls
        // getInstallationType on it; left null, that call would throw a NullPointerException.
        setupManager= new WatchFaceStorage();
        super.onCreate(savedInstanceState);

        this.b(true);

        getXiaomiHealthVersionCode();

        // Fade the view in while the slide moves
        this.b().b(new IViewTranslation() {
            @Override
            public void translate(View view, float position) {
                // Alpha equals the position value the library passes in, so a position of 0.5
                // draws the view half transparent.
                view.setAlpha(position);
            }
        });
        addIntroSlides();

    }

    private void addIntroSlides() {

        // Step-by-step slides only for installation type 1
        if ( setupManager.getInstallationType(this) ==1) {

            // Each of the first nine slides gets the same background and accent color resources
            // plus its own tutorial image; the first four also get a string resource.
            SlideFragmentBuilder mi1 = new SlideFragmentBuilder();
            mi1.a(R.color.prima_schermata);
            mi1.b(me.talrezo.attribouter.R.color.colorAccent);
            mi1.c(R.drawable.tutorial_local_1);
            mi1.b(getResources().getString(R.string.open_menu));

            addSlide(mi1.build());

            SlideFragmentBuilder mi2 = new SlideFragmentBuilder();
            mi2.a(R.color.prima_schermata);
            mi2.b(me.talrezo.attribouter.R.color.colorAccent);
            mi2.c(R.drawable.tutorial_local_2);
            mi2.b(getResources().getString(R.string.select_flag));

            addSlide(mi2.build());

            SlideFragmentBuilder mi3 = new SlideFragmentBuilder();
            mi3.a(R.color.prima_schermata);
            mi3.b(me.talrezo.attribouter.R.color.colorAccent);
            mi3.c(R.drawable.tutorial_local_3);
            mi3.b(getResources().getString(R.string.select_wf));

            addSlide(mi3.build());

            SlideFragmentBuilder mi4 = new SlideFragmentBuilder();
            mi4.a(R.color.prima_schermata);
            mi4.b(me.talrezo.attribouter.R.color.colorAccent);
            mi4.c(R.drawable.tutorial_local_4);
            mi4.b(getResources().getString(R.string.click_download));

            addSlide(mi4.build());

            // Slides five to nine carry only the colors and an image, with no text string.
            SlideFragmentBuilder mi5 = new SlideFragmentBuilder();
            mi5.a(R.color.prima_schermata);
            mi5.b(me.talrezo.attribouter.R.color.colorAccent);
            mi5.c(R.drawable.tutorial_local_5);
            addSlide(mi5.build());

            SlideFragmentBuilder mi6 = new SlideFragmentBuilder();
            mi6.a(R.color.prima_schermata);
            mi6.b(me.talrezo.attribouter.R.color.colorAccent);
            mi6.c(R.drawable.tutorial_local_6);
            addSlide(mi6.build());

            SlideFragmentBuilder mi7 = new SlideFragmentBuilder();
            mi7.a(R.color.prima_schermata);
            mi7.b(me.talrezo.attribouter.R.color.colorAccent);
            mi7.c(R.drawable.tutorial_local_7);
            addSlide(mi7.build());

            SlideFragmentBuilder mi8 = new SlideFragmentBuilder();
            mi8.a(R.color.prima_schermata);
            mi8.b(me.talrezo.attribouter.R.color.colorAccent);
            mi8.c(R.drawable.tutorial_local_8);
            addSlide(mi8.build());

            SlideFragmentBuilder mi9 = new SlideFragmentBuilder();
            mi9.a(R.color.prima_schermata);
            mi9.b(me.talrezo.attribouter.R.color.colorAccent);
            mi9.c(R.drawable.tutorial_local_9);
            addSlide(mi9.build());

            // The tenth slide switches to the rosso color resource, has no image, and is added
            // with a MessageButtonBehaviour whose label is the same videotutorial string.
            SlideFragmentBuilder mi10 = new SlideFragmentBuilder();
            mi10.a(R.color.rosso);
            mi10.b(me.talrezo.attribouter.R.color.colorAccent);
            mi10.b(getResources().getString(R.string.videotutorial));

            addSlide(mi10.build(), new MessageButtonBehaviour(new View.OnClickListener() {
                public void onClick(View v) {
                    // An implicit ACTION_VIEW intent with no target package lets the system pick
                    // an app that can open the video link.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://youtu.be/aOHFzNniAMY"));
                    startActivity(i);
                }
            }, getResources().getString(R.string.videotutorial)));
        }

        // Added for every installation type, so users who skip the step-by-step slides still reach
        // it; both string-array calls receive WRITE_EXTERNAL_STORAGE.
        SlideFragmentBuilder stm1_5 = new SlideFragmentBuilder();
        stm1_5.a(R.color.prima_schermata);
        stm1_5.b(me.talrezo.attribouter.R.color.colorAccent);

        stm1_5.b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

        stm1_5.a(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        stm1_5.c(R.drawable.storage);
        stm1_5.b(getResources().getString(R.string.permission));
        stm1_5.a(getResources().getString(R.string.permission_2));

        addSlide(stm1_5.build());

        // Closing slide, added last, with two text strings and no image.
        SlideFragmentBuilder m = new SlideFragmentBuilder();
        m.a(R.color.prima_schermata);
        m.b(me.talrezo.attribouter.R.color.colorAccent);

        m.b(getResources().getString(R.string.tutorial_finito));
        m.a(getResources().getString(R.string.tutorial_finito_1));
        addSlide(m.build());

    }

    // Opens the app's main screen and records that the tutorial has been shown
    @Override
    public void c() {
        // The library's own c() runs before the main screen is started.
        super.c();

        Intent activity = new Intent(this, zenrivan.amazfitband5.MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this activity and any others in the task, so
        // going back from the main screen does not return to the tutorial.
        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // A new instance is created here rather than reusing the field set in onCreate.
        setupManager= new WatchFaceStorage();
        setupManager.setTutorialShown(this);
        startActivity(activity);
    }
}
