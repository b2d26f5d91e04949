/*
 * Takes shared text or a viewed URI, pulls out every link whose scheme is in a fixed list, and
 * opens one of them. With several links a ChoiceDialogFragment lets the user pick; with one,
 * openUrl runs at once. openUrl gathers the handlers of the link plus all https browsers, drops
 * this app and repeated packages, and filters by the saved "always" and "browser" preferences. It
 * then launches directly, shows a chooser fed through static fields, or reports that nothing was
 * found.
 */
package vg.angels.openwithbrowser;

import A.BrowseIntentHolder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.Toast;

import d1.BrowserChooserDialogFragment;
import d1.ChoiceDialogFragment;
import d1.DialogCallback;

import g.ToolbarActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends ToolbarActivity implements DialogCallback {
    public boolean fromViewIntent;
    public SharedPreferences prefs;
    public BrowseIntentHolder intentHelper;
    public final ArrayList<String> urls = new ArrayList<>();

    public MainActivity() {
        intentHelper = null;
        fromViewIntent = false;
    }

    @Override
    public final void onCreate(Bundle inst) {
        super.onCreate(inst);
        prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        intentHelper = new BrowseIntentHolder(this);
        // Text is looked up first on the helper's intent, then as a String extra on the activity's
        // own intent; a VIEW intent's data URI is the last source.
        CharSequence message = intentHelper.b.getCharSequenceExtra("android.intent.extra.TEXT");
        if (TextUtils.isEmpty(message)) {
            message = getIntent().getStringExtra("android.intent.extra.TEXT");
        }
        // getAction() must not be null here, or equals throws; fromViewIntent records that the
        // link came from a VIEW, which later bypasses the saved-browser filter.
        if (TextUtils.isEmpty(message) && getIntent().getAction().equals("android.intent.action.VIEW")) {
            message = getIntent().getData().toString();
            fromViewIntent = true;
        }
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(this, getResources().getString(2131755174), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Matcher mr = Pattern.compile("\\b(http|https|about|javascript|line|tel|geo|market|content|mailto):\\S+").matcher(message);
        while (mr.find()) {
            urls.add(mr.group());
        }
        if (urls.isEmpty()) {
            Toast.makeText(this, getResources().getString(2131755175), Toast.LENGTH_SHORT).show();
            finish();
        } else if (1 < urls.size()) {
            ArrayList<String> ellipsized = new ArrayList();
            TextPaint paint = new TextPaint();
            paint.setStyle(Paint.Style.FILL);
            // Each label is cut to 50 times the paint's text size, with an ellipsis at the end;
            // the full URLs stay in urls.
            float width = paint.getTextSize() * 50.0f;
            Iterator it = urls.iterator();
            while (it.hasNext()) {
                ellipsized.add(TextUtils.ellipsize((String) it.next(), paint, width, TextUtils.TruncateAt.END).toString());
            }
            ChoiceDialogFragment.labels = ellipsized.toArray(new String[0]);
            new ChoiceDialogFragment().Q(r.b.d, "SelectDialogFragment");
        } else {
            openUrl(urls.get(0));
        }
    }

    public final void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            PackageManager pm;
            // From API 23 (M) on, MATCH_ALL lists every matching activity, not only those in the
            // default category.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY;
            Uri uri = Uri.parse(url);
            Intent view = new Intent("android.intent.action.VIEW", uri).putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", intentHelper.c);
            pm = getPackageManager();
            List<ResolveInfo> allInfos = pm.queryIntentActivities(view, flags);
            // Also adds every handler of a bare https: link, so all browsers are offered.
            allInfos.addAll(pm.queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse("https:")).addCategory("android.intent.category.BROWSABLE").putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", intentHelper.c), flags | PackageManager.GET_RESOLVED_FILTER));
            final ArrayList<Intent> targetIntents = new ArrayList<>(0);
            ArrayList<String> usedPackages = new ArrayList(0);
            for (ResolveInfo info : allInfos) {
                String pack = info.activityInfo.packageName;
                // The first ResolveInfo seen for a package wins, and this app's own package is
                // never offered.
                if (!pack.equals(getPackageName()) && !usedPackages.contains(pack)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url)).putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", intentHelper.c).setPackage(pack);
                    intent.setClassName(pack, info.activityInfo.name);
                    // An intent is kept when the link came from VIEW, when "always" is off, or
                    // when the package is the saved browser. For example, with always=true,
                    // browser="x" and shared text, only package x stays. Dropped packages are
                    // still marked as used.
                    if (!(fromViewIntent || !prefs.getBoolean("always", false) || prefs.getString("browser", "").equals(pack))) {
                        intent = null;
                    }
                    if (intent != null) {
                        targetIntents.add(intent);
                    }
                    usedPackages.add(pack);
                }
            }
            // If nothing can be launched, the toast is shown, and the settings screen also opens
            // when "always" is on.
            if (targetIntents.isEmpty()) {
                Toast.makeText(this, getResources().getString(2131755173), Toast.LENGTH_SHORT).show();
                if (prefs.getBoolean("always", false)) {
                    startActivity(new Intent(this, SettingsActivity.class));
                }
                finish();
            } else if (1 == targetIntents.size()) {
                startActivity(targetIntents.get(0));
                finish();
            } else {
                // The chooser's data is passed through static fields that are set before the
                // fragment is shown.
                BrowserChooserDialogFragment.packageManager = pm;
                BrowserChooserDialogFragment.intents = targetIntents;
                new BrowserChooserDialogFragment().Q(r.b.d, "dialog");
            }
        }
    }
}
