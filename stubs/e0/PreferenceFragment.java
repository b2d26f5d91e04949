// Stand-in for the support library's preference fragment, on the framework ListFragment.
package e0;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.preference.Preference;

public abstract class PreferenceFragment extends ListFragment {
    public PreferenceManager V;
    /** Whether it has a screen, and whether its view is ready. */
    public boolean X;
    public boolean Y;
    /** Message 1 binds the screen into the list. */
    public final Handler a0 = new Handler(Looper.getMainLooper(), message -> {
        bind();
        return true;
    });

    /** Builds its screen. */
    public abstract void M(String rootKey);

    public final Context G() {
        return getContext();
    }

    public final Activity F() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V = new PreferenceManager(getActivity());
        M(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Y = true;
        if (X) {
            bind();
        }
    }

    /**
     * Lists only the screen's direct children as text rows, while the library's fragment uses a
     * RecyclerView and flattens nested groups.
     */
    private void bind() {
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, V.g.children));
    }

    @Override
    public void onListItemClick(ListView list, View row, int position, long id) {
        ((Preference) list.getItemAtPosition(position)).onClick(getActivity(), ((ArrayAdapter<?>) getListAdapter())::notifyDataSetChanged);
    }
}
