// Stand-in for the support library's preference inflater.
package e0;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.Deque;

public final class PreferenceInflater {
    private final Context context;

    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
    }

    /** Builds the preference tree; each tag names a class of androidx.preference. */
    public PreferenceGroup c(XmlPullParser parser) {
        Deque<Preference> open = new ArrayDeque<>();
        Preference root = null;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    // Resolves each tag only under androidx.preference, unlike the library's
                    // inflater, which also accepts fully qualified class names.
                    Preference preference = (Preference) Class.forName("androidx.preference." + parser.getName())
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, Xml.asAttributeSet(parser));
                    if (open.isEmpty()) {
                        root = preference;
                    } else {
                        ((PreferenceGroup) open.peek()).children.add(preference);
                    }
                    open.push(preference);
                } else if (type == XmlPullParser.END_TAG) {
                    open.pop();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return (PreferenceGroup) root;
    }
}
