/*
 * Runs the alternative intro slideshow, started from tutorial.MainActivity when
 * AppUtils.isSdkAboveEight() returns true. onCreate builds every slide itself, with no
 * installation-type check. The slides are one whose button opens a store listing, five image
 * slides with instructions, the storage-permission slide and the closing slide. The c() override
 * then starts the main screen in a fresh task and marks the tutorial as shown.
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

public class IntroActivityNoMiFitZepp extends MaterialIntroActivity {

    /**
     * Stays null until c() assigns it; unlike IntroActivity, onCreate never creates one.
     */
    public WatchFaceStorage setupManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.b(true);

        // Fade the view in while the slide moves
        this.b().b(new IViewTranslation() {
            @Override
            public void translate(View view, float position) {
                view.setAlpha(position);
            }
        });


        // The first slide is added with a MessageButtonBehaviour whose button label comes from the
        // installa_notify string.
        SlideFragmentBuilder mi2 = new SlideFragmentBuilder();
        mi2.a(R.color.prima_schermata);
        mi2.b(me.talrezo.attribouter.R.color.colorAccent);
        mi2.c(R.drawable.tutorial_pic_2_no_mifit);
        mi2.a(getResources().getString(R.string.istruzioni_notify));

        addSlide(mi2.build(), new MessageButtonBehaviour(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openPlayStore2 = new Intent(Intent.ACTION_VIEW);
                openPlayStore2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mc.amazfit1"));
                // Restricting the intent to the store app's package means no other handler is
                // chosen; if that package is absent, startActivity throws
                // ActivityNotFoundException, which this listener does not catch.
                openPlayStore2.setPackage("com.android.vending");
                startActivity(openPlayStore2);
            }
        }, getResources().getString(R.string.installa_notify)));

        // Slides after the first reuse the same two color resources, and each pairs one image with
        // one instruction string.
        SlideFragmentBuilder mi2_5 = new SlideFragmentBuilder();
        mi2_5.a(R.color.prima_schermata);
        mi2_5.b(me.talrezo.attribouter.R.color.colorAccent);
        mi2_5.c(R.drawable.tutorial_pic_3_no_mifit);
        mi2_5.b(getResources().getString(R.string.istruzioni_notify_open));

        addSlide(mi2_5.build());


        SlideFragmentBuilder mi3 = new SlideFragmentBuilder();
        mi3.a(R.color.prima_schermata);
        mi3.b(me.talrezo.attribouter.R.color.colorAccent);
        mi3.c(R.drawable.tutorial_pic_3);
        mi3.b(getResources().getString(R.string.select_flag));

        addSlide(mi3.build());

        SlideFragmentBuilder mi4 = new SlideFragmentBuilder();
        mi4.a(R.color.prima_schermata);
        mi4.b(me.talrezo.attribouter.R.color.colorAccent);
        mi4.c(R.drawable.tutorial_pic_4);
        mi4.b(getResources().getString(R.string.select_wf));

        addSlide(mi4.build());

        SlideFragmentBuilder mi5 = new SlideFragmentBuilder();
        mi5.a(R.color.prima_schermata);
        mi5.b(me.talrezo.attribouter.R.color.colorAccent);
        mi5.c(R.drawable.tutorial_pic_5);
        mi5.b(getResources().getString(R.string.click_download));

        addSlide(mi5.build());

        // The last image slide uses the applicaWF_R text, which IntroActivity never shows.
        SlideFragmentBuilder mi6 = new SlideFragmentBuilder();
        mi6.a(R.color.prima_schermata);
        mi6.b(me.talrezo.attribouter.R.color.colorAccent);
        mi6.c(R.drawable.tutorial_pic_8_3_no_mifit);
        mi6.b(getResources().getString(R.string.applicaWF_R));

        addSlide(mi6.build());

        // The permission and closing slides match IntroActivity's, with WRITE_EXTERNAL_STORAGE
        // passed to both string-array calls.
        SlideFragmentBuilder stm1_5 = new SlideFragmentBuilder();
        stm1_5.a(R.color.prima_schermata);
        stm1_5.b(me.talrezo.attribouter.R.color.colorAccent);

        stm1_5.b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

        stm1_5.a(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        stm1_5.c(R.drawable.storage);
        stm1_5.b(getResources().getString(R.string.permission));
        stm1_5.a(getResources().getString(R.string.permission_2));

        addSlide(stm1_5.build());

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
        super.c();

        Intent activity = new Intent(this, zenrivan.amazfitband5.MainActivity.class);
        // Clearing the task keeps back navigation from returning to this slideshow.
        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Only here does the field get a value, just before the tutorial is marked as shown.
        setupManager= new WatchFaceStorage();
        setupManager.setTutorialShown(this);
        startActivity(activity);
    }
}
