package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Package-private helper for image views that show GIF resources
 */
final class f_2 {

    // Resource types that may hold a GIF
    static final List<String> a = Arrays.asList("raw", "drawable", "mipmap");

    /**
     * Calculates scale for {@link GifDrawable} created from drawable resource
     *
     * @param res        Resources to read from
     * @param resourceId drawable resource Id for which scale will be calculated
     * @return resulting scale
     */
    static float a(Resources res, int resourceId) {
        final TypedValue value = new TypedValue();
        // Passing true resolves references, so the density belongs to the final resource.
        res.getValue(resourceId, value, true);
        int resourceDensity;
        if (value.density == TypedValue.DENSITY_DEFAULT) {
            // DENSITY_DEFAULT stands for the baseline 160 dpi. An mdpi resource on a 480 dpi
            // screen gets a scale of 3.0.
            resourceDensity = DisplayMetrics.DENSITY_DEFAULT;
        } else if (value.density == TypedValue.DENSITY_NONE) {
            // DENSITY_NONE marks a resource that must not be scaled, so the result falls through
            // to 1.
            resourceDensity = 0;
        } else {
            resourceDensity = value.density;
        }
        final int displayDensity = res.getDisplayMetrics().densityDpi;
        if (resourceDensity > 0 && displayDensity > 0) {
            return (float) displayDensity / (float) resourceDensity;
        } else {
            return 1f;
        }
    }

    // Reads the view's attributes and applies the loop count to its current drawables
    static a_2 a(ImageView view, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Without attributes, or in the layout editor, the defaults are used: no freeze, loop
        // count -1, and no failed resources.
        if (attrs == null || view.isInEditMode()) {
            return new a_2();
        }
        final a_2 result = new a_2(view, attrs, defStyle, defStyleRes);

        // -1 means the loopCount attribute was not set, so the drawables are left as they are.
        if (result.b >= 0) {
            a(result.b, view.getDrawable());
            a(result.b, view.getBackground());
        }
        return result;
    }

    // Sets the loop count when the drawable is a GIF
    static void a(int loopCount, Drawable animatedDrawable) {
        if (animatedDrawable instanceof GifDrawable) {
            ((GifDrawable) animatedDrawable).setLoopCount(loopCount);
        }
    }

    // Shows the GIF behind the uri; false when there is no uri or it can't be read
    static boolean a(ImageView imageView, Uri uri) {
        if (uri != null) {
            try {
                imageView.setImageDrawable(new GifDrawable(imageView.getContext().getContentResolver(), uri));
                return true;
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    // Sets the GIF resource as image or background; false when it can't be loaded
    static boolean a(ImageView view, boolean isSrc, int resId) {
        final Resources resources = view.getResources();
        // Returns false without trying to load when the view has no resources.
        if (resources == null) {
            return false;
        }
        try {
            final GifDrawable drawable = new GifDrawable(resources, resId);
            if (isSrc) {
                view.setImageDrawable(drawable);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                //noinspection deprecation
                view.setBackgroundDrawable(drawable);
            }
            return true;
        } catch (IOException | Resources.NotFoundException ex) {
            return false;
        }
    }

    // Attributes plus the src and background resources that could not be loaded as GIFs
    static class a_2 extends b_2 {
        final int c;
        final int d;

        a_2() {
            super();
            c = 0;
            d = 0;
        }

        a_2(ImageView view, AttributeSet attrs, int defStyle, int defStyleRes) {
            super(view, attrs, defStyle, defStyleRes);
            c = a(view, attrs, true);
            d = a(view, attrs, false);
        }

        private static int a(ImageView view, AttributeSet attrs, boolean isSrc) {
            // A value of 0 means the attribute is absent or is not a resource reference.
            final int attributeId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", isSrc ? "src" : "background", 0);
            if (attributeId > 0) {
                final String resourceTypeName = view.getResources().getResourceTypeName(attributeId);
                // Only raw, drawable and mipmap resources are tried as GIFs. Others give 0 as if
                // there were nothing to report.
                if (f_2.a.contains(resourceTypeName)) {
                    if (f_2.a(view, isSrc, attributeId)) {
                        // 0 means the GIF was loaded. The id is kept only when the type fits but
                        // loading failed.
                        return 0;
                    }
                    return attributeId;
                }
            }
            return 0;
        }
    }

    // Freeze flag and loop count read from the GifView attributes
    static class b_2 {

        boolean a;
        final int b;

        b_2() {
            a = false;
            b = -1;
        }

        b_2(View view, AttributeSet attrs, int defStyle, int defStyleRes) {
            // Attributes not set in the layout or style take the defaults given below: false for
            // freezesAnimation and -1 for loopCount.
            final TypedArray array = view.getContext().obtainStyledAttributes(attrs, i_2.GifView, defStyle, defStyleRes);
            a = array.getBoolean(i_2.GifView_freezesAnimation, false);
            b = array.getInt(i_2.GifView_loopCount, -1);
            // The TypedArray is recycled only after both values are read. It must not be used
            // after recycle.
            array.recycle();
        }
    }


}
