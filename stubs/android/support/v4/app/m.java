// Stand-in for the Android support library's FragmentManager (obfuscated name m): hands on to
// android.app.FragmentManager. Each call is offered under the obfuscated name and, where the code
// spells it out, under the readable one.
package android.support.v4.app;

import android.app.FragmentManager;

public class m {

    private final FragmentManager manager;

    m(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction. */
    public x a() {
        return beginTransaction();
    }

    public x beginTransaction() {
        return new x(manager.beginTransaction());
    }

    /** findFragmentById. */
    public Fragment a(int id) {
        return findFragmentById(id);
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    /** popBackStack: pops the top back-stack entry (asynchronously, as the framework does). */
    public void c() {
        manager.popBackStack();
    }

    /** getBackStackEntryCount. */
    public int e() {
        return manager.getBackStackEntryCount();
    }
}
