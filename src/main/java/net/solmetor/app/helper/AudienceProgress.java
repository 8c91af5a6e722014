package net.solmetor.app.helper;

import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ads.AngleUpdateListener;
import app.ads.DoubleEvaluator;

/**
 * A circular progress view: an arc from the top of the circle for the progress out of
 * DEFAULT_VALUE, with the progress as a number in its middle. Changes are animated.
 */
public final class AudienceProgress extends View {

    /**
     * The progress of a full circle.
     */
    public static final int DEFAULT_VALUE = 100;

    /**
     * Sweep of the drawn arc, in degrees.
     */
    public int angle;

    public int currentProgress;

    /**
     * The running or last finished animation; null after a cancelled one.
     */
    public ValueAnimator progressAnimator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF oval = new RectF();

    public AudienceProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The progress shown: the animated value once an animation has started, else currentProgress.
     */
    public int getProgress() {
        if (progressAnimator == null)
            return currentProgress;
        // The cast truncates toward zero, so an animated 42.7 shows as 42.
        return ((Double) progressAnimator.getAnimatedValue("progress")).intValue();
    }

    /**
     * Animates the arc and the shown number from where they are to the given progress; a running
     * animation is cancelled first.
     */
    public void setProgress(double progress) {
        if (progressAnimator != null)
            progressAnimator.cancel();
        // getProgress() is read after the cancel above, so the new run starts from the value the
        // old one left.
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofInt("angle", angle, (int) (progress * 360 / DEFAULT_VALUE)),
                PropertyValuesHolder.ofObject("progress", DoubleEvaluator.INSTANCE, (double) getProgress(), progress));
        animator.addUpdateListener(new AngleUpdateListener(this));
        animator.addListener(new ProgressCancelListener(this, progress));
        progressAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, e.g. 200 × 300 px gives 20 px.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        // Inset by half the stroke so the thick line fits inside the view.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.BLUE);
        // -90 degrees is the top of the circle, so the arc grows clockwise from there.
        canvas.drawArc(oval, -90, angle, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(stroke * 3);
        // The text is three strokes tall; moving the baseline down one stroke roughly centres the
        // digits.
        canvas.drawText(String.valueOf(getProgress()), getWidth() / 2f, getHeight() / 2f + stroke, paint);
    }

    /**
     * Animator listener whose callbacks do nothing unless overridden.
     */
    public static abstract class AudienceAnimatorListener extends AnimatorListenerAdapter {
    }
}
