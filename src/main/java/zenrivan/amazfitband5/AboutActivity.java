/*
 * Passes the about XML resource to Attribouter, calls show(), and then finishes straight away.
 */
package zenrivan.amazfitband5;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.talrezo.attribouter.Attribouter;

import zenrivan.amazfitband5.watchfaces.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Attribouter.from(this)
                .withFile(R.xml.about)
                .show();
        // There is no setContentView, so this activity has no screen of its own and ends right
        // after show().
        finish();
    }
}
