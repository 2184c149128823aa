/*
 * Opens the new-comment input dialog for a WatchFaceActivity. Its submit button is wired to
 * NewCommentSubmitListener, which checks the text and then leaves posting to
 * NewCommentConfirmListener.
 */
package zenrivan.amazfitband5;

import android.view.View;
import android.widget.EditText;

import zenrivan.amazfitband5.watchfaces.R;

class NewCommentClickListener implements View.OnClickListener {

    final WatchFaceActivity activity;

    NewCommentClickListener(WatchFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        c.a.a.f_2.d_2 builder = new c.a.a.f_2.d_2(activity)
                .l(R.string.label_nuovo_commento)
                .b(R.layout.nuovo_commento, true)
                .k(R.string.invia_commento)
                .h(R.string.cancel);
        final c.a.a.f_2 commentDialog = builder.a();
        // The button is obtained before show(), and its listener is set after show().
        View submitButton = commentDialog.a(c.a.a.b_2.POSITIVE);
        commentDialog.show();

        // The EditText itself, not its current text, is passed on. The submit listener reads the
        // text at click time.
        final EditText comment = commentDialog.l().findViewById(R.id.testo_commento);

        submitButton.setEnabled(true);
        // The listener gets this object for the activity and commentDialog so it can close the
        // input later.
        submitButton.setOnClickListener(new NewCommentSubmitListener(this, comment, commentDialog));

    }
}
