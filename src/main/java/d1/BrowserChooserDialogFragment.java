/*
 * Shows the browsers as a list dialog and starts the one picked, then finishes the host activity;
 * a cancel finishes it too. Both static fields must be set before the dialog is created, and row i
 * stays tied to intents.get(i), so a pick's index maps straight back to its intent.
 */
package d1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import Y.DialogFragment;

import java.util.ArrayList;

/** Lists the browsers by name; a pick starts that browser's intent and finishes the activity. */
public class BrowserChooserDialogFragment extends DialogFragment {
    public static PackageManager packageManager;
    public static ArrayList<Intent> intents;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] names = new CharSequence[intents.size()];
        for (int i = 0; i < names.length; i++) {
            // The row's name is the label of the activity this intent resolves to, as the package
            // manager reports it.
            names[i] = intents.get(i).resolveActivityInfo(packageManager, 0).loadLabel(packageManager);
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(names, (dialog, which) -> {
                    getActivity().startActivity(intents.get(which));
                    getActivity().finish();
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getActivity().finish();
    }
}
