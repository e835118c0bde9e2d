// Stand-in for the Android support library's Fragment: hands on to android.app.Fragment and adds the
// support-only view-animation hook onCreateAnimation, which the framework manager is made to honour.
package android.support.v4.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

public class Fragment extends android.app.Fragment {

    /**
     * The view Animation to play on this fragment's view for a transaction's transition, or null to
     * leave the choice to the framework (which then inflates nextAnim as an Animator, if it is set).
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /**
     * The framework manager asks for an Animator. When onCreateAnimation gives a view Animation, it is
     * started on the fragment's view together with a timer of the same length that is handed back, so
     * the manager keeps a leaving view on screen until the animation has run.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        final Animation animation = onCreateAnimation(transit, enter, nextAnim);
        final View view = getView();
        if (animation == null || view == null) {
            return super.onCreateAnimator(transit, enter, nextAnim);
        }
        ValueAnimator timer = ValueAnimator.ofFloat(0f, 1f);
        timer.setDuration(Math.max(0L, animation.computeDurationHint()));
        timer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.startAnimation(animation);
            }
        });
        return timer;
    }
}
