// Stand-in for the support library's share intent reader.
package A;

import android.app.Activity;
import android.content.Intent;

public final class BrowseIntentHolder {
    /** The activity's intent. */
    public final Intent b;
    /** The calling package: the activity's own caller, else the intent's extra. */
    public final String c;

    public BrowseIntentHolder(Activity activity) {
        b = activity.getIntent();
        String caller = activity.getCallingPackage();
        c = caller != null ? caller : b.getStringExtra("androidx.core.app.EXTRA_CALLING_PACKAGE");
    }
}
