// Stand-in for the intro slider library's holder of the slide translation.
package io.github.dreierf.materialintroscreen.animations;

import android.view.View;

public class ViewTranslationWrapper {

    private IViewTranslation translation;

    /** Sets the translation applied to a slide's view as it comes in. */
    public void b(IViewTranslation translation) {
        this.translation = translation;
    }

    /** Applies the translation, if one is set, to a view that is fully in. */
    public void translate(View view) {
        if (translation != null) {
            translation.translate(view, 1f);
        }
    }
}
