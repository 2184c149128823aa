// Stand-in for the intro slider library's view translation interface.
package io.github.dreierf.materialintroscreen.animations;

import android.view.View;

public interface IViewTranslation {

    /** Changes the view for how far it has come in, from 0 (out) to 1 (fully in). */
    void translate(View view, float percentage);
}
