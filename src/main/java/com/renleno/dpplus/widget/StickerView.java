/*
 * Shows one bitmap through a Matrix that the user drags with one finger and pinch-scales with two,
 * while rotate and setColorMatrix are driven from outside. setBitmap recycles the previous bitmap
 * and derives scale limits from the screen width. It then places the new bitmap at 0.9 of the
 * upper limit, centred in a square one screen width across. A gesture is taken only if its first
 * finger lands inside the bitmap's transformed outline, found by comparing triangle areas with the
 * outline's area. onDraw paints just this bitmap, with the colour filter once one is set.
 */
package com.renleno.dpplus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import com.renleno.dpplus.util.BitmapUtils;
import com.renleno.dpplus.util.FileUtils;

/**
 * 实现手势操作bitmap：拖拽、缩放、旋转；
 */
public class StickerView extends AppCompatImageView {
    private static final float BITMAP_SCALE = 0.7f;
    private static final String TAG = "StickerView";

    /**
     * Two fingers closer than this many pixels neither start a pinch nor scale it.
     */
    private final float pointerLimitDis = 20f;

    private Bitmap mBitmap;

    private Paint mPaint;

    private int mScreenHeight;
    private int mScreenWidth;

    private DisplayMetrics mDisplayMetrics;

    private double halfDiagonalLength;

    private ColorMatrixColorFilter mMatrixColorFilter;

    private PointF mid = new PointF();
    /**
     * Maps bitmap to view coordinates; drags, pinches and rotations are post-concatenated onto it,
     * and setBitmap resets it.
     */
    private Matrix matrix = new Matrix();
    private float originWidth = 0f;
    private float lastX;
    private float lastY;
    private boolean isInSide;
    private float lastRotateDegree;
    private float lastLength;
    private float oldDis;
    private boolean isPointerDown = false;
    private boolean isHorizonMirror = false;

    // 最大和最小缩放比例
    private float minScale = 0.8f;
    private float maxScale = 1.2f;

