/*
 * Animation interpolator built from a piecewise exponential curve and scaled so that an input of 1
 * maps to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ExpEaseInterpolator implements Interpolator {

    private static float computeCurve(float x){
        float ret;
        // Input is stretched eightfold; the two pieces meet at x = 1, where both give 1/e.
        x *= 8;
        if (x< 1)
            ret = x- (1-(float) Math.exp(-x));
        else {
            float s = (float) (1/Math.E);
            ret = s + (1 - s) * (1 - (float)Math.exp(-(x - 1)));
        }
        return ret;
    }

    private static float offset;
    private static float scale;
    static {
        // y1 is the curve at input 1 (x = 8), scale = 1 / y1, and offset works out to 1 - 1,
        // essentially zero.
        float y1 = computeCurve(1.0f);
        scale = 1.0f/y1;
        offset = 1.0f - scale*computeCurve(1.0f);
    }
    @Override
    public float getInterpolation(float input) {
        float result = scale * computeCurve(input);
        if (result > 0){
            result += offset;
        }
        return result;
    }
}
