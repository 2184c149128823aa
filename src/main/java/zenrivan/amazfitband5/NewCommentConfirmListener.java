/*
 * Runs on confirmation. It copies the typed text into the activity's commentEditor, starts
 * PostCommentTask with watchfaceId and parent "0", and closes the input dialog.
 */
package zenrivan.amazfitband5;

import android.widget.EditText;

class NewCommentConfirmListener implements c.a.a.f_2.m_2 {

    final NewCommentSubmitListener submitListener;

    NewCommentConfirmListener(NewCommentSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
        submitListener.clickListener.activity.commentEditor = new EditText(submitListener.clickListener.activity);
        submitListener.clickListener.activity.commentEditor.setText(submitListener.commentText.getText());

        // "0" is the same parent value that ReplyConfirmListener treats as a top-level comment.
        submitListener.clickListener.activity.new PostCommentTask(submitListener.clickListener.activity).execute(new String[]{ submitListener.clickListener.activity.watchfaceId, "0" });

        // This dismisses the input dialog held by the submit listener, not the dialog passed to
        // this callback.
        submitListener.dialog.dismiss();
    }

}
