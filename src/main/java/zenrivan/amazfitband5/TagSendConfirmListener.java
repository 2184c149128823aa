/*
 * On confirmation, derives watchfaceId from the file name in path and starts SendTagsTask with it.
 */
package zenrivan.amazfitband5;

class TagSendConfirmListener implements c.a.a.f_2.m_2 {
    final TagSendClickListener clickListener;

    TagSendConfirmListener(TagSendClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
        // Keeps the name after the last slash minus its last four characters. For example,
        // "/x/y/1234.bin" gives "1234". The name must therefore end in a four-character suffix
        // such as ".bin". The result is stored on the activity, not just passed along.
        clickListener.activity.watchfaceId = clickListener.path.substring(clickListener.path.lastIndexOf("/") + 1,
                clickListener.path.length() - 4);

        clickListener.activity.new SendTagsTask(clickListener.activity).execute(new String[]{ clickListener.activity.watchfaceId });
    }
}
