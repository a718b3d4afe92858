/*
 * Animates a TextView's scale between two scenes. Both capture hooks store the view's scaleX under
 * one key, and createAnimator drives scaleX and scaleY together from the start value to the end
 * value on the ending view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;

public class TextScaleTransition extends Transition {
    @Override
    public void i(kg transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void m(kg transitionValues) {
        captureValues(transitionValues);
    }

    public final void captureValues(kg transitionValues) {
        View view = transitionValues.b;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            transitionValues.a.put(ORIGINAL_SCALE_PROPNAME, textView.getScaleX());
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, kg startValues, kg endValues) {
        // No animator is made when either scene lacks a value set, when either view is not a
        // TextView, or when the two recorded scales are equal. Example: going from 1.0 to 1.5
        // returns an animator that moves both axes of the end view from 1.0 to 1.5.
        if (startValues == null || endValues == null) {
            return null;
        }
        if (!(startValues.b instanceof TextView)) {
            return null;
        }
        TextView textView;
        if (endValues.b instanceof TextView) {
            textView = (TextView) endValues.b;
        } else {
            return null;
        }

        Map<String, Object> start = startValues.a;
        Map<String, Object> end = endValues.a;
        float startSize = 1;
        float endSize = 1;
        //没有记录缩放值时默认为1
        if (start.get(ORIGINAL_SCALE_PROPNAME) != null) {
            startSize = (float) start.get(ORIGINAL_SCALE_PROPNAME);
        }
        if (end.get(ORIGINAL_SCALE_PROPNAME) != null) {
            endSize = (float) end.get(ORIGINAL_SCALE_PROPNAME);
        }
        if (startSize == endSize) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startSize, endSize);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Both axes get the same value, so the Y scale follows the captured X scale.
                textView.setScaleX(value);
                textView.setScaleY(value);
            }
        });

        return animator;
    }

    /**
     * Key under which captureValues stores the scale in the values map, and from which
     * createAnimator reads it back.
     */
    private static final String ORIGINAL_SCALE_PROPNAME = "android:textscale:scale";
}
