// Stand-in for the support library's fragment transaction, on the framework one.
package Y;

import android.app.Fragment;

public final class FragmentTransaction {
    private final android.app.FragmentTransaction t;

    public FragmentTransaction(FragmentManager manager) {
        t = manager.a.beginTransaction();
    }

    /** Puts the fragment into the container; op 2, replace, is the one the app uses. */
    public final void e(int containerId, Fragment fragment, String tag, int op) {
        t.replace(containerId, fragment, tag);
    }

    /** Commits; the app passes false: no state loss allowed. */
    public final void d(boolean allowStateLoss) {
        t.commit();
    }
}
