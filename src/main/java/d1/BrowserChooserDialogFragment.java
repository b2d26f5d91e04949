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
    public static PackageManager k0;
    public static ArrayList<Intent> l0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] names = new CharSequence[l0.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = l0.get(i).resolveActivityInfo(k0, 0).loadLabel(k0);
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(names, (dialog, which) -> {
                    getActivity().startActivity(l0.get(which));
                    getActivity().finish();
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getActivity().finish();
    }
}
