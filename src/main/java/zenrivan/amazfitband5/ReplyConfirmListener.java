/*
 * Runs when a reply is confirmed. It copies the reply text into commentEditor and works out the
 * top-level comment to attach to. It then starts PostCommentTask with watchfaceId and that parent
 * id, and closes the reply dialog.
 */
package zenrivan.amazfitband5;

import android.widget.EditText;

class ReplyConfirmListener implements c.a.a.f_2.m_2 {

    final ReplySubmitListener submitListener;

    ReplyConfirmListener(ReplySubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
        submitListener.clickListener.activity.commentEditor = new EditText(submitListener.clickListener.activity);
        submitListener.clickListener.activity.commentEditor.setText(submitListener.replyText.getText());

        // A reply goes under a top comment: the clicked one, or the one that the clicked reply
        // answers.
        String parentId = Integer.toString(WatchFaceActivity.comments.get(submitListener.clickListener.position).getParentId() == 0 ? WatchFaceActivity.comments.get(submitListener.clickListener.position).getId() : WatchFaceActivity.comments.get(submitListener.clickListener.position).getParentId());
        // Example: replying to comment 42, whose parent is 0, sends "42". Replying to comment 57,
        // whose parent is 42, also sends "42", so replies stay one level deep. position must still
        // index the same entry in the static comments list.
        submitListener.clickListener.activity.new PostCommentTask(submitListener.clickListener.activity).execute(new String[]{ submitListener.clickListener.activity.watchfaceId, parentId });

        // This closes the reply input dialog held by the submit listener.
        submitListener.dialog.dismiss();
    }
}
