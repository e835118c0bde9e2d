// Stand-in for the Android support library's FragmentTransaction (obfuscated name x): hands on to
// android.app.FragmentTransaction. Each call is offered under the obfuscated name and, where the
// code spells it out, under the readable one.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class x {

    private final FragmentTransaction transaction;

    x(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** setCustomAnimations(enter, exit, popEnter, popExit). */
    public x a(int enter, int exit, int popEnter, int popExit) {
        return setCustomAnimations(enter, exit, popEnter, popExit);
    }

    public x setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /** replace(containerViewId, fragment). */
    public x a(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment);
    }

    public x replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** addToBackStack(name). */
    public x a(String name) {
        return addToBackStack(name);
    }

    public x addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** remove(fragment). */
    public x a(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** hide(fragment). */
    public x b(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** show(fragment). */
    public x c(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /** commit: returns the back-stack id, or a negative number when not added to the back stack. */
    public int b() {
        return commit();
    }

    public int commit() {
        return transaction.commit();
    }
}
