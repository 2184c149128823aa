// Stand-in for the intro slider library's activity: one slide at a time with back, message and
// next buttons under it.
package io.github.dreierf.materialintroscreen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.github.dreierf.materialintroscreen.animations.ViewTranslationWrapper;

import java.util.ArrayList;
import java.util.List;

public class MaterialIntroActivity extends AppCompatActivity {

    private static final int SLIDE_CONTAINER = android.R.id.custom;
    private static final int PERMISSIONS_REQUEST = 1;

    private final List<SlideFragment> slides = new ArrayList<>();
    private final List<MessageButtonBehaviour> behaviours = new ArrayList<>();
    private final ViewTranslationWrapper translationWrapper = new ViewTranslationWrapper();
    private boolean fadeLastSlide;
    private int current = -1;

    private LinearLayout root;
    private Button backButton;
    private Button messageButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout container = new FrameLayout(this);
        container.setId(SLIDE_CONTAINER);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);

        backButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        backButton.setId(android.R.id.button2);
        backButton.setText("Back");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        messageButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        messageButton.setId(android.R.id.button3);
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageButtonBehaviour behaviour = behaviours.get(current);
                if (behaviour != null) {
                    behaviour.getClickListener().onClick(v);
                }
            }
        });

        nextButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        nextButton.setId(android.R.id.button1);
        nextButton.setText("Next");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        bar.addView(backButton);
        bar.addView(new Space(this), new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(messageButton);
        bar.addView(new Space(this), new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(nextButton);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        updateButtons();
    }

    /** Adds a slide at the end; the first slide added is shown at once. */
    public void addSlide(SlideFragment slide) {
        addSlide(slide, null);
    }

    /** Adds a slide at the end with a message button; the first slide added is shown at once. */
    public void addSlide(SlideFragment slide, MessageButtonBehaviour behaviour) {
        slides.add(slide);
        behaviours.add(behaviour);
        if (current == -1) {
            showSlide(0);
        } else {
            updateButtons();
        }
    }

    /** Whether the last slide's view is made transparent when it is passed. */
    public void b(boolean fadeLastSlide) {
        this.fadeLastSlide = fadeLastSlide;
    }

    /** Holds the translation applied to each slide's view as it comes in. */
    public ViewTranslationWrapper b() {
        return translationWrapper;
    }

    /** Called when the last slide is passed; the activity finishes right after. */
    public void c() {
    }

    /** Called by a slide once its view exists. */
    void slideViewShown(View view) {
        translationWrapper.translate(view);
    }

    private void next() {
        SlideFragment slide = slides.get(current);
        List<String> needed = slide.missingNeededPermissions(this);
        if (!needed.isEmpty()) {
            List<String> asked = new ArrayList<>(needed);
            for (String permission : slide.missingPossiblePermissions(this)) {
                if (!asked.contains(permission)) {
                    asked.add(permission);
                }
            }
            ActivityCompat.requestPermissions(this, asked.toArray(new String[0]), PERMISSIONS_REQUEST);
            return;
        }

        if (current < slides.size() - 1) {
            showSlide(current + 1);
            return;
        }

        if (fadeLastSlide && slide.getView() != null) {
            slide.getView().setAlpha(0f);
        }
        c();
        finish();
    }

    private void back() {
        if (current > 0) {
            showSlide(current - 1);
        }
    }

    private void showSlide(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction()
                .replace(SLIDE_CONTAINER, slides.get(index))
                .commitNow();
        updateButtons();
    }

    private void updateButtons() {
        if (current == -1) {
            backButton.setVisibility(View.INVISIBLE);
            messageButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.INVISIBLE);
            return;
        }

        SlideFragment slide = slides.get(current);
        if (slide.backgroundColor() != 0) {
            root.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        }
        if (slide.buttonsColor() != 0) {
            int color = ContextCompat.getColor(this, slide.buttonsColor());
            for (Button button : new Button[]{backButton, messageButton, nextButton}) {
                button.setBackgroundColor(color);
                button.setTextColor(Color.WHITE);
            }
        }

        backButton.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText(current == slides.size() - 1 ? "Done" : "Next");

        MessageButtonBehaviour behaviour = behaviours.get(current);
        if (behaviour != null) {
            messageButton.setText(behaviour.getText());
            messageButton.setVisibility(View.VISIBLE);
        } else {
            messageButton.setVisibility(View.GONE);
        }
    }
}
