// Stand-in for the Android support library's DrawerLayout: a ViewGroup that fills itself with its
// content child and slides drawer children (those with a left/start or right/end layout_gravity) in
// from their edge. Drawers open and close from code, by a swipe in from the edge when unlocked, by a
// swipe back over an open drawer, and by a tap on the dimmed content beside an open drawer.
package android.support.v4.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class DrawerLayout extends ViewGroup {

    /** The drawers can be opened and closed by the user as well as from code. */
    public static final int LOCK_MODE_UNLOCKED = 0;
    /** The drawers are closed and stay closed for the user; code can still open them. */
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_SETTLING = 2;

    private static final int SCRIM_COLOR = 0x99000000;
    private static final long SETTLE_DURATION_MS = 250;
    private static final int MIN_CONTENT_MARGIN_DP = 64;
    private static final int EDGE_SIZE_DP = 20;

    private final Paint scrimPaint = new Paint();
    private final int touchSlop;
    private final int edgeSize;
    private final int minContentMargin;

    private b listener;
    private int lockMode = LOCK_MODE_UNLOCKED;
    private int state = STATE_IDLE;

    // The gesture in progress.
    private float downX;
    private float downY;
    private View edgeDrawer;
    private View touchedDrawer;
    private boolean scrimTouched;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (EDGE_SIZE_DP * density + 0.5f);
        minContentMargin = (int) (MIN_CONTENT_MARGIN_DP * density + 0.5f);
    }

    public void setDrawerListener(b listener) {
        this.listener = listener;
    }

    /** LOCK_MODE_LOCKED_CLOSED also closes any open drawer. */
    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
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
        setState(STATE_SETTLING);
        animator.start();
    }

    /** The drawer has come to rest at target: reports idle, and opened or closed if that changed. */
    private void settle(View drawer, float target) {
        DrawerParams lp = (DrawerParams) drawer.getLayoutParams();
        setState(STATE_IDLE);
        boolean open = target == 1f;
        if (open != lp.open) {
            lp.open = open;
            if (listener != null) {
                if (open) {
                    listener.a(drawer);
                } else {
                    listener.b(drawer);
                }
            }
        }
    }

    private void setState(int newState) {
        if (newState != state) {
            state = newState;
            if (listener != null) {
                listener.a(newState);
            }
        }
    }

    /** Places the drawer offset of the way out from its edge; a fully closed drawer is hidden. */
    private void applyOffset(View drawer, float offset, boolean report) {
        DrawerParams lp = (DrawerParams) drawer.getLayoutParams();
        boolean changed = lp.offset != offset;
        lp.offset = offset;
        float hidden = (1f - offset) * (drawer.getWidth() + lp.leftMargin + lp.rightMargin);
        drawer.setTranslationX(horizontalGravity(drawer) == Gravity.LEFT ? -hidden : hidden);
        drawer.setVisibility(offset > 0f ? VISIBLE : INVISIBLE);
        invalidate();
        if (report && changed && listener != null) {
            listener.a(drawer, offset);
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

    private View findOpenDrawer() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (isDrawer(child) && ((DrawerParams) child.getLayoutParams()).offset > 0f) {
                return child;
            }
        }
        return null;
    }

    // ---- measuring, laying out, drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            DrawerParams lp = (DrawerParams) child.getLayoutParams();
            int childHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, height - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            int childWidthSpec;
            if (isDrawer(child)) {
                // A drawer always leaves a strip of the content showing beside it.
                int maxWidth = Math.max(0, width - minContentMargin - lp.leftMargin - lp.rightMargin);
                if (lp.width >= 0) {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.width, maxWidth),
                            MeasureSpec.EXACTLY);
                } else if (lp.width == LayoutParams.MATCH_PARENT) {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                } else {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                }
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, width - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
            }
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            DrawerParams lp = (DrawerParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (isDrawer(child)) {
                // Laid out in its open place; applyOffset slides it out of sight from there.
                int left = horizontalGravity(child) == Gravity.LEFT
                        ? lp.leftMargin
                        : width - childWidth - lp.rightMargin;
                child.layout(left, lp.topMargin, left + childWidth, lp.topMargin + childHeight);
                applyOffset(child, lp.offset, false);
            } else {
                child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + childWidth,
                        lp.topMargin + childHeight);
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawer(child)) {
            // Dims the content as far as a drawer is open.
            View open = findOpenDrawer();
            if (open != null) {
                float offset = ((DrawerParams) open.getLayoutParams()).offset;
                int alpha = (int) (((SCRIM_COLOR >>> 24) & 0xff) * offset);
                scrimPaint.setColor((alpha << 24) | (SCRIM_COLOR & 0xffffff));
                canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(),
                        scrimPaint);
            }
        }
        return result;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackGesture(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackGesture(ev);
        return true;
    }

    /** Follows a gesture; returns true once this layout takes the gesture from its children. */
    private boolean trackGesture(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                edgeDrawer = null;
                touchedDrawer = null;
                scrimTouched = false;
                View open = findOpenDrawer();
                if (open != null) {
                    if (isOver(open, x, y)) {
                        touchedDrawer = open;
                    } else {
                        scrimTouched = true;
                    }
                } else if (lockMode == LOCK_MODE_UNLOCKED) {
                    edgeDrawer = drawerAtEdge(x);
                }
                return scrimTouched;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = x - downX;
                float dy = y - downY;
                if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
                    return scrimTouched;
                }
                if (edgeDrawer != null && pointsInward(edgeDrawer, dx)) {
                    View drawer = edgeDrawer;
                    edgeDrawer = null;
                    openDrawer(drawer);
                    return true;
                }
                if (touchedDrawer != null && !pointsInward(touchedDrawer, dx)) {
                    View drawer = touchedDrawer;
                    touchedDrawer = null;
                    closeDrawer(drawer);
                    return true;
                }
                return scrimTouched;
            }
            case MotionEvent.ACTION_UP: {
                boolean tapped = scrimTouched;
                resetGesture();
                if (tapped) {
                    View open = findOpenDrawer();
                    if (open != null) {
                        closeDrawer(open);
                    }
                }
                return tapped;
            }
            case MotionEvent.ACTION_CANCEL:
                resetGesture();
                return false;
            default:
                return scrimTouched;
        }
    }

    private void resetGesture() {
        edgeDrawer = null;
        touchedDrawer = null;
        scrimTouched = false;
    }

    private boolean isOver(View child, float x, float y) {
        float left = child.getLeft() + child.getTranslationX();
        return x >= left && x < left + child.getWidth() && y >= child.getTop() && y < child.getBottom();
    }

    private View drawerAtEdge(float x) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!isDrawer(child) || child.getVisibility() == GONE) {
                continue;
            }
            int gravity = horizontalGravity(child);
            if ((gravity == Gravity.LEFT && x <= edgeSize)
                    || (gravity == Gravity.RIGHT && x >= getWidth() - edgeSize)) {
                return child;
            }
        }
        return null;
    }

    /** Whether a horizontal movement dx heads from the drawer's edge towards the middle. */
    private boolean pointsInward(View drawer, float dx) {
        return horizontalGravity(drawer) == Gravity.LEFT ? dx > 0 : dx < 0;
    }

    // ---- layout params ----

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DrawerParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new DrawerParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new DrawerParams((MarginLayoutParams) p);
        }
        return new DrawerParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof DrawerParams;
    }

    /** A child's margins and android:layout_gravity, and where its drawer slide stands. */
    private static class DrawerParams extends MarginLayoutParams {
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

        DrawerParams(int width, int height) {
            super(width, height);
        }

        DrawerParams(MarginLayoutParams source) {
            super(source);
            if (source instanceof DrawerParams) {
                gravity = ((DrawerParams) source).gravity;
            }
        }

        DrawerParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
