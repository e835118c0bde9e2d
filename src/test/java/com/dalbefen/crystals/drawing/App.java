package com.dalbefen.crystals.drawing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbefen.Ids;
import com.dalbefen.fragments.BaseFragment;
import com.ralvano.Harness;
import com.ralvano.freeversion.SilkFreeActivity;

import org.robolectric.Robolectric;

/** The drawing app as a user has it: started from the launcher, splash tapped away, drawing screen up. */
final class App {
    final SilkFreeActivity activity;

    private App(SilkFreeActivity activity) {
        this.activity = activity;
    }

    static App start() {
        Harness.network();
        SilkFreeActivity activity = Robolectric.buildActivity(SilkFreeActivity.class).setup().get();
        App app = new App(activity);
        Harness.pastSplash(activity);
        Harness.settle(1500);
        return app;
    }

    /** Opens the drawing screen's menu (the dots) and taps the entry whose text starts with label. */
    void menu(String label) {
        activity.mainFragment.menuViews.get("dots").performClick();
        Harness.settle(500);
        menuRow(label).performClick();
        Harness.settle(1500);
    }

    TextView menuRow(String label) {
        ListView list = (ListView) activity.findViewById(Ids.left_drawer);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().startsWith(label)) return row;
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** Taps the item at position of the list or grid with the given id, on the screen now up. */
    void item(int listId, int position) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) activity.findViewById(listId);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Harness.settle(1500);
    }

    /** The window added last (a popup over the activity, for one). */
    View lastWindow() {
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /** The nearest view at or above inner that reacts to a tap. */
    static View tappable(View inner) {
        View v = inner;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    BaseFragment screen() {
        return (BaseFragment) activity.fragmentManager.findFragmentById(Ids.content_frame);
    }

    /** The first view under root whose text starts with text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the activity the app started last and hands its result back, as the system would. */
    Intent runStarted(Class<? extends android.app.Activity> type) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!started.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started.getComponent());
        }
        android.app.Activity other = Robolectric.buildActivity(type, started).setup().get();
        Harness.until(other::isFinishing, 10000);
        shadowOf(activity).receiveResult(started, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        Harness.settle(500);
        return started;
    }
}
