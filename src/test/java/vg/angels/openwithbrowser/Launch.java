/*
 * Runs the app from system properties and prints what happens instead of asserting. The property
 * browsers installs fake browsers; browser and always save the settings. screen picks settings,
 * about or the main flow, where view opens a link and otherwise send shares text. pick is a comma
 * list of row indexes, each answered in turn in the dialog then showing. At the end it prints the
 * latest toast, each started intent and whether the activity is finishing.
 */
package vg.angels.openwithbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: does the launcher's part and prints what came out. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static void print(ListView list, String what) {
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(what + " " + i + ": " + list.getItemAtPosition(i));
        }
    }

    @Test
    public void launch() throws Exception {
        if (System.getProperty("browsers") != null) {
            AppTest.install("http,https", System.getProperty("browsers").split(","));
        }
        if (System.getProperty("browser") != null) {
            // Boolean.getBoolean reads always as true only when the property equals true, ignoring
            // case, so leaving it out saves false.
            AppTest.prefs(Boolean.getBoolean("always"), System.getProperty("browser"));
        }
        String screen = System.getProperty("screen", "settings");
        String view = System.getProperty("view");
        Activity activity;
        if (screen.equals("settings")) {
            activity = Robolectric.setupActivity(SettingsActivity.class);
            print(AppTest.fragment((SettingsActivity) activity).getListView(), "row");
        } else if (screen.equals("about")) {
            activity = Robolectric.setupActivity(AboutActivity.class);
            System.out.println(((TextView) activity.findViewById(0x7f080072)).getText());
        } else {
            // The main flow prints the links the activity pulled out of the intent.
            activity = view != null ? AppTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse(view))) : AppTest.share(System.getProperty("send", ""));
            System.out.println("links: " + ((MainActivity) activity).urls);
        }
        // Each pick answers the dialog showing then.
        for (String pick : System.getProperty("pick", "").split(",")) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Stops once no dialog is showing, so picks left over are ignored.
            if (dialog == null || !dialog.isShowing()) {
                break;
            }
            ListView items = dialog.getListView();
            print(items, "dialog item");
            // An empty pick, as the default empty property gives, prints the rows and stops
            // without clicking.
            if (pick.isEmpty()) {
                break;
            }
            shadowOf(items).performItemClick(Integer.parseInt(pick));
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Drains the started intents in order; toUri(0) prints each with its data and extras.
        for (Intent started; (started = AppTest.started(activity)) != null; ) {
            System.out.println("started: " + started.toUri(0));
        }
        System.out.println("finishing: " + activity.isFinishing());
    }
}
