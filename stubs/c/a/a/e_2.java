// Stand-in for the minified material dialog library: a gravity for titles, content and buttons.
package c.a.a;

import android.view.Gravity;

public enum e_2 {
    /**
     * Only CENTER is here; the library also has START and END.
     */
    CENTER(Gravity.CENTER);

    final int gravity;

    e_2(int gravity) {
        this.gravity = gravity;
    }
}
