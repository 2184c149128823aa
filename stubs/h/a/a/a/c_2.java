// Stand-in for the minified toast library; makes a plain android.widget.Toast.
package h.a.a.a;

import android.content.Context;
import android.widget.Toast;

public class c_2 {

    /** A toast with the text of the given string resource; the caller shows it. */
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /** A toast with the given text; the caller shows it. */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
