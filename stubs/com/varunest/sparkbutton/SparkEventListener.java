// Stand-in for the star button library's event listener.
package com.varunest.sparkbutton;

import android.widget.ImageView;

public interface SparkEventListener {

    /** Called after a click has toggled the button, with its new state. */
    void a(ImageView button, boolean buttonState);

    void b(ImageView button, boolean buttonState);

    void c(ImageView button, boolean buttonState);
}
