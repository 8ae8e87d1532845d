// Stand-in for com.getkeepsafe.taptargetview.TapTargetSequence (KeepSafe TapTargetView).
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedList;

/**
 * Shows its targets one at a time in an overlay over the activity's decor view; a tap on the target
 * moves on. A tap outside the target circle cancels the sequence on a cancelable target and does
 * nothing on another.
 */
public class TapTargetSequence {

    public interface Listener {
        void onSequenceFinish();

        void onSequenceStep(TapTarget lastTarget, boolean targetClicked);

        void onSequenceCanceled(TapTarget lastTarget);
    }

    private static final int OUTER_COLOR = 0x1E88E5;

    private final Activity activity;
    private final LinkedList<TapTarget> targets = new LinkedList<>();
    private Listener listener;

    public TapTargetSequence(Activity activity) {
        this.activity = activity;
    }

    public TapTargetSequence targets(TapTarget... targets) {
        Collections.addAll(this.targets, targets);
        return this;
    }

    public TapTargetSequence listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        showNext();
    }

    private void showNext() {
        TapTarget target = targets.poll();
        if (target == null) {
            if (listener != null) listener.onSequenceFinish();
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(new Overlay(activity, target),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onTap(Overlay overlay, boolean targetClicked) {
        if (!targetClicked && !overlay.target.cancelable) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (targetClicked) {
            if (listener != null) listener.onSequenceStep(overlay.target, targetClicked);
            showNext();
        } else if (listener != null) {
            listener.onSequenceCanceled(overlay.target);
        }
    }

    private class Overlay extends FrameLayout {
        final TapTarget target;
        private final View targetView;
        private final LinearLayout text;
        private final float radius;
        private final float pad;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint tintPaint = new Paint();
        private final Path path = new Path();
        private final int[] loc = new int[2];
        private float cx, cy, lastX = Float.NaN, lastY = Float.NaN;

        Overlay(Context context, TapTarget target) {
            super(context);
            this.target = target;
            targetView = target.targetView();
            float density = getResources().getDisplayMetrics().density;
            radius = target.targetRadius * density;
            pad = 16 * density;
            setWillNotDraw(false);
            tintPaint.setColorFilter(new PorterDuffColorFilter(0xFF000000 | OUTER_COLOR, PorterDuff.Mode.SRC_IN));

            text = new LinearLayout(context);
            text.setOrientation(LinearLayout.VERTICAL);
            text.setPadding((int) pad, 0, (int) pad, 0);
            text.addView(label(context, target.title, target.titleTextSize, density));
            text.addView(label(context, target.description, target.descriptionTextSize, density));
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> onTap(this, Math.hypot(lastX - cx, lastY - cy) <= radius));
        }

        private TextView label(Context context, String s, int sp, float density) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTypeface(target.typeface);
            if (target.drawShadow) tv.setShadowLayer(4 * density, 0, 2 * density, 0x80000000);
            return tv;
        }

        private void locateTarget() {
            getLocationInWindow(loc);
            float ox = loc[0], oy = loc[1];
            targetView.getLocationInWindow(loc);
            cx = loc[0] - ox + targetView.getWidth() / 2f;
            cy = loc[1] - oy + targetView.getHeight() / 2f;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            locateTarget();
            int h = text.getMeasuredHeight();
            int top = cy < (b - t) / 2f ? (int) (cy + radius + pad) : (int) (cy - radius - pad) - h;
            text.layout(0, top, text.getMeasuredWidth(), top + h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            locateTarget();
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            paint.setColor(((int) (target.outerCircleAlpha * 255) << 24) | OUTER_COLOR);
            canvas.drawPath(path, paint);
            if (!target.transparentTarget) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius, paint);
                canvas.save();
                canvas.translate(cx - targetView.getWidth() / 2f, cy - targetView.getHeight() / 2f);
                if (target.tintTarget)
                    canvas.saveLayer(0, 0, targetView.getWidth(), targetView.getHeight(), tintPaint);
                targetView.draw(canvas);
                canvas.restore();
                if (target.tintTarget) canvas.restore();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                lastY = event.getY();
            }
            return super.onTouchEvent(event);
        }
    }
}
