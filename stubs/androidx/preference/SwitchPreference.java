// Stand-in for the support library's two-state preference.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchPreference extends Preference {
    public boolean checked;

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void load() {
        checked = manager.preferences.getBoolean(key, false);
    }

    @Override
    protected void store(String value) {
        checked = Boolean.parseBoolean(value);
        manager.save(editor -> editor.putBoolean(key, checked));
    }

    /**
     * Toggles with no change-listener check, unlike the library, which asks callChangeListener
     * first.
     */
    @Override
    public void onClick(Context context, Runnable changed) {
        store(String.valueOf(!checked));
        changed.run();
    }

    @Override
    public String toString() {
        return title + ": " + (checked ? "on" : "off");
    }
}
