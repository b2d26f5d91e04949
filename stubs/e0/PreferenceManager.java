// Stand-in for the support library's preference manager.
package e0;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceGroup;

public final class PreferenceManager {
    /** The file <package>_preferences, the one MainActivity reads. */
    public final SharedPreferences preferences;
    /** While e holds (inflating), saves gather in the editor d. */
    public SharedPreferences.Editor d;
    public boolean e;
    /** The current screen. */
    public PreferenceGroup g;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    public SharedPreferences.Editor edit() {
        if (!e) {
            return preferences.edit();
        }
        if (d == null) {
            d = preferences.edit();
        }
        return d;
    }

    /** Applies the edit at once, unless it is gathered. */
    public void save(SharedPreferences.Editor editor) {
        if (!e) {
            editor.apply();
        }
    }
}
