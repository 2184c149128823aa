// Stand-in for the credits screen library's activity; lists the app, people and libraries of an XML file.
package me.talrezo.attribouter.activities;

import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import me.talrezo.attribouter.views.CircleImageView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AboutActivity extends AppCompatActivity {

    /** Intent extra holding the id of the XML resource to list. */
    public static final String EXTRA_FILE = "me.talrezo.attribouter.EXTRA_FILE";

    private LinearLayout list;
    private int padding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        padding = dp(16);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
        try {
            readFile(getIntent().getIntExtra(EXTRA_FILE, 0));
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void readFile(int xmlRes) throws XmlPullParserException, IOException {
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("app".equals(tag)) {
                    addText(parser.getAttributeValue(null, "name"), 22, true, padding);
                    addText(parser.getAttributeValue(null, "description"), 16, false, 0);
                } else if ("person".equals(tag)) {
                    addPerson(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "role"),
                            parser.getAttributeResourceValue(null, "avatar", 0));
                } else if ("library".equals(tag)) {
                    addText(parser.getAttributeValue(null, "name"), 18, true, padding);
                    addText(parser.getAttributeValue(null, "author"), 14, false, 0);
                    addText(parser.getAttributeValue(null, "license"), 14, false, 0);
                }
            }
        } finally {
            parser.close();
        }
    }

    private void addPerson(String name, String role, int avatarRes) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, padding, 0, 0);
        CircleImageView avatar = new CircleImageView(this);
        if (avatarRes != 0) {
            avatar.setImageResource(avatarRes);
        }
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(48), dp(48));
        avatarParams.rightMargin = padding;
        row.addView(avatar, avatarParams);
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(newText(name, 18, true, 0));
        texts.addView(newText(role, 14, false, 0));
        row.addView(texts);
        list.addView(row);
    }

    private void addText(String text, int size, boolean bold, int top) {
        list.addView(newText(text, size, bold, top));
    }

    private TextView newText(String text, int size, boolean bold, int top) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(size);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setPadding(0, top, 0, 0);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
