/*
 * Draws a rounded-rectangle border for the owning QrCodeView and animates it with a dash effect
 * whose phase shifts on every animator frame, so a dash half the border long moves around the
 * outline. resetAnimation(w, h) must run before drawing or animating, because it builds the path
 * and sets the dash length. onVisibilityChanged starts or stops a repeating ValueAnimator. On each
 * frame, progress is advanced, the paint's effect is rebuilt and the view is invalidated;
 * drawRoundRect paints the path with whatever effect is current.
 */
package com.dranotix.presence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

public class QRCodeAnimator {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dash on and off lengths; resetAnimation sets both to half the perimeter, so one dash covers
     * half the border.
     */
    private final float[] intervals = new float[]{0,0};
    private final int PADDING = 4;
    private final int CORNER = 20;
    private final float SPEED = 1.5f;

    private ValueAnimator animator;
    private QrCodeView parentView;
    /**
     * Grows by SPEED on each frame and is not cleared when the animator restarts, so the dash
     * resumes from where it stopped.
     */
    private float progress = 0f;
    /**
     * Half the path perimeter; zero until resetAnimation runs.
     */
    private float length;


    public QRCodeAnimator(QrCodeView parentView) {
        this.parentView = parentView;
        setupBorder();
    }

    /**
     * The 0 to 1 value is never read; the animator serves only as a frame clock that repeats every
     * 1000 ms without end.
     */
    private ValueAnimator makeAnimator() {

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        return animator;
    }

    private void addListeners() {

        animator.addUpdateListener(this::onAnimationUpdate);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Stops further repeats and drops listeners so a cancelled animator fires no more
                // callbacks.
                animator.setRepeatCount(0);
                animator.removeAllListeners();
            }
        });
    }

    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        progress += SPEED;
        updateAnimation();
    }


    /**
     * Listeners are removed before cancel, so the old animator's cancel callback does not run.
     */
    private void resetAnimatorIfNeeded() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }

    }

    /**
     * The old animator is torn down first, so two animators never advance progress at the same
     * time.
     */
    private void runAnimation() {
        resetAnimatorIfNeeded();
        animator = makeAnimator();
        addListeners();
        animator.start();
    }

    private void setupBorder() {
        Resources res = parentView.getResources();
        int color = res.getColor(R.color.se_sdk_qr_animation_border);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        float width = res.getDimension(R.dimen.se_sdk_qr_animation_border);
        paint.setStrokeWidth(width);
    }

    private void updateAnimation() {
        // The phase shrinks by 1.5% of length per frame; with length 200 and progress 50, the
        // phase is 200 - 100 = 100.
        PathEffect pathEffect = new DashPathEffect(intervals, length - ((progress * length) / 100));
        paint.setPathEffect(pathEffect);
        parentView.invalidate();
    }

    /**
     * Cancelling triggers the adapter's onAnimationCancel; nulling the field makes the next
     * runAnimation build a fresh animator.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void drawRoundRect(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void onDetachedFromWindow() {
        cancelAnimation();
    }

    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            runAnimation();
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            cancelAnimation();
        }
    }

    /**
     * With w = h = 100, the rect spans 4 to 96 on each axis before being inset by the stroke
     * width, keeping the stroke inside the view.
     */
    public void resetAnimation(int w, int h) {
        path.reset();
        RectF rect = new RectF(PADDING, PADDING, w - PADDING, h - PADDING);
        float insetAmount = paint.getStrokeWidth();
        rect.inset(insetAmount, insetAmount);
        path.addRoundRect(rect, CORNER, CORNER, Path.Direction.CW);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        // Equal dash and gap of half the perimeter show exactly half the border; an initial phase
        // of length starts on the gap.
        length = pathMeasure.getLength() / 2;
        intervals[1] = length;
        intervals[0] = length;
        PathEffect pathEffect = new DashPathEffect(intervals, length);
        paint.setPathEffect(pathEffect);
    }
}
