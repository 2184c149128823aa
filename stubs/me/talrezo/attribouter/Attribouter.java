// Stand-in for the credits screen library; opens AboutActivity on an XML resource.
package me.talrezo.attribouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import me.talrezo.attribouter.activities.AboutActivity;

public class Attribouter {

    private final Context context;
    private int fileRes;

    private Attribouter(Context context) {
        this.context = context;
    }

    /** A builder that starts the credits screen from the given context. */
    public static Attribouter from(Context context) {
        return new Attribouter(context);
    }

    /** Sets the XML resource the credits screen lists. */
    public Attribouter withFile(int xmlRes) {
        fileRes = xmlRes;
        return this;
    }

    /** Starts the credits screen. */
    public void show() {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra(AboutActivity.EXTRA_FILE, fileRes);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
