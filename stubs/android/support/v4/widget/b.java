// Stand-in for the Android support library's DrawerLayout.DrawerListener (obfuscated name b): the
// callbacks DrawerLayout makes while a drawer moves.
package android.support.v4.widget;

import android.view.View;

public interface b {

    /** onDrawerSlide: the drawer's visible fraction, from 0 (closed) to 1 (open). */
    void a(View drawerView, float slideOffset);

    /** onDrawerOpened: the drawer has come fully open. */
    void a(View drawerView);

    /** onDrawerClosed: the drawer has come fully closed. */
    void b(View drawerView);

    /** onDrawerStateChanged: 0 idle, 1 dragging, 2 settling. */
    void a(int newState);
}
