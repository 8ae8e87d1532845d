/*
 * A drawing board that keeps finished strokes in an off-screen bitmap sized to the view. On each
 * draw it paints that bitmap, the stroke in progress and a touch-indicator dot. In line mode,
 * touch events build a smoothed Path that is committed to the bitmap on release. In texture mode,
 * moves stamp randomly chosen brush bitmaps into it directly. The last call among setPaintColor,
 * setEraser and setTexture picks the mode.
 */
package com.renleno.dpplus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renleno.dpplus.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 绘制画板，支持普通画笔、橡皮擦和材质笔刷
 */
public class BrushView extends View {
    private static final String TAG = "BrushView";

    /**
     * Minimum travel in pixels on either axis before a line-mode move extends the path.
     */
    private static final float TOUCH_TOLERANCE_PAINT = 4;
    /**
     * Stamp spacing until setTexture replaces it with the first brush's width.
     */
    private static final float DEFAULT_TOUCH_TOLERANCE_TEXTURE = 30;

    // 画布
    private Canvas mCanvas;
    // 路径，用来添加线条
    private Path mPath;
    // 画笔
    private Paint mPaint;
    // 内存中的画板
    private Bitmap mBitmap;
    // 绘制位图的画笔
    private Paint mBitmapPaint;
    // 触摸点指示圆
    private Path circlePath;
    // 指示圆画笔
    private Paint circlePaint;
    // 画布尺寸
    public int width, height;
    // 上次触摸的x值
    private float mX;
    // 上次触摸的y值
    private float mY;
    // 材质笔刷
    private Bitmap[] mBitmapBrush;
    // 记录的刷子坐标总集合
    private List<Vector2> mPositions = new ArrayList<>(100);
    // 材质笔刷的尺寸
    private Vector2 mBitmapBrushDimensions;

    // 触摸的距离
    private float mTextureTolerance = DEFAULT_TOUCH_TOLERANCE_TEXTURE;
    // 是否为材质笔刷模式
    private boolean isTexture;

    public BrushView(Context context) {
        super(context);
        init();
    }

    public BrushView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrushView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 使用硬件图层
        setLayerType(LAYER_TYPE_HARDWARE, null);
        setWillNotCacheDrawing(true);

        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        circlePaint = new Paint();
        circlePath = new Path();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#44FFFFFF"));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeJoin(Paint.Join.MITER);
        // A 30 px stroke around the radius-2 circles drawn later turns the indicator into a solid
        // dot about 17 px in radius.
        circlePaint.setStrokeWidth(30);

        // 用于绘制线条画笔的默认属性
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // Transparent until setPaintColor or setEraser runs, so strokes made before that leave no
        // visible mark.
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 16 dp converted to pixels, so the line looks equally wide across screen densities.
        mPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 16));
    }


    /**
     * 画笔模式
     */
    public void setPaintColor(@ColorInt int color) {
        mPaint.setColor(color);
        mPaint.setXfermode(null);
        isTexture = false;
    }

    /**
     * 橡皮擦模式
     */
    public void setEraser() {
        mPaint.setColor(Color.WHITE);
        // CLEAR zeroes destination pixels whatever the colour, so strokes committed to mBitmap
        // erase earlier drawing.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        isTexture = false;
    }

    /**
     * 设置一堆材质笔刷
     *
     * @param textures 材质笔刷数组
     */
    public void setTexture(@DrawableRes int[] textures) {
        // Needs at least one id: the first decoded bitmap fixes the stamp size and spacing for the
        // whole set.
        mBitmapBrush = new Bitmap[textures.length];
        for (int i = 0; i < textures.length; i++) {
            int texture = textures[i];
            mBitmapBrush[i] = BitmapFactory.decodeResource(getContext().getResources(), texture);
        }

        mBitmapBrushDimensions = new Vector2(mBitmapBrush[0].getWidth(), mBitmapBrush[0].getHeight());

        mTextureTolerance = mBitmapBrushDimensions.x;


        isTexture = true;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 将前一个bitmap回收
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        // The old drawing is recycled, not copied, so any resize leaves an empty board.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //保存上次的画，并在其基础上进行绘制
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.drawPath(mPath, mPaint);
        //绘制触摸点指示圆
        canvas.drawPath(circlePath, circlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false lets the event reach views beneath, so setClickable(false) turns drawing
        // off.
        if (!isClickable()) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        // Plain getAction is used, so secondary-pointer down and up events match no case and are
        // consumed without drawing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下
                touchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE://手指滑动
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP://手指离开
                touchUp();
                invalidate();
                break;
        }
        return true;
    }

    private void touchStart(float x, float y) {
        if (!isTexture) {
            mPath.reset();
            mPath.moveTo(x, y);
        }
        mX = x;
        mY = y;
    }

    /**
     * 手指滑动处理函数
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    private void touchMove(float x, float y) {
        // Measured from the last accepted point, so slow drags still add a segment or stamp once
        // enough travel accumulates.
        final float dx = Math.abs(x - mX);
        final float dy = Math.abs(y - mY);

        if (isTexture) {//绘制材质
            if (dx >= mTextureTolerance || dy >= mTextureTolerance) {
                // Centres the stamp on the finger: a 60 x 40 brush at (200, 100) is drawn from
                // (170, 80).
                final Vector2 position = new Vector2(x - mBitmapBrushDimensions.x / 2, y - mBitmapBrushDimensions.y / 2);

                mPositions.add(position);

                // Each stamp draws one of the loaded brushes at random.
                int index = new Random().nextInt(mBitmapBrush.length);

                // Texture stamps go straight into mBitmap, so touchUp has nothing to commit in
                // this mode.
                mCanvas.drawBitmap(mBitmapBrush[index], position.x, position.y, mBitmapPaint);

                mX = x;
                mY = y;
            }

            circlePath.reset();
            // Unlike line mode, the dot follows every move, even when no stamp was placed.
            circlePath.addCircle(x, y, 2, Path.Direction.CW);
        } else if (dx >= TOUCH_TOLERANCE_PAINT || dy >= TOUCH_TOLERANCE_PAINT) {//绘制线条
            // Curves to the midpoint with the previous point as control: moving from (10, 10) to
            // (20, 14) adds quadTo(10, 10, 15, 12).
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;

            circlePath.reset();
            circlePath.addCircle(mX, mY, 2, Path.Direction.CW);
        }
    }

    /**
     * 手指松开 处理函数
     */
    private void touchUp() {
        circlePath.reset();
        if (!isTexture) {
            // The curve stops at midpoints, so it is extended to the last accepted point before
            // committing; the reset stops onDraw painting it a second time.
            mPath.lineTo(mX, mY);
            mCanvas.drawPath(mPath, mPaint);
            mPath.reset();
        }
    }

    @Override public Parcelable onSaveInstanceState() {
        // Only the mode flag is kept; the drawing, brushes and paint settings are not written
        // here.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTexture", isTexture);
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }

    @Override public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            isTexture = bundle.getBoolean("isTexture");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    private final static class Vector2 {
        public final float x;
        public final float y;

        public Vector2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
