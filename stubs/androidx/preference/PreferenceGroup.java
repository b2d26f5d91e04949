// Stand-in for the support library's preference group.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import e0.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    public final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void j(PreferenceManager manager) {
        super.j(manager);
        for (Preference child : children) {
            child.j(manager);
        }
    }

    /** Detaches it from its manager. */
    public final void m() {
        manager = null;
    }

    /** The preference with this key in the tree, or null. */
    public final Preference w(String key) {
        for (Preference child : children) {
            Preference found = key.equals(child.key) ? child : child instanceof PreferenceGroup ? ((PreferenceGroup) child).w(key) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
