package com.renleno.dpplus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.model.TextControlModel;
import com.renleno.dpplus.util.DensityUtils;

/**
 * Text sticker drawn from a TextControlModel: drag moves it, the bottom-right handle scales and
 * rotates it, the top-left handle deletes it.
 */
public class BubbleTextView extends View {
    private static final float MIN_SCALE = 0.3f;

    private TextControlModel mModel;
    private Bitmap mBitmap;
    private OperationListener mOperationListener;

    private Paint mPaint;
    private Paint mFramePaint;
    private Paint mHandlePaint;
    private Paint mIconPaint;

    private int mScreenWidth;
    private int mPadding;
    private float mHandleRadius;

    private PointF mid = new PointF();
    private Matrix matrix = new Matrix();
    private float lastX;
    private float lastY;
    private boolean isInSide;
    private boolean isInResize;
    private float lastRotateDegree;
    private float lastLength;
    private long lastDownTime = -1;
    private boolean isInEdit;

    public BubbleTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mScreenWidth = displayMetrics.widthPixels;
        mPadding = DensityUtils.dp2px(getContext(), 8);
        mHandleRadius = DensityUtils.dp2px(getContext(), 12);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.GRAY);
        mFramePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHandlePaint.setColor(Color.DKGRAY);
        mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIconPaint.setColor(Color.WHITE);
        mIconPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2));

        setModel(new TextControlModel(getContext().getString(R.string.double_tap_to_input_text)));
    }

    /**
     * A copy, so an editor that changes it leaves the bubble as it is until setModel.
     */
    public TextControlModel getModel() {
        TextControlModel copy = new TextControlModel(mModel.getText());
        copy.setTextSize(mModel.getTextSize());
        copy.setTextColor(mModel.getTextColor());
        copy.setBackgroundColor(mModel.getBackgroundColor());
        copy.setTextAlignment(mModel.getTextAlignment());
        copy.setFont(mModel.getFont());
        return copy;
    }

    /**
     * Redraws the text from the model, keeping the bubble's centre, scale and rotation.
     */
    public void setModel(TextControlModel model) {
        mModel = model;
        boolean first = mBitmap == null;
        PointF oldCenter = new PointF();
        if (!first) midDiagonalPoint(oldCenter);

        mBitmap = createTextBitmap();
        if (first) {
            // Centred in the screen-width square canvas, as StickerView places its bitmap.
            matrix.postTranslate(mScreenWidth / 2 - mBitmap.getWidth() / 2, mScreenWidth / 2 - mBitmap.getHeight() / 2);
        } else {
            PointF newCenter = new PointF();
            midDiagonalPoint(newCenter);
            matrix.postTranslate(oldCenter.x - newCenter.x, oldCenter.y - newCenter.y);
        }
        invalidate();
    }

    private Bitmap createTextBitmap() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mModel.getTextSize(), getResources().getDisplayMetrics()));
        textPaint.setColor(mModel.getTextColor());
        textPaint.setTypeface(mModel.getFont().getTypeface(getContext()));

        Layout.Alignment alignment;
        switch (mModel.getTextAlignment()) {
            case LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
        }
        String text = mModel.getText();
        // Lines wrap at three quarters of the screen width.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        width = Math.max(1, Math.min(width, mScreenWidth * 3 / 4));
        StaticLayout layout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);

        Bitmap bitmap = Bitmap.createBitmap(width + mPadding * 2, layout.getHeight() + mPadding * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mModel.getBackgroundColor());
        canvas.translate(mPadding, mPadding);
        layout.draw(canvas);
        return bitmap;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, matrix, mPaint);
        if (isInEdit) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], mFramePaint);
            }
            float d = mHandleRadius / 2;
            // Delete handle on the top-left corner: a cross.
            canvas.drawCircle(p[0], p[1], mHandleRadius, mHandlePaint);
            canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, mIconPaint);
            canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, mIconPaint);
            // Resize handle on the bottom-right corner: a diagonal arrow.
            canvas.drawCircle(p[4], p[5], mHandleRadius, mHandlePaint);
            canvas.drawLine(p[4] - d, p[5] - d, p[4] + d, p[5] + d, mIconPaint);
            canvas.drawLine(p[4] + d, p[5] + d, p[4], p[5] + d, mIconPaint);
            canvas.drawLine(p[4] + d, p[5] + d, p[4] + d, p[5], mIconPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                if (isInEdit && isOnHandle(event, p[0], p[1])) {
                    if (mOperationListener != null) mOperationListener.onDeleteClick();
                    return true;
                }
                if (isInEdit && isOnHandle(event, p[4], p[5])) {
                    isInResize = true;
                    midDiagonalPoint(mid);
                    lastLength = diagonalLength(event);
                    lastRotateDegree = rotationToMid(event);
                    return true;
                }
                if (!isInBitmap(event)) {
                    // Lets the touch reach the views beneath, as StickerView does.
                    return false;
                }
                isInSide = true;
                lastX = event.getX(0);
                lastY = event.getY(0);
                if (mOperationListener != null) {
                    mOperationListener.onTop(this);
                    if (!isInEdit) {
                        mOperationListener.onEdit(this);
                    } else if (lastDownTime >= 0 && event.getEventTime() - lastDownTime < ViewConfiguration.getDoubleTapTimeout()) {
                        // A second tap within the double-tap timeout opens the editor.
                        mOperationListener.onClick(this);
                        lastDownTime = -1;
                        return true;
                    }
                }
                lastDownTime = event.getEventTime();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isInResize) {
                    float newLength = diagonalLength(event);
                    float scale = newLength / lastLength;
                    if (getScale() * scale >= MIN_SCALE) {
                        matrix.postScale(scale, scale, mid.x, mid.y);
                        lastLength = newLength;
                    }
                    float degree = rotationToMid(event);
                    matrix.postRotate(degree - lastRotateDegree, mid.x, mid.y);
                    lastRotateDegree = degree;
                    invalidate();
                } else if (isInSide) {
                    float nowX = event.getX(0);
                    float nowY = event.getY(0);
                    matrix.postTranslate(nowX - lastX, nowY - lastY);
                    lastX = nowX;
                    lastY = nowY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isInResize = false;
                isInSide = false;
                return true;
        }
        return true;
    }

    /**
     * Corners mapped through the matrix, clockwise from the top-left, as x, y pairs.
     */
    private float[] corners() {
        float[] p = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    private boolean isOnHandle(MotionEvent event, float x, float y) {
        return Math.hypot(event.getX(0) - x, event.getY(0) - y) <= mHandleRadius * 1.5f;
    }

    private boolean isInBitmap(MotionEvent event) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {event.getX(0), event.getY(0)};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= mBitmap.getWidth() && point[1] >= 0 && point[1] <= mBitmap.getHeight();
    }

    private void midDiagonalPoint(PointF point) {
        float[] p = corners();
        point.set((p[0] + p[4]) / 2, (p[1] + p[5]) / 2);
    }

    private float getScale() {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    private float rotationToMid(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - mid.y, event.getX(0) - mid.x));
    }

    private float diagonalLength(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - mid.x, event.getY(0) - mid.y);
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}
