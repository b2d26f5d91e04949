/*
 * Shows an about screen. It installs the toolbar, fills a text view with a formatted string that
 * includes the installed version name, and closes on the back key or the toolbar's home button.
 */
package vg.angels.openwithbrowser;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import g.ToolbarActivity;

public class AboutActivity extends ToolbarActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427356);
        Toolbar toolbar = findViewById(2131231160);
        s(toolbar);
        // d0(true) is applied only when k() returns an object.
        if (k() != null) {
            k().d0(true);
        }
        AppCompatTextView aboutTextView = findViewById(2131230834);
        try {
            // A lookup failure is caught below and leaves the text unset.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (aboutTextView != null) {
                // The format string takes three arguments in order: a string resource, the version
                // name and a second string resource.
                aboutTextView.setText(getString(2131755035, getString(2131755041), pInfo.versionName, getString(2131755040)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the activity and reports the key as handled, so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
