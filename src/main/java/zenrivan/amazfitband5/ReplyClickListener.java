/*
 * Opens the reply dialog for the comment at position. quotedText is shown as HTML above the input
 * field, and the submit button is wired to ReplySubmitListener.
 */
package zenrivan.amazfitband5;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import zenrivan.amazfitband5.watchfaces.R;

class ReplyClickListener implements View.OnClickListener {

    final WatchFaceActivity activity;
    final String quotedText;
    /**
     * An index into WatchFaceActivity.comments. ReplyConfirmListener reads that entry at confirm
     * time to pick the parent id.
     */
    final int position;

    ReplyClickListener(WatchFaceActivity activity, String quotedText, int position) {
        this.activity = activity;
        this.quotedText = quotedText;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        c.a.a.f_2.d_2 builder = new c.a.a.f_2.d_2(activity)
                .l(R.string.rispondi_commento)
                .b(R.layout.dialog_risposta_commento, true)
                .k(R.string.invia_commento)
                .h(R.string.cancel);

        // Imposto il contenuto del commento quotato
        c.a.a.f_2 replyDialog = builder.a();

        // The button is obtained before show(), and its listener is set once the dialog is
        // showing.
        View submitButton = replyDialog.a(c.a.a.b_2.POSITIVE);
        TextView quotedTextView = replyDialog.l().findViewById(R.id.testo_commento_quotato);
        // Html.fromHtml renders markup such as <b> as styling instead of showing the tags.
        quotedTextView.setText(Html.fromHtml(quotedText));

        // Visualizzo la dialog vera e propria
        replyDialog.show();

        // Passed as a TextView, so the submit listener reads the text at click time.
        final TextView replyText = replyDialog.l().findViewById(R.id.testo_risposta_commento);

        submitButton.setEnabled(true);
        submitButton.setOnClickListener(new ReplySubmitListener(this, replyText, replyDialog));
    }
}
