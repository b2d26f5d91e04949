// Stand-in for the support library's dialog fragment, on the framework one.
package Y;

public class DialogFragment extends android.app.DialogFragment {
    /** Shows this dialog with the given tag. */
    public final void Q(FragmentManager manager, String tag) {
        show(manager.a, tag);
    }
}
