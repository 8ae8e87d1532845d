// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image fitted in the view with its crop window: the whole image when the ratio is free,
 * otherwise the largest centred region of the ratio (a square for OVAL).
 */
public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    private Bitmap mBitmap;
    private boolean mFixedAspectRatio;
    private int mAspectX = 1;
    private int mAspectY = 1;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image at once, despite the name; an unreadable uri leaves no image. */
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.e("CropImageView", "Cannot read " + uri, e);
            setImageBitmap(null);
        }
    }

    private void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    /** Fixes the ratio to x:y; 0:0 means free. */
    public void setAspectRatio(int x, int y) {
        mAspectX = x;
        mAspectY = y;
        mFixedAspectRatio = x > 0 && y > 0;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        mFixedAspectRatio = fixed && mAspectX > 0 && mAspectY > 0;
        invalidate();
    }

    public void setCropShape(CropShape shape) {
        mCropShape = shape;
        invalidate();
    }

    /** The crop region in image pixels; its width:height is exactly the ratio. */
    private Rect cropRect() {
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        int x = 1, y = 1;
        if (mCropShape == CropShape.RECTANGLE) {
            if (!mFixedAspectRatio) return new Rect(0, 0, w, h);
            int g = gcd(mAspectX, mAspectY);
            x = mAspectX / g;
            y = mAspectY / g;
        }
        int k = Math.min(w / x, h / y);
        int cw = k * x, ch = k * y;
        int left = (w - cw) / 2, top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    /** OVAL gives an ARGB_8888 square whose pixels outside the inscribed circle are transparent. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) return null;
        Rect r = cropRect();
        Bitmap out = Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
        if (mCropShape == CropShape.OVAL) {
            out = out.copy(Bitmap.Config.ARGB_8888, true);
            int s = out.getWidth();
            int[] px = new int[s * s];
            out.getPixels(px, 0, s, 0, 0, s, s);
            float c = s / 2f;
            for (int j = 0; j < s; j++) {
                for (int i = 0; i < s; i++) {
                    float dx = i + 0.5f - c, dy = j + 0.5f - c;
                    if (dx * dx + dy * dy > c * c) px[j * s + i] = Color.TRANSPARENT;
                }
            }
            out.setPixels(px, 0, s, 0, 0, s, s);
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float dx = (getWidth() - mBitmap.getWidth() * scale) / 2, dy = (getHeight() - mBitmap.getHeight() * scale) / 2;
        canvas.drawBitmap(mBitmap, null, new RectF(dx, dy, dx + mBitmap.getWidth() * scale, dy + mBitmap.getHeight() * scale), mBitmapPaint);

        Rect r = cropRect();
        RectF crop = new RectF(dx + r.left * scale, dy + r.top * scale, dx + r.right * scale, dy + r.bottom * scale);
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mCropShape == CropShape.OVAL) mPath.addOval(crop, Path.Direction.CW);
        else mPath.addRect(crop, Path.Direction.CW);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawPath(mPath, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
        if (mCropShape == CropShape.OVAL) canvas.drawOval(crop, mPaint);
        else canvas.drawRect(crop, mPaint);
    }
}
