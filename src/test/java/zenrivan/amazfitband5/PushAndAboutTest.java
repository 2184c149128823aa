/*
 * Robolectric tests for two entry points: a push handed to FireMsgService must end as one
 * notification that opens MainActivity, and AboutActivity must hand over to the attribouter
 * credits screen. Pushes are fed by calling the service's onStartCommand with a messaging-event
 * intent. The credits screen is checked by walking its view tree into one bar-delimited string and
 * searching it.
 */
package zenrivan.amazfitband5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.talrezo.attribouter.views.CircleImageView;

@RunWith(RobolectricTestRunner.class)
public class PushAndAboutTest {

    private static void send(FireMsgService service, String body) {
        // The action and the body extra are the ones a push delivery carries, so calling
        // onStartCommand directly reaches the service's message handling.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", body);
        service.onStartCommand(intent, 0, 1);
    }

    /** A push becomes one auto-cancel notification opening the main list; a newer one replaces it. */
    @Test
    public void messageBecomesNotificationOpeningMainList() {
        FireMsgService service = Robolectric.buildService(FireMsgService.class).create().get();
        send(service, "New faces");
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("New faces", n.extras.getString(Notification.EXTRA_TEXT));
        // FLAG_AUTO_CANCEL is one bit among the flags, so it is tested by masking, not by
        // equality.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The content intent is a PendingIntent, and the shadow exposes the Intent it wraps so
        // that its target class can be compared.
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // A second push must leave one notification that carries the new text, not two.
        send(service, "More faces");
        all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("More faces", all.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    /** About hands over to the credits screen listing about.xml. */
    @Test
    public void aboutShowsCreditsFromXml() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The activity must already be finishing once setup returns, having started the credits
        // activity.
        assertTrue(about.isFinishing());
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(me.talrezo.attribouter.activities.AboutActivity.class.getName(),
                next.getComponent().getClassName());

        // The captured intent is passed on, so the credits activity gets the extras the app put in
        // it.
        Activity credits = Robolectric.buildActivity(
                me.talrezo.attribouter.activities.AboutActivity.class, next).setup().get();
        StringBuilder seen = new StringBuilder();
        walk(credits.getWindow().getDecorView(), seen);
        for (String s : new String[] {"Band 5 Watch Faces", "zenrivan", "Glide", "CircleImage"}) {
            // Each string is searched with bars on both sides, so it must be a view's whole text:
            // "Glide" would not match a view that reads "Glide library".
            assertTrue(s, seen.indexOf("|" + s + "|") >= 0);
        }
    }

    private static void walk(View v, StringBuilder seen) {
        if (v instanceof TextView) seen.append('|').append(((TextView) v).getText()).append('|');
        // An image view only counts once it has a drawable, so the marker shows that an image was
        // set, not only that the view was laid out.
        if (v instanceof CircleImageView && ((CircleImageView) v).getDrawable() != null) seen.append("|CircleImage|");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), seen);
        }
    }
}
