/*
 * Checks the reply length when submit is pressed. Valid text leads to a confirmation prompt whose
 * c() callback is ReplyConfirmListener, which does the posting.
 */
package zenrivan.amazfitband5;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import zenrivan.amazfitband5.watchfaces.R;

class ReplySubmitListener implements View.OnClickListener {

    final ReplyClickListener clickListener;
    /**
     * Read at click time, so the check sees whatever was typed last.
     */
    final TextView replyText;
    /**
     * The reply dialog. It is kept so ReplyConfirmListener can dismiss it after posting.
     */
    final c.a.a.f_2 dialog;

    ReplySubmitListener(ReplyClickListener clickListener, TextView replyText, c.a.a.f_2 dialog){
        this.clickListener = clickListener;
        this.replyText = replyText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Check: il commento deve essere tra i 10 e i 1000 caratteri
        if (replyText.getText().length() < 10) {
            // As with new comments, a 9-character reply ends here, and exactly 10 characters is
            // accepted.
            h.a.a.a.c_2.makeText(clickListener.activity.getApplicationContext(), R.string.commento_troppo_corto, Toast.LENGTH_SHORT).show();
        } else if (replyText.getText().length() > 1000) {
            // A 1001-character reply ends here. Exactly 1000 is still allowed.
            h.a.a.a.c_2.makeText(clickListener.activity.getApplicationContext(), R.string.commento_troppo_lungo, Toast.LENGTH_SHORT).show();
        } else {

            // The whole listener is passed on so the confirm step can reach the text, the position
            // and the dialog. The callback passed to a() does nothing.
            c.a.a.f_2.d_2 builder = new c.a.a.f_2.d_2(clickListener.activity)
                    .l(R.string.attenzione)
                    .c(R.string.conferma_invio_commento)
                    .k(R.string.si_esco)
                    .h(R.string.no_esco)
                    .c(new ReplyConfirmListener(this))
                    .a(new c.a.a.f_2.m_2() {
                        @Override
                        public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
                        }
                    });
            builder.e();
        }
    }

}
