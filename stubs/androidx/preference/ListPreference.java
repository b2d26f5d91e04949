// Stand-in for the support library's list preference: one value out of a list of entries.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

public class ListPreference extends Preference {
    /** The value, and the entry values. */
    public String U;
    public CharSequence[] T;
    private CharSequence[] entries;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void y(CharSequence[] entries) {
        this.entries = entries;
    }

    public final void z(String value) {
        store(value);
    }

    /** Chooses the first entry, when there is one. */
    public final void A() {
        if (T != null && T.length > 0) {
            z(T[0].toString());
        }
    }

    @Override
    protected void load() {
        U = manager.preferences.getString(key, null);
    }

    @Override
    protected void store(String value) {
        U = value;
        manager.save(editor -> editor.putString(key, value));
    }

    private int index() {
        return T == null ? -1 : Arrays.asList(T).indexOf(U);
    }

    /**
     * Shows a single-choice dialog at once in this stub, whereas the library's ListPreference has
     * its preference fragment show a dialog fragment.
     */
    @Override
    public void onClick(Context context, Runnable changed) {
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(entries, index(), (dialog, which) -> {
            z(T[which].toString());
            dialog.dismiss();
            changed.run();
        }).show();
    }

    @Override
    public String toString() {
        return title + ": " + (index() < 0 ? "" : entries[index()]);
    }
}
