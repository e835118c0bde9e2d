// Stand-in for the Android support library's FragmentActivity: hands on to android.app.Activity and
// its framework FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private FragmentManager fragments;

    /** The activity's fragment manager, wrapped once and reused. */
    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(getFragmentManager());
        }
        return fragments;
    }
}
