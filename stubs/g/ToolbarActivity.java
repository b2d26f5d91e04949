// Stand-in for the support library's toolbar activity, on the framework Activity.
package g;

import Y.ActivityComponent;
import Y.FragmentController;
import Y.FragmentManager;

import android.app.Activity;
import android.widget.Toolbar;

public class ToolbarActivity extends Activity {
    public final FragmentController r = new FragmentController(new ActivityComponent(new FragmentManager(getFragmentManager())));

    /** Makes the toolbar the action bar. */
    public final void s(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public final Bar k() {
        return getActionBar() == null ? null : up -> getActionBar().setDisplayHomeAsUpEnabled(up);
    }

    /** The action bar: d0 shows or hides its up button. */
    public interface Bar {
        void d0(boolean up);
    }
}
