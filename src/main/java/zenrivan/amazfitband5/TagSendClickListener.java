/*
 * Handles the send-tags button. With no tags in tagEditor it passes the nessunTagDaInviare
 * message. Otherwise it builds a confirmation prompt whose c() callback, TagSendConfirmListener,
 * sends the tags.
 */
package zenrivan.amazfitband5;

import android.view.View;
import android.widget.Toast;

import zenrivan.amazfitband5.watchfaces.R;

class TagSendClickListener implements View.OnClickListener {

    final WatchFaceActivity activity;
    /**
     * The watch face file path. The confirm step derives watchfaceId from it.
     */
    final String path;

    TagSendClickListener (WatchFaceActivity activity, String path){
        this.activity = activity;
        this.path = path;
    }
    @Override
    public void onClick(View v) {
        // The tags are read at click time, so tags added after the listener was created still
        // count.
        if (activity.tagEditor.getTags().length == 0){
            h.a.a.a.c_2.makeText(activity.getApplicationContext(), R.string.nessunTagDaInviare, Toast.LENGTH_SHORT).show();
        }else {

            c.a.a.f_2.d_2 builder = new c.a.a.f_2.d_2(activity)
                    .l(R.string.attenzione)
                    .c(R.string.inviaTag)
                    .k(R.string.si_esco)
                    .h(R.string.no_esco)
                    .c(new TagSendConfirmListener(this)).a(new c.a.a.f_2.m_2() {
                        @Override
                        public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {

                        }
                    });
            builder.e();
        }
    }
}
