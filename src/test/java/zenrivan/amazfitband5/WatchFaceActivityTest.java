/*
 * Exercises WatchFaceActivity against the catalogue server started before each test. It opens
 * watch face 1 the way MainActivity does from a link, posts a comment and a reply, checks the
 * comment length limits, and sends tags before reloading the list. Dialogs are driven through
 * TestSupport, which takes the latest dialog and clicks its positive button. waitFor polls while
 * work on other threads posts back to the main looper. WatchFaceActivity.comments and
 * MainActivity.adapter are static and read directly, so the adapter is reset after each test to
 * keep one test's list out of the next.
 */
package zenrivan.amazfitband5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.gujun.android.taggroup.TagGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zenrivan.amazfitband5.watchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceActivityTest {

    private static final String COMMENT = "A clear face, easy to read on a run.";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        MainActivity.adapter = null;
    }

    // Opened as the main list opens it, here from a link to watch face 1
    private WatchFaceActivity open() throws Exception {
        // Given the extra id 1, MainActivity is expected to start WatchFaceActivity by itself once
        // its data has loaded. peek waits without consuming the intent, and get then takes it so
        // the details activity receives the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", "1")).setup().get();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        WatchFaceActivity activity = Robolectric.buildActivity(WatchFaceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The activity counts as ready once lista_commenti holds at least one comment row.
        TestSupport.waitFor(() -> ((LinearLayout) activity.findViewById(R.id.lista_commenti)).getChildCount() > 0);
        return activity;
    }

    private static WatchFaceActivity.Comment find(String text) {
        for (WatchFaceActivity.Comment comment : WatchFaceActivity.comments) {
            // Matching is by exact text, so the first comment with that text wins, and null means
            // it has not arrived yet.
            if (comment.text.equals(text)) {
                return comment;
            }
        }
        return null;
    }

    /** Details show; a new comment and a reply to a reply come back under the right parent. */
    @Test
    public void commentAndReplyArePostedUnderTheirParent() throws Exception {
        WatchFaceActivity activity = open();
        assertEquals("Night Runner", ((TextView) activity.findViewById(R.id.nome_watchface)).getText().toString());
        assertEquals("Marta Rossi", ((TextView) activity.findViewById(R.id.autore_watchface)).getText().toString());

        activity.findViewById(R.id.nuovo_commento).performClick();
        ((EditText) TestSupport.latestDialog().l().findViewById(R.id.testo_commento)).setText(COMMENT);
        // Two positive clicks: the first on the comment dialog, the second on the confirmation
        // dialog that follows it.
        TestSupport.clickPositive();
        TestSupport.clickPositive();
        TestSupport.waitFor(() -> find(COMMENT) != null);
        // A new comment is expected to have parent id 0.
        assertEquals(0, find(COMMENT).getParentId());

        // The seeded comment 2 replies to comment 1: a reply to it goes under comment 1
        LinearLayout list = activity.findViewById(R.id.lista_commenti);
        assertEquals(1, WatchFaceActivity.comments.get(1).getParentId());
        // Row 1 of the list is expected to be comment 2, the reply, and its rispondi button opens
        // the reply dialog.
        list.getChildAt(1).findViewById(R.id.rispondi).performClick();
        ((EditText) TestSupport.latestDialog().l().findViewById(R.id.testo_risposta_commento)).setText("Agreed, it reads well.");
        TestSupport.clickPositive();
        TestSupport.clickPositive();
        TestSupport.waitFor(() -> find("Agreed, it reads well.") != null);
        // Replying to comment 2 gives parent id 1, not 2, and the reply is expected at index 2 of
        // the comments.
        assertEquals(1, find("Agreed, it reads well.").getParentId());
        assertEquals(2, WatchFaceActivity.comments.indexOf(find("Agreed, it reads well.")));
    }

    /** A comment under 10 characters, or over 1000, is refused before any confirmation. */
    @Test
    public void commentLengthRules() throws Exception {
        WatchFaceActivity activity = open();
        activity.findViewById(R.id.nuovo_commento).performClick();
        c.a.a.f_2 dialog = TestSupport.latestDialog();
        EditText text = dialog.l().findViewById(R.id.testo_commento);
        // Nine characters, one short of the minimum of 10, must bring up the too-short toast.
        text.setText("012345678");
        TestSupport.clickPositive();
        assertEquals(activity.getString(R.string.commento_troppo_corto), ShadowToast.getTextOfLatestToast());
        // new char[1001] holds 1001 NUL characters, and each is replaced by x, giving a text one
        // over the limit of 1000.
        text.setText(new String(new char[1001]).replace('\0', 'x'));
        TestSupport.clickPositive();
        assertEquals(activity.getString(R.string.commento_troppo_lungo), ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the comment dialog, so neither refusal opened a confirmation.
        assertEquals(dialog, TestSupport.latestDialog());
    }

    /** No tags: a message; typed tags are confirmed, posted, and show when the list loads again. */
    @Test
    public void tagsAreSentAndShowOnReload() throws Exception {
        WatchFaceActivity activity = open();
        activity.findViewById(R.id.invia_tag).performClick();
        // With the tag editor empty the click only shows a toast and no dialog is expected, so no
        // positive click follows.
        assertEquals(activity.getString(R.string.nessunTagDaInviare), ShadowToast.getTextOfLatestToast());

        ((TagGroup) activity.findViewById(R.id.tag_editor)).setTags("dusk", "trail");
        activity.findViewById(R.id.invia_tag).performClick();
        TestSupport.clickPositive();
        // The tag_inviati toast is awaited with waitFor because it appears only after the posting
        // completes.
        TestSupport.waitFor(() -> activity.getString(R.string.tag_inviati).equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the adapter lets waitFor tell when the freshly built MainActivity has loaded
        // the list again.
        MainActivity.adapter = null;
        Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> MainActivity.adapter != null);
        // Entry 2 of the filtered list should now end with the two sent tags, after its existing
        // sport and minimal.
        assertEquals("sport,minimal,dusk,trail", MainActivity.adapter.getFilteredWatchFaces().get(2).getTags());
    }
}
