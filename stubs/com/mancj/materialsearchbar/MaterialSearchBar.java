// Stand-in for the search bar library's bar: a box holding one text field.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchBar extends FrameLayout {

    private final EditText editText;

    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setHint("Search");
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The text typed so far. */
    public String getText() {
        return editText.getText().toString();
    }

    /** The watcher hears each change of the text. */
    public void addTextChangeListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
