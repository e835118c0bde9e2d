// Stand-in for the Android support library's DrawerLayout: a ViewGroup that fills itself with its
// content child and slides drawer children (those with a left/start or right/end layout_gravity) in
// from their edge and out again when code opens or closes them.
package android.support.v4.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class DrawerLayout extends ViewGroup {

    /** The callbacks DrawerLayout makes while a drawer moves. */
    public interface DrawerListener {

        /** The drawer's visible fraction, from 0 (closed) to 1 (open). */
        void onDrawerSlide(View drawerView, float slideOffset);

        /** The drawer has come fully open. */
        void onDrawerOpened(View drawerView);

        /** The drawer has come fully closed. */
        void onDrawerClosed(View drawerView);

        /** 0 idle, 1 dragging, 2 settling. */
        void onDrawerStateChanged(int newState);
    }

    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private static final long SETTLE_DURATION_MS = 250;
    private static final int MIN_CONTENT_MARGIN_DP = 64;

    private final int minContentMargin;

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        minContentMargin = (int) (MIN_CONTENT_MARGIN_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** LOCK_MODE_LOCKED_CLOSED closes any open drawer; code can open the drawers in either mode. */
    public void setDrawerLockMode(int lockMode) {
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawer(child)) {
                    moveDrawer(child, 0f);
                }
            }
        }
    }

    /** Slides open the drawer that is, or holds, drawerView. */
    public void openDrawer(View drawerView) {
        moveDrawer(drawerChild(drawerView), 1f);
    }

    /** Slides closed the drawer that is, or holds, drawerView. */
    public void closeDrawer(View drawerView) {
        moveDrawer(drawerChild(drawerView), 0f);
    }

    // ---- drawer movement ----

    private View drawerChild(View view) {
        View child = view;
        while (child != null && child.getParent() != this) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        if (child == null || !isDrawer(child)) {
            throw new IllegalArgumentException("View " + view + " is not a drawer of this DrawerLayout");
        }
        return child;
    }

    private void moveDrawer(final View drawer, final float target) {
        final DrawerParams lp = (DrawerParams) drawer.getLayoutParams();
        if (lp.animator != null) {
            lp.animator.cancel();
            lp.animator = null;
        }
        if (lp.offset == target) {
            settle(drawer, target);
            return;
        }
        if (getWindowToken() == null || drawer.getWidth() == 0) {
            // Not on screen yet: no slide to show, the drawer just takes its place.
            applyOffset(drawer, target, true);
            settle(drawer, target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(lp.offset, target);
        animator.setDuration((long) (SETTLE_DURATION_MS * Math.abs(target - lp.offset)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset(drawer, (Float) animation.getAnimatedValue(), true);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    lp.animator = null;
                    applyOffset(drawer, target, true);
                    settle(drawer, target);
                }
            }
        });
        lp.animator = animator;
        animator.start();
    }

    /** The drawer has come to rest at target: reports it opened or closed if that changed. */
    private void settle(View drawer, float target) {
        DrawerParams lp = (DrawerParams) drawer.getLayoutParams();
        boolean open = target == 1f;
        if (open != lp.open) {
            lp.open = open;
            if (listener != null) {
                if (open) {
                    listener.onDrawerOpened(drawer);
                } else {
                    listener.onDrawerClosed(drawer);
                }
            }
        }
    }

    /** Places the drawer offset of the way out from its edge; a fully closed drawer is hidden. */
    private void applyOffset(View drawer, float offset, boolean report) {
        DrawerParams lp = (DrawerParams) drawer.getLayoutParams();
        boolean changed = lp.offset != offset;
        lp.offset = offset;
        float hidden = (1f - offset) * drawer.getWidth();
        drawer.setTranslationX(horizontalGravity(drawer) == Gravity.LEFT ? -hidden : hidden);
        drawer.setVisibility(offset > 0f ? VISIBLE : INVISIBLE);
        if (report && changed && listener != null) {
            listener.onDrawerSlide(drawer, offset);
        }
    }

    private int horizontalGravity(View child) {
        int gravity = ((DrawerParams) child.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int gravity = horizontalGravity(child);
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    // ---- measuring and laying out ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A drawer leaves a strip of the content showing beside it unless its width is fixed.
            int widthSpec = isDrawer(child)
                    ? getChildMeasureSpec(widthMeasureSpec, minContentMargin, child.getLayoutParams().width)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            if (isDrawer(child)) {
                // Laid out in its open place; applyOffset slides it out of sight from there.
                int left = horizontalGravity(child) == Gravity.LEFT ? 0 : width - childWidth;
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                applyOffset(child, ((DrawerParams) child.getLayoutParams()).offset, false);
            } else {
                child.layout(0, 0, childWidth, child.getMeasuredHeight());
            }
        }
    }

    // ---- layout params ----

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DrawerParams(getContext(), attrs);
    }

    /** A child's android:layout_gravity, and where its drawer slide stands. */
    private static class DrawerParams extends ViewGroup.LayoutParams {
        private static final int[] ATTRS = { android.R.attr.layout_gravity };

        int gravity = Gravity.NO_GRAVITY;
        float offset;
        boolean open;
        ValueAnimator animator;

        DrawerParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }
    }
}
