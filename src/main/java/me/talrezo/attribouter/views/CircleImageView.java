/*
 * Draws the view's drawable as a circle. onDraw center-crops the image to a square as large as the
 * shorter side, rounds it with a corner radius of half that side, and draws the result at the
 * top-left corner. onMeasure makes the height equal the measured width, so the view is square.
 */
package me.talrezo.attribouter.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import me.talrezo.attribouter.utils.ImageUtils;

/**
 * A circular ImageView.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Used for every draw. Each constructor creates it, so it is set before onDraw runs.
     */
    Paint paint;

    public CircleImageView(Context context) {
        super(context);
        paint = new Paint();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only this rounded copy is drawn. When no bitmap comes
        // back, the view stays blank.
        Bitmap bitmap = ImageUtils.drawableToBitmap(getDrawable());
        if (bitmap != null) {
            // For a 200x300 view, curSize is 200, so the image is center-cropped to 200x200 and
            // the radius is 100, which gives a full circle.
            int curSize = Math.min(getWidth(), getHeight());
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, curSize, curSize);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            roundedBitmapDrawable.setCornerRadius(curSize / 2);
            roundedBitmapDrawable.setAntiAlias(true);
            canvas.drawBitmap(ImageUtils.drawableToBitmap(roundedBitmapDrawable), 0, 0, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

}