    public StickerView(Context context) {
        super(context);
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDisplayMetrics = getResources().getDisplayMetrics();
        mScreenWidth = mDisplayMetrics.widthPixels;
        mScreenHeight = mDisplayMetrics.heightPixels;

        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is skipped, so only mBitmap is painted and nothing appears until one is
        // set.
        if (mBitmap != null) {
            // 贴纸的情况
            canvas.save();
            if (mMatrixColorFilter != null) {
                mPaint.setColorFilter(mMatrixColorFilter);
            }
            canvas.drawBitmap(mBitmap, matrix, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void setImageResource(int resId) {
        setBitmap(BitmapUtils.getBitmapFromResource(getResources(), resId, mScreenWidth, mScreenWidth));
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        // The URI is resolved to a file path, then decoded with the screen width as both bounds,
        // like setImageResource.
        String imagePath = FileUtils.getPath(getContext(), uri);
        setBitmap(BitmapUtils.getBitmapFromFile(imagePath, mScreenWidth, mScreenWidth));
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                // The previous bitmap is recycled, so callers must not keep using it after passing
                // a replacement.
                mBitmap.recycle();
            }
        }
        //重置矩阵
        matrix.reset();
        this.mBitmap = bitmap;
        setDiagonalLength();
        initBitmaps();

        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        originWidth = width;
        lastRotateDegree = 0;

        // 设置缩放倍率
        float initScale = maxScale * 0.9f;

        Log.d(TAG, "setBitmap: minScale = " + minScale);
        Log.d(TAG, "setBitmap: maxScale = " + maxScale);
        Log.d(TAG, "setBitmap: initScale = " + initScale);

        // Scales about the bitmap centre, then moves that centre to (screenWidth / 2, screenWidth
        // / 2): on a 1080 px screen a 540 x 300 bitmap gets scale 1.8 about (270, 150) and
        // translation (270, 390).
        matrix.postScale(
                initScale,
                initScale,
                width / 2,
                height / 2);

        matrix.postTranslate(mScreenWidth / 2 - width / 2, mScreenWidth / 2 - height / 2);

        invalidate();
    }

    public void setColorMatrix(ColorMatrix colorMatrix) {
        mMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        invalidate();
    }

    private void setDiagonalLength() {
        halfDiagonalLength = Math.hypot(mBitmap.getWidth(), mBitmap.getHeight()) / 2;
    }

    private void initBitmaps() {
        // The longer side decides: landscape or square bitmaps get a floor of a quarter of the
        // screen width, portrait ones an eighth, and both a ceiling of the full width. On a 1080
        // px screen, 540 x 300 gives minScale 0.5 and maxScale 2; a side already under the floor
        // gets minScale 1.
        if (mBitmap.getWidth() >= mBitmap.getHeight()) {
            if (mBitmap.getWidth() < (mScreenWidth / 4)) {
                minScale = 1f;
            } else {
                minScale = (mScreenWidth / 4) * 1f / mBitmap.getWidth();
            }
            maxScale = mScreenWidth * 1f / mBitmap.getWidth();
        } else {
            if (mBitmap.getHeight() < (mScreenWidth / 8)) {
                minScale = 1f;
            } else {
                minScale = (mScreenWidth / 8) * 1f / mBitmap.getHeight();
            }
            maxScale = mScreenWidth * 1f / mBitmap.getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Declining the down event outside the bitmap means this view gets no more events
                // from that gesture.
                if (isInBitmap(event)) {
                    isInSide = true;
                    lastX = event.getX(0);
                    lastY = event.getY(0);
                } else {
                    return false;
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Dragging stops either way, so after a second finger goes down, one-finger
                // movement does nothing until the next ACTION_DOWN.
                if (spacing(event) > pointerLimitDis) {
                    oldDis = spacing(event);
                    isPointerDown = true;
                    midPointToStartPoint(event);
                } else {
                    isPointerDown = false;
                }
                isInSide = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isPointerDown) {
                    float scale;
                    float newDistance = spacing(event);
                    // spacing returns 0 unless exactly two pointers are down, so a lone finger or
                    // a narrow pair leaves the scale as it is.
                    if (newDistance == 0 || newDistance < pointerLimitDis) {
                        scale = 1;
                    } else {
                        // Ratio to the previous step, since oldDis is updated after each move:
                        // spacing 100, 120, 150 applies 1.2 then 1.25, compounding to 1.5.
                        scale = newDistance / oldDis;
                    }
                    lastLength = diagonalLength(event);
                    // The pivot is mid from the previous step, halfway between the bitmap's
                    // top-left corner and the first finger.
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    oldDis = newDistance;
                    midPointToStartPoint(event);
                    invalidate();
                } else if (isInSide) {
                    float nowX = event.getX(0);
                    float nowY = event.getY(0);
                    float offsetX = nowX - lastX;
                    float offsetY = nowY - lastY;
                    matrix.postTranslate(offsetX, offsetY);
                    lastX = nowX;
                    lastY = nowY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPointerDown = false;
                isInSide = false;
                return true;
        }
        return true;
    }

    public void rotate(float degrees) {
        // The pivot is the view centre, not the bitmap's, so a dragged sticker swings around the
        // middle of the view.
        float px = getWidth() / 2;
        float py = getHeight() / 2;
        float rotate = degrees - lastRotateDegree;

        // Twice the change since the last call is applied. Calling rotate(10) then rotate(15)
        // turns by 20 and then by 10 degrees, around the view's centre.
        matrix.postRotate(rotate * 2, px, py);
        lastRotateDegree = degrees;
        invalidate();
    }

    private boolean isInBitmap(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        // Maps the four bitmap corners to view coordinates using the affine entries (scale, skew,
        // translation); the perspective row is not used.
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        float leftTopX = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float leftTopY = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];
        float rightTopX = matrixValues[0] * mBitmap.getWidth() + matrixValues[1] * 0 + matrixValues[2];
        float rightTopY = matrixValues[3] * mBitmap.getWidth() + matrixValues[4] * 0 + matrixValues[5];

        float leftBottomX = matrixValues[0] * 0 + matrixValues[1] * mBitmap.getHeight() + matrixValues[2];
        float leftBottomY = matrixValues[3] * 0 + matrixValues[4] * mBitmap.getHeight() + matrixValues[5];
        float rightBottomX = matrixValues[0] * mBitmap.getWidth() + matrixValues[1] * mBitmap.getHeight() + matrixValues[2];
        float rightBottomY = matrixValues[3] * mBitmap.getWidth() + matrixValues[4] * mBitmap.getHeight() + matrixValues[5];

        float[] x = new float[4];
        float[] y = new float[4];

        // Ordered around the outline so consecutive corners form its edges, as pointInRect
        // expects.
        x[0] = leftTopX;
        x[1] = rightTopX;
        x[2] = rightBottomX;
        x[3] = leftBottomX;
        y[0] = leftTopY;
        y[1] = rightTopY;
        y[2] = rightBottomY;
        y[3] = leftBottomY;

        return pointInRect(x, y, event.getX(0), event.getY(0));
    }

    /**
     * Sums, by Heron's formula, the areas of four triangles, each joining the point to one edge,
     * and compares them with a * b, the outline's area while the matrix only scales, rotates and
     * translates. The two match only for points inside. For a 10 x 10 square at the origin, (5, 5)
     * gives 4 x 25 = 100 and is inside, while (15, 5) gives 25 + 25 + 25 + 75 = 150 and is
     * outside.
     */
    private boolean pointInRect(float[] x, float[] y, float px, float py) {

        double a = Math.hypot(x[0] - x[1], y[0] - y[1]);
        double b = Math.hypot(x[1] - x[2], y[1] - y[2]);
        double c = Math.hypot(x[3] - x[2], y[3] - y[2]);
        double d = Math.hypot(x[0] - x[3], y[0] - y[3]);

        double p = Math.hypot(px - x[0], py - y[0]);
        double q = Math.hypot(px - x[1], py - y[1]);
        double r = Math.hypot(px - x[2], py - y[2]);
        double s = Math.hypot(px - x[3], py - y[3]);

        double m = (a + p + q) / 2;
        double n = (b + q + r) / 2;
        double o = (c + r + s) / 2;
        double t = (d + s + p) / 2;

        double sum = Math.abs(a * b - (Math.sqrt(m * (m - a) * (m - p) * (m - q))
                + Math.sqrt(n * (n - b) * (n - q) * (n - r))
                + Math.sqrt(o * (o - c) * (o - r) * (o - s))
                + Math.sqrt(t * (t - d) * (t - s) * (t - p))));
        // Allows half a square pixel of rounding error.
        if (sum < 0.5) {
            return true;
        }
        return false;
    }

    /**
     * Example: a top-left corner at (100, 200) and a finger at (300, 400) give mid (200, 300).
     */
    private void midPointToStartPoint(MotionEvent event) {
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        float leftTopX = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float leftTopY = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];
        float x = leftTopX + event.getX(0);
        float y = leftTopY + event.getY(0);
        mid.set(x / 2, y / 2);
    }

