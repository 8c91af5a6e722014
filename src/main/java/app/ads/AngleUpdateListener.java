/*
 * Copies each frame's "angle" animated value into the owning AudienceProgress and invalidates it
 * so it redraws.
 */
package app.ads;

import android.animation.ValueAnimator;

import net.solmetor.app.helper.AudienceProgress;

public final class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AudienceProgress owner;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i = AudienceProgress.DEFAULT_VALUE;
        AudienceProgress progress = owner;
        // The cast requires "angle" to be animated as an Integer property.
        progress.angle = (Integer)animation.getAnimatedValue("angle");
        progress.invalidate();
    }

    public AngleUpdateListener(AudienceProgress owner) {
        this.owner = owner;
    }
}
