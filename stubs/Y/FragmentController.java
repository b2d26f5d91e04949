// Stand-in for the support library's fragment controller: holds the activity's fragment host.
package Y;

public final class FragmentController {
    public final ActivityComponent b;

    public FragmentController(ActivityComponent b) {
        this.b = b;
    }
}
