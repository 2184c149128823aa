// Stand-in for the intro slider library's message button behaviour.
package io.github.dreierf.materialintroscreen;

import android.view.View;

public class MessageButtonBehaviour {

    private final View.OnClickListener clickListener;
    private final String text;

    /** The message button shows the text and runs the listener when clicked. */
    public MessageButtonBehaviour(View.OnClickListener clickListener, String text) {
        this.clickListener = clickListener;
        this.text = text;
    }

    View.OnClickListener getClickListener() {
        return clickListener;
    }

    String getText() {
        return text;
    }
}
