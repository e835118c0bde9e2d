// Stand-in for the Android support library's FragmentActivity (obfuscated name g): hands on to
// android.app.Activity and its framework FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class g extends Activity {

    private m fragments;

    /** getSupportFragmentManager: the activity's fragment manager, wrapped once and reused. */
    public m e() {
        if (fragments == null) {
            fragments = new m(getFragmentManager());
        }
        return fragments;
    }
}
