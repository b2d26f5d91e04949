package vg.angels.openwithbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String CALLER = "androidx.core.app.EXTRA_CALLING_PACKAGE";

    /** Registers each package as an installed app whose activity opens http and https links. */
    static void install(String... packages) throws Exception {
        for (String pack : packages) {
            ComponentName browser = new ComponentName(pack, pack + ".Browser");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser).nonLocalizedLabel = pack;
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addCategory(Intent.CATEGORY_BROWSABLE);
            filter.addDataScheme("http");
            filter.addDataScheme("https");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        }
    }

    static void prefs(boolean always, String browser) {
        RuntimeEnvironment.getApplication().getSharedPreferences("vg.angels.openwithbrowser_preferences", 0)
                .edit().putBoolean("always", always).putString("browser", browser).commit();
    }

    static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).putExtra(CALLER, "org.caller");
    }

    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The list of the dialog shown under the tag, or null. */
    static ListView dialog(Activity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : ((AlertDialog) fragment.getDialog()).getListView();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void oneLinkSeveralBrowsersOffersEachBrowserOnceAndStartsThePick() throws Exception {
        install("org.one", "org.two");
        MainActivity activity = start(share("look at https://a.example/x now"));
        ListView list = dialog(activity, "dialog");
        assertEquals(2, list.getCount());
        assertEquals("org.two", list.getItemAtPosition(1).toString());
        shadowOf(list).performItemClick(1);
        Intent intent = started(activity);
        assertEquals(new ComponentName("org.two", "org.two.Browser"), intent.getComponent());
        assertEquals("https://a.example/x", intent.getDataString());
        assertEquals("org.caller", intent.getStringExtra(CALLER));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneLinkOneBrowserStartsItAtOnce() throws Exception {
        install("org.one");
        MainActivity activity = start(share("https://a.example/x"));
        assertNull(dialog(activity, "dialog"));
        assertEquals("org.one", started(activity).getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void severalLinksAreShortenedInTheListOnly() throws Exception {
        install("org.one");
        String longLink = "https://a.example/" + "x".repeat(2000);
        MainActivity activity = start(share(longLink + " or tel:123 or geo:1,2"));
        ListView list = dialog(activity, "SelectDialogFragment");
        assertEquals(3, list.getCount());
        assertTrue(list.getItemAtPosition(0).toString().length() < longLink.length());
        shadowOf(list).performItemClick(0);
        assertEquals(longLink, started(activity).getDataString());
    }

    @Test
    public void openedLinkOffersEveryBrowserDespiteAlways() throws Exception {
        install("org.one", "org.two");
        prefs(true, "org.one");
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.example/x")));
        assertEquals(2, dialog(activity, "dialog").getCount());
    }

    @Test
    public void alwaysGoesToTheSavedBrowserOrToSettings() throws Exception {
        install("org.one", "org.two");
        prefs(true, "org.two");
        assertEquals("org.two", started(start(share("https://a.example/x"))).getPackage());

        prefs(true, "org.gone");
        MainActivity activity = start(share("https://a.example/x"));
        assertEquals("No browser can open this link.", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingsActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorsToastAndFinish() {
        String[][] cases = {{"", "Nothing was shared."}, {"no link here", "The text holds no link."}, {"https://a.example/x", "No browser can open this link."}};
        for (String[] c : cases) {
            MainActivity activity = start(share(c[0]));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void cancellingEitherChooserFinishes() throws Exception {
        install("org.one", "org.two");
        MainActivity activity = start(share("https://a.example/x"));
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog")).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        activity = start(share("https://a.example/x tel:1"));
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("SelectDialogFragment")).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