    /**
     * The transformed bitmap centre, taken as the midpoint of the mapped top-left and bottom-right
     * corners.
     */
    private void midDiagonalPoint(PointF point) {
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        float leftTopX = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float leftTopY = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

        float rightBottomX = matrixValues[0] * mBitmap.getWidth() + matrixValues[1] * mBitmap.getHeight() + matrixValues[2];
        float rightBottomY = matrixValues[3] * mBitmap.getWidth() + matrixValues[4] * mBitmap.getHeight() + matrixValues[5];


        float x = leftTopX + rightBottomX;
        float y = leftTopY + rightBottomY;
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees, between -180 and 180, of the first finger as seen from the transformed
     * top-left corner.
     */
    private float rotationToStartPoint(MotionEvent event) {
        final float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        float nowX;
        float nowY;
        float leftTopX = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float leftTopY = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];
        nowX = event.getX(0) - leftTopX;
        nowY = event.getY(0) - leftTopY;
        return (float) Math.toDegrees(Math.atan2(nowY, nowX));
    }

    /**
     * Angle in degrees of the line from the second pointer to the first; the event must hold two
     * pointers.
     */
    private float rotation(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    private PointF midpoint(MotionEvent event) {
        return new PointF((float) ((event.getX(0) + event.getX(1)) / 2.0), (float) ((event.getY(0) + event.getY(1)) / 2.0));
    }

    private float diagonalLength(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - mid.x, event.getY(0) - mid.y);
    }

    /**
     * Only an event with exactly two pointers yields a distance; one, three or more give 0.
     */
    private float spacing(MotionEvent event) {
        float x = 0;
        float y = 0;
        if (event.getPointerCount() == 2) {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        }
        return (float) Math.sqrt(x * x + y * y);
    }
}
