// Stand-in for the support library's fragment host: holds the activity's fragment manager.
package Y;

public final class ActivityComponent {
    public final FragmentManager d;

    public ActivityComponent(FragmentManager d) {
        this.d = d;
    }
}
