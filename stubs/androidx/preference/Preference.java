// Stand-in for the support library's preference: a keyed setting read from XML.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import e0.PreferenceManager;

public class Preference {
    public final String key;
    public final CharSequence title;
    protected final String defaultValue;
    protected PreferenceManager manager;

    public Preference(Context context, AttributeSet attrs) {
        // obtainStyledAttributes wants the attributes in ascending id order.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.title, android.R.attr.key, android.R.attr.defaultValue});
        title = a.getString(0);
        key = a.getString(1);
        defaultValue = a.getString(2);
        a.recycle();
    }

    /** Attaches it to the manager: reads its saved value, or saves its default. */
    public void j(PreferenceManager manager) {
        this.manager = manager;
        if (manager.preferences.contains(key)) {
            load();
        } else if (defaultValue != null) {
            store(defaultValue);
        }
    }

    protected void load() {
    }

    protected void store(String value) {
    }

    /** A tap on its row; changed runs once its state has changed. */
    public void onClick(Context context, Runnable changed) {
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }
}
