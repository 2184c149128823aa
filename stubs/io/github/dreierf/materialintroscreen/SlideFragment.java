// Stand-in for the intro slider library's slide.
package io.github.dreierf.materialintroscreen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SlideFragment extends Fragment {

    static final String BACKGROUND_COLOR = "background_color";
    static final String BUTTONS_COLOR = "buttons_color";
    static final String IMAGE = "image";
    static final String TITLE = "title";
    static final String DESCRIPTION = "description";
    static final String NEEDED_PERMISSIONS = "needed_permissions";
    static final String POSSIBLE_PERMISSIONS = "possible_permissions";

    /** Shows the image, title and description that are set, on the background colour. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = requireArguments();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        if (backgroundColor() != 0) {
            layout.setBackgroundColor(ContextCompat.getColor(context, backgroundColor()));
        }

        if (args.getInt(IMAGE) != 0) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageResource(args.getInt(IMAGE));
            layout.addView(image, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        }

        if (args.getString(TITLE) != null) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            title.setPadding(0, padding, 0, 0);
            title.setText(args.getString(TITLE));
            title.setTextColor(Color.WHITE);
            layout.addView(title);
        }

        if (args.getString(DESCRIPTION) != null) {
            TextView description = new TextView(context);
            description.setGravity(Gravity.CENTER);
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            description.setPadding(0, padding, 0, 0);
            description.setText(args.getString(DESCRIPTION));
            description.setTextColor(Color.WHITE);
            layout.addView(description);
        }

        return layout;
    }

    /** Lets the activity apply its translation to the view as the slide comes in. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof MaterialIntroActivity) {
            ((MaterialIntroActivity) getActivity()).slideViewShown(view);
        }
    }

    int backgroundColor() {
        return requireArguments().getInt(BACKGROUND_COLOR);
    }

    int buttonsColor() {
        return requireArguments().getInt(BUTTONS_COLOR);
    }

    /** Needed permissions that are not granted yet. */
    List<String> missingNeededPermissions(Context context) {
        return missing(context, requireArguments().getStringArray(NEEDED_PERMISSIONS));
    }

    /** Possible permissions that are not granted yet. */
    List<String> missingPossiblePermissions(Context context) {
        return missing(context, requireArguments().getStringArray(POSSIBLE_PERMISSIONS));
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> result = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    result.add(permission);
                }
            }
        }
        return result;
    }
}
