/*
 * An animator listener that, when a progress animation is cancelled, sets the AudienceProgress to
 * the target value and clears its animator reference.
 */
package net.solmetor.app.helper;

import android.animation.Animator;

public final class ProgressCancelListener extends AudienceProgress.AudienceAnimatorListener{
    public final AudienceProgress progress;
    public final double progressValue;

    public ProgressCancelListener(AudienceProgress progress, double newProgress) {
        super();
        this.progress = progress;
        this.progressValue = newProgress;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // The cast drops the fraction, so 72.9 becomes 72.
        progress.currentProgress = (int) progressValue;
        progress.progressAnimator = null;
    }
}
