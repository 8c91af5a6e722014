/*
 * Interpolates Double animation values linearly: start 10, end 20 and fraction 0.25 give 10 + 10 ×
 * 0.25 = 12.5. Non-Double endpoints make the casts throw.
 */
package app.ads;

import android.animation.TypeEvaluator;

import net.solmetor.app.helper.AudienceProgress;

public final class DoubleEvaluator implements TypeEvaluator
{
    public static final DoubleEvaluator INSTANCE = new DoubleEvaluator();

    public final Object evaluate(float fraction, Object startObject, Object endObject)
    {
        Double startValue = (Double) startObject;
        Double endValue = (Double) endObject;
        
        int defaultValue = AudienceProgress.DEFAULT_VALUE;
        
        double start = startValue.doubleValue();
        double end = endValue.doubleValue();
        return Double.valueOf(start + ((end - start) * (double)fraction));
    }
}
