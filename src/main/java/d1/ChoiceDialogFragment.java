package d1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import Y.DialogFragment;

import vg.angels.openwithbrowser.MainActivity;

/** Lists the links found; a pick opens the full link at that index. */
public class ChoiceDialogFragment extends DialogFragment {
    /** The labels shown, possibly shortened. */
    public static String[] labels;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MainActivity activity = (MainActivity) getActivity();
        return new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> activity.openUrl(activity.urls.get(which)))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getActivity().finish();
    }
}
