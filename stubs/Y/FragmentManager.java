// Stand-in for the support library's fragment manager, on the framework one.
package Y;

public final class FragmentManager {
    public final android.app.FragmentManager a;

    public FragmentManager(android.app.FragmentManager a) {
        this.a = a;
    }
}
