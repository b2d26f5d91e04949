/*
 * Hosts a preference screen for choosing a browser, with a toolbar menu that opens the about
 * screen or a store search. BrowserPreferenceFragment.M inflates the preference XML, binds it to
 * the fragment's PreferenceManager and installs it as the root. It then fills the "browser" list
 * with one entry per installed package that handles a BROWSABLE https: link, labelled with that
 * activity's name. A saved choice is kept only if its package is still in the list.
 */
package vg.angels.openwithbrowser;

import Y.FragmentManager;
import Y.FragmentTransaction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import e0.PreferenceFragment;
import e0.PreferenceInflater;
import e0.PreferenceManager;

import g.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends ToolbarActivity {

    public static class BrowserPreferenceFragment extends PreferenceFragment {
        @Override
        public final void M(String rootKey) {
            // Inflate the preference XML and make it this fragment's screen.
            final PreferenceManager manager = this.V;
            // The manager V must already exist; without it nothing can be inflated or bound.
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            final Context context = this.G();
            // e stays true while the tree is inflated and bound, and is reset to false once the
            // editor has been applied.
            manager.e = true;
            final PreferenceInflater inflater = new PreferenceInflater(context, manager);
            final XmlResourceParser xml = context.getResources().getXml(2131951616);
            PreferenceGroup group;
            try {
                group = inflater.c(xml);
            } finally {
                // The parser is closed even when inflation throws.
                xml.close();
            }
            final PreferenceScreen screen = (PreferenceScreen) group;
            Preference preference = screen;
            preference.j(manager);
            final SharedPreferences.Editor editor = manager.d;
            // Any editor held in d is committed with apply(), which writes asynchronously.
            if (editor != null) {
                editor.apply();
            }
            manager.e = false;
            // With a rootKey, the named descendant becomes the root instead, and it must itself be
            // a PreferenceScreen.
            if (rootKey != null) {
                preference = screen.w(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }
            final PreferenceScreen newScreen = (PreferenceScreen) preference;
            final PreferenceGroup oldScreen = manager.g;
            // Swapping roots calls m() on the old one first; setting the same screen again skips
            // all of this.
            if (newScreen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.m();
                }
                manager.g = newScreen;
                if (newScreen != null) {
                    this.X = true;
                    if (this.Y) {
                        final Handler handler = this.a0;
                        // Only one message 1 is queued at a time, so repeated calls made before it
                        // runs collapse into one.
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }
            // Fill the browser list with the installed browsers.
            Preference browser = null;
            final PreferenceGroup root = manager.g;
            if (root != null) {
                browser = root.w("browser");
            }
            // The cast needs a ListPreference keyed "browser" in the tree; its current value U is
            // captured before the entries are replaced.
            final String saved = ((ListPreference) browser).U;
            final int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY;
            final Intent browsable = new Intent("android.intent.action.VIEW", Uri.parse("https:")).addCategory("android.intent.category.BROWSABLE");
            final PackageManager packageManager = this.F().getPackageManager();
            final List<ResolveInfo> infos = packageManager.queryIntentActivities(browsable, flags);
            final ArrayList<Intent> intents = new ArrayList<>(0);
            final ArrayList<String> packages = new ArrayList<>(0);
            for (final ResolveInfo resolveInfo : infos) {
                final String packageName = resolveInfo.activityInfo.packageName;
                // One intent per package, aimed at the first activity the query returned for it.
                if (!packages.contains(packageName)) {
                    intents.add(new Intent("android.intent.action.VIEW", Uri.parse("https:")).addCategory("android.intent.category.BROWSABLE").setPackage(packageName).setClassName(packageName, resolveInfo.activityInfo.name));
                    packages.add(packageName);
                }
            }
            final ArrayList<String> values = new ArrayList<>();
            final ArrayList<String> names = new ArrayList<>();
            for (final Intent intent : intents) {
                // Each explicit intent is resolved again, and its first match supplies both the
                // stored package name and the shown label, so values and names stay index-aligned.
                final ResolveInfo resolveInfo2 = packageManager.queryIntentActivities(intent, flags).get(0);
                values.add(resolveInfo2.activityInfo.packageName);
                names.add(resolveInfo2.loadLabel(packageManager).toString());
            }
            ((ListPreference) browser).y(names.toArray(new String[0]));
            ((ListPreference) browser).T = values.toArray(new String[0]);
            // A saved package that is no longer installed is not reselected; A() is called on the
            // list instead.
            if (values.contains(saved)) {
                ((ListPreference) browser).z(saved);
                return;
            }
            ((ListPreference) browser).A();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131427455);
        // bundle is null only on a fresh start, so the fragment is added once rather than on every
        // recreation.
        if (bundle == null) {
            final FragmentManager fragmentManager = r.b.d;
            final FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
            fragmentTransaction.e(2131231090, new BrowserPreferenceFragment(), null, 2);
            fragmentTransaction.d(false);
        }
        final Toolbar toolbar = this.findViewById(2131231160);
        this.s(toolbar);
        toolbar.setLogo(2131623938);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(2131558400, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The about screen opens as a new activity; super still runs afterwards for every item.
        if (menuItem.getItemId() == 2131230768) {
            final Intent intent = new Intent(this, AboutActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            this.startActivity(intent);
        }
        else if (menuItem.getItemId() == 2131230785) {
            // The store app package com.android.vending is tried first; if it is not installed,
            // ActivityNotFoundException falls back to the same search as a web URL.
            try {
                final Intent store = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:example+publisher&c=apps"));
                store.setPackage("com.android.vending");
                this.startActivity(store);
            }
            catch (ActivityNotFoundException ex) {
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub:example+publisher&c=apps")));
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
