// Stand-in for the minified material dialog library: a plain Dialog laid out in code.
package c.a.a;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class f_2 extends Dialog {

    /** Called when a button is clicked; the dialog is dismissed afterwards. */
    public interface m_2 {
        void a(f_2 dialog, b_2 which);
    }

    /** Collects the dialog's texts, views and callbacks; every setter returns the builder. */
    public static class d_2 {

        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        int iconRes;
        int customLayoutRes;
        boolean wrapInScrollView;
        e_2 textGravity;
        e_2 buttonGravity;
        m_2 onPositive;
        m_2 onNegative;

        public d_2(Context context) {
            this.context = context;
        }

        public d_2 l(int titleRes) {
            return e(context.getText(titleRes));
        }

        public d_2 e(CharSequence title) {
            this.title = title;
            return this;
        }

        public d_2 c(int contentRes) {
            return a(context.getText(contentRes));
        }

        public d_2 a(CharSequence content) {
            this.content = content;
            return this;
        }

        /** Inflates the layout as the dialog's custom view, inside a ScrollView when asked. */
        public d_2 b(int layoutRes, boolean wrapInScrollView) {
            this.customLayoutRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public d_2 k(int textRes) {
            return d(context.getText(textRes));
        }

        public d_2 d(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public d_2 h(int textRes) {
            return b(context.getText(textRes));
        }

        public d_2 b(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /** A drawable shown above the title. */
        public d_2 e(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** Gravity of the title and the content. */
        public d_2 a(e_2 gravity) {
            this.textGravity = gravity;
            return this;
        }

        /** Gravity of the button row. */
        public d_2 b(e_2 gravity) {
            this.buttonGravity = gravity;
            return this;
        }

        public d_2 c(m_2 onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public d_2 a(m_2 onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        /** Builds the dialog with all its views, without showing it. */
        public f_2 a() {
            return new f_2(this);
        }

        /** Builds the dialog and shows it. */
        public f_2 e() {
            f_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }

    private final Button positiveButton;
    private final Button negativeButton;
    private final View customView;

    f_2(d_2 builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = dp(24);
        int textGravity = builder.textGravity != null ? builder.textGravity.gravity : Gravity.START;

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding, padding, 0);
        if (builder.iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.iconRes);
            icon.setAdjustViewBounds(true);
            body.addView(icon);
        }
        body.addView(text(context, builder.title, 20, textGravity));
        body.addView(text(context, builder.content, 16, textGravity));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(body);
        layout.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        if (builder.customLayoutRes == 0) {
            customView = null;
        } else if (builder.wrapInScrollView) {
            customView = LayoutInflater.from(context).inflate(builder.customLayoutRes, body, false);
            body.addView(customView);
        } else {
            customView = LayoutInflater.from(context).inflate(builder.customLayoutRes, layout, false);
            layout.addView(customView);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(builder.buttonGravity != null ? builder.buttonGravity.gravity : Gravity.END);
        buttons.setPadding(dp(8), dp(8), dp(8), dp(8));
        negativeButton = button(context, builder.negativeText, b_2.NEGATIVE, builder.onNegative);
        positiveButton = button(context, builder.positiveText, b_2.POSITIVE, builder.onPositive);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    /** Gives the button's view. */
    public View a(b_2 which) {
        // Any value other than POSITIVE gives the negative button. In this stub b_2 has no neutral
        // action, which the library's dialog does have.
        return which == b_2.POSITIVE ? positiveButton : negativeButton;
    }

    /** Gives the custom view inflated from the builder's layout, or null. */
    public View l() {
        return customView;
    }

    private TextView text(Context context, CharSequence value, int sizeSp, int gravity) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(gravity);
        view.setPadding(0, 0, 0, dp(16));
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private Button button(Context context, CharSequence value, final b_2 which, final m_2 callback) {
        Button button = new Button(context, null, android.R.attr.buttonBarButtonStyle);
        button.setText(value);
        button.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.a(f_2.this, which);
                }
                // Every click runs the callback and then dismisses. The library's dialog dismisses
                // only while auto-dismiss is on, which is its default, and this stub offers no way
                // to turn it off.
                dismiss();
            }
        });
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
