// Stand-in for the intro slider library's slide builder.
package io.github.dreierf.materialintroscreen;

import android.os.Bundle;

public class SlideFragmentBuilder {

    private int backgroundColor;
    private int buttonsColor;
    private int image;
    private String title;
    private String description;
    private String[] neededPermissions;
    private String[] possiblePermissions;

    /** Background colour, as a color resource id. */
    public SlideFragmentBuilder a(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Colour of the buttons, as a color resource id. */
    public SlideFragmentBuilder b(int buttonsColor) {
        this.buttonsColor = buttonsColor;
        return this;
    }

    /** Image, as a drawable resource id. */
    public SlideFragmentBuilder c(int image) {
        this.image = image;
        return this;
    }

    /** Title text. */
    public SlideFragmentBuilder b(String title) {
        this.title = title;
        return this;
    }

    /** Description text. */
    public SlideFragmentBuilder a(String description) {
        this.description = description;
        return this;
    }

    /** Permissions that must be granted before the slide can be passed. */
    public SlideFragmentBuilder b(String[] neededPermissions) {
        this.neededPermissions = neededPermissions;
        return this;
    }

    /** Permissions asked for with the needed ones, without holding the slide back. */
    public SlideFragmentBuilder a(String[] possiblePermissions) {
        this.possiblePermissions = possiblePermissions;
        return this;
    }

    /** Gives a slide with everything set so far. */
    public SlideFragment build() {
        Bundle args = new Bundle();
        args.putInt(SlideFragment.BACKGROUND_COLOR, backgroundColor);
        args.putInt(SlideFragment.BUTTONS_COLOR, buttonsColor);
        args.putInt(SlideFragment.IMAGE, image);
        args.putString(SlideFragment.TITLE, title);
        args.putString(SlideFragment.DESCRIPTION, description);
        args.putStringArray(SlideFragment.NEEDED_PERMISSIONS, neededPermissions);
        args.putStringArray(SlideFragment.POSSIBLE_PERMISSIONS, possiblePermissions);

        SlideFragment slide = new SlideFragment();
        slide.setArguments(args);
        return slide;
    }
}
