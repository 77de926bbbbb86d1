package common;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

import lantevik.streambox.activity.FilterActivity;
import latvtuya.appcom.R;

/**
 * Filters a list as its search box changes: FilterActivity's movies (4) are loaded again; on the
 * other screens the Filterable adapter that tagged their list (R.id.rv) filters its rows.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Activity activity;
    public final int kind;

    public SearchTextWatcher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The filter screen reloads its movies instead of filtering an adapter.
        if (kind == 4) {
            ((FilterActivity) activity).reload();
            return;
        }
        // The list view must carry its adapter as its tag. A null tag, or one that is not
        // Filterable, leaves the list unfiltered.
        Object adapter = activity.findViewById(R.id.rv).getTag();
        if (adapter instanceof Filterable) ((Filterable) adapter).getFilter().filter(s);
    }
}
