// Stand-in for the Android support library's FragmentManager: hands on to
// android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    /** Pops the top back-stack entry (asynchronously, as the framework does). */
    public void popBackStack() {
        manager.popBackStack();
    }

    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }
}
