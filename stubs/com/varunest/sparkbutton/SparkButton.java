// Stand-in for the star button library's button: a star that a click turns on or off.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SparkButton extends AppCompatImageView {

    private boolean checked;
    private SparkEventListener eventListener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                showState();
                if (eventListener != null) {
                    eventListener.a(SparkButton.this, checked);
                }
            }
        });
    }

    /** Shows the given state without calling the listener. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        showState();
    }

    /** The listener told about each click. */
    public void setEventListener(SparkEventListener eventListener) {
        this.eventListener = eventListener;
    }

    private void showState() {
        setImageResource(checked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
