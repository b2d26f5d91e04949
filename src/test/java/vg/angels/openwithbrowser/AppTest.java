/*
 * Robolectric tests of the link opener from end to end. Text is shared, or a link viewed, into
 * MainActivity. It pulls out the links and offers a link chooser when there are several and a
 * browser chooser when several apps can open the link. Otherwise it starts the browser or shows an
 * error toast, then finishes. Browsers are faked by registering activities with the shadow package
 * manager. Saved choices live in the preferences file that prefs() opens. Further tests cover the
 * settings screen, its menu and the about screen.
 */
package vg.angels.openwithbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.preference.ListPreference;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The extra in which a share carries its caller's package; the tests check that it is passed
     * on to the started browser.
     */
    static final String CALLER = "androidx.core.app.EXTRA_CALLING_PACKAGE";

    /** Installs each package as an app, labelled with its name, that opens links of the schemes. */
    static void install(String schemes, String... packages) throws Exception {
        ShadowPackageManager manager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String pack : packages) {
            ComponentName app = new ComponentName(pack, pack + ".Main");
            // The label is the package name, so each chooser row reads as the package, for example
            // org.two.
            manager.addActivityIfNotPresent(app).nonLocalizedLabel = pack;
            // One VIEW filter with the default and browsable categories and every scheme of the
            // comma list; "http,https" puts two schemes on the same filter.
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addCategory(Intent.CATEGORY_BROWSABLE);
            for (String scheme : schemes.split(",")) {
                filter.addDataScheme(scheme);
            }
            manager.addIntentFilterForActivity(app, filter);
        }
    }

    static SharedPreferences prefs() {
        // Named as the default preferences of the app's package, the file the settings screen is
        // expected to read and write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("vg.angels.openwithbrowser_preferences", Context.MODE_PRIVATE);
    }

    static SettingsActivity.BrowserPreferenceFragment fragment(SettingsActivity activity) {
        return (SettingsActivity.BrowserPreferenceFragment) activity.getFragmentManager().findFragmentById(0x7f080172);
    }

    static ListPreference browser(SettingsActivity activity) {
        // Searches the screen's preference tree, groups included, for the key browser; null if no
        // preference has it.
        return (ListPreference) fragment(activity).V.g.w("browser");
    }

    static void prefs(boolean always, String browser) {
        // commit writes synchronously, so the activity started next reads these values.
        prefs().edit().putBoolean("always", always).putString("browser", browser).commit();
    }

    static MainActivity start(Intent intent) {
        // setup runs create, start and resume, so the activity's handling of the intent is done on
        // return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static MainActivity share(String text) {
        return start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).putExtra(CALLER, "org.caller"));
    }

    static AlertDialog dialog(Activity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // Null when no fragment has the tag, so a test can assert that a chooser was never shown.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    static Intent started(Activity activity) {
        // Pops the next started intent, so repeated calls see each start once and give null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void oneLinkSeveralBrowsersOffersEachBrowserOnceAndStartsThePick() throws Exception {
        install("http,https", "org.one", "org.two");
        MainActivity activity = share("look at https://a/x now");
        // Only the https link is taken from the text, and two apps open it, so the browser chooser
        // is shown.
        ListView list = dialog(activity, "dialog").getListView();
        assertEquals(2, list.getCount());
        // Row 1 is expected to be org.two, the second app installed.
        assertEquals("org.two", list.getItemAtPosition(1).toString());
        shadowOf(list).performItemClick(1);
        Intent intent = started(activity);
        assertEquals(new ComponentName("org.two", "org.two.Main"), intent.getComponent());
        // The started intent keeps the link and passes on the caller's package from the share.
        assertEquals("https://a/x", intent.getDataString());
        assertEquals("org.caller", intent.getStringExtra(CALLER));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneLinkOneBrowserStartsItAtOnce() throws Exception {
        install("http,https", "org.one");
        MainActivity activity = share("https://a/x");
        // With one browser no chooser fragment exists and the browser starts at once.
        assertNull(dialog(activity, "dialog"));
        assertEquals("org.one", started(activity).getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void severalLinksAreShortenedInTheListOnly() throws Exception {
        install("http,https", "org.one", "org.two");
        // "geo:1," plus 2000 digits gives a 2006-character link, long enough that its row label
        // must be shortened.
        String longLink = "geo:1," + "2".repeat(2000);
        MainActivity activity = share(longLink + " or tel:123 or https://a/x");
        // Three links (geo, tel and https) bring up the link chooser, under its own tag, before
        // any browser chooser.
        ListView list = dialog(activity, "SelectDialogFragment").getListView();
        assertEquals(3, list.getCount());
        assertTrue(list.getItemAtPosition(0).toString().length() < longLink.length());
        shadowOf(list).performItemClick(0);
        // Idling lets the browser chooser for the picked link show before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(dialog(activity, "dialog").getListView()).performItemClick(1);
        // The started data is the full 2006-character link, not the shortened label.
        assertEquals(longLink, started(activity).getDataString());
    }

    @Test
    public void openedLinkOffersEveryBrowserDespiteAlways() throws Exception {
        install("http,https", "org.one", "org.two");
        prefs(true, "org.one");
        // A viewed link ignores the saved always setting and still lists both browsers.
        assertEquals(2, dialog(start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a/x"))), "dialog").getListView().getCount());
    }

    @Test
    public void alwaysGoesToTheSavedBrowserOrToSettings() throws Exception {
        install("http,https", "org.one", "org.two");
        prefs(true, "org.two");
        // With always on and org.two installed, the share goes straight to it with no dialog.
        assertEquals("org.two", started(share("https://a/x")).getPackage());

        // A saved browser that is not installed gives a toast and opens the settings instead.
        prefs(true, "org.gone");
        MainActivity activity = share("https://a/x");
        assertEquals("No browser can open this link.", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingsActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorsToastAndFinish() {
        // Empty text, text with no link, and a link with no browser installed in this test each
        // end in their own toast.
        String[][] cases = {{"", "Nothing was shared."}, {"no link", "The text holds no link."}, {"https://a/x", "No browser can open this link."}};
        for (String[] c : cases) {
            assertTrue(share(c[0]).isFinishing());
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cancellingEitherChooserFinishes() throws Exception {
        install("http,https", "org.one", "org.two");
        // One link with two browsers gives the browser chooser; a link plus a tel link gives the
        // link chooser.
        for (String[] c : new String[][] {{"https://a/x", "dialog"}, {"https://a/x tel:1", "SelectDialogFragment"}}) {
            MainActivity activity = share(c[0]);
            dialog(activity, c[1]).cancel();
            // The cancel is handled through the main looper, so it is idled before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void settingsListTheBrowsersAndSaveTheChoices() throws Exception {
        install("http,https", "org.one", "org.two");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        assertNotNull(((Toolbar) activity.findViewById(0x7f0801b8)).getLogo());
        // The browser list's entry values include both installed packages.
        assertTrue(Arrays.asList(browser(activity).T).containsAll(Arrays.asList("org.one", "org.two")));
        ListView rows = fragment(activity).getListView();
        // Two rows: the always switch, then the browser list, the order the clicks below rely on.
        assertEquals(2, rows.getCount());

        shadowOf(rows).performItemClick(0);
        assertTrue(prefs().getBoolean("always", false));
        shadowOf(rows).performItemClick(1);
        // The dialog row is found from the entry values, so the pick does not depend on their
        // order.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(Arrays.asList(browser(activity).T).indexOf("org.two"));
        assertEquals("org.two", prefs().getString("browser", null));
        // The row text is the list's title and chosen entry, refreshed once the adapter is told of
        // the change.
        assertEquals("Browser: org.two", rows.getItemAtPosition(1).toString());
    }

    @Test
    public void savedBrowserStaysWhileInstalledElseTheFirstIsChosen() throws Exception {
        install("http,https", "org.one", "org.two");
        prefs(false, "org.two");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The saved browser is still installed, so opening the settings keeps it.
        assertEquals("org.two", prefs().getString("browser", null));
        controller.recreate();
        // Recreation must not stack a second settings fragment on the restored one.
        assertEquals(1, controller.get().getFragmentManager().getFragments().size());

        prefs(false, "org.gone");
        // A saved browser no longer installed is replaced by the first entry value.
        assertEquals(browser(Robolectric.setupActivity(SettingsActivity.class)).T[0], prefs().getString("browser", null));
    }

    @Test
    public void menuOpensAboutAndTheStore() throws Exception {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        shadowOf(activity).clickMenuItem(0x7f080030);
        assertEquals(AboutActivity.class.getName(), started(activity).getComponent().getClassName());

        // checkActivities makes a start throw when nothing resolves the intent, so with no store
        // app installed the store item falls back to an https link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(0x7f080041);
        assertEquals("https", started(activity).getData().getScheme());
        install("market", "com.android.vending");
        shadowOf(activity).clickMenuItem(0x7f080041);
        // Once an app handles the market scheme, the same item starts the market link.
        assertEquals("market", started(activity).getData().getScheme());
    }

    @Test
    public void aboutShowsNameVersionAndCreditAndCloses() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // The action bar shows the up arrow, and tapping home finishes the screen.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The text is the name, the version and a credit string, one per line.
        assertEquals("Link Opener\nVersion 1.0\n" + activity.getString(0x7f100020), ((TextView) activity.findViewById(0x7f080072)).getText().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        activity = Robolectric.setupActivity(AboutActivity.class);
        // The back key is reported as handled and the volume key is not, and back finishes the
        // activity.
        assertTrue(!activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null) && activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(activity.isFinishing());
    }
}
