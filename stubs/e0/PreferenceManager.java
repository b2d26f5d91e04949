// Stand-in for the support library's preference manager.
package e0;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceGroup;

import java.util.function.Consumer;

public final class PreferenceManager {
    /** The file <package>_preferences, the one MainActivity reads. */
    public final SharedPreferences preferences;
    /** While e holds (inflating), saves gather in the editor d. */
    public SharedPreferences.Editor d;
    public boolean e;
    /** The current screen. */
    public PreferenceGroup g;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Makes the change in d, and applies it at once unless e holds. */
    public void save(Consumer<SharedPreferences.Editor> change) {
        if (d == null) {
            d = preferences.edit();
        }
        change.accept(d);
        if (!e) {
            d.apply();
        }
    }
}
