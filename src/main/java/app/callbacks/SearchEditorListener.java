package app.callbacks;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filterable;
import android.widget.TextView;

import latvtuya.appcom.R;

/**
 * The search key of a list screen's search box: the list (its Filterable adapter tags R.id.rv)
 * shows the matching rows and the keyboard closes.
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener {

    public final Activity activity;

    public SearchEditorListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other IME actions return false, so the text view keeps its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        // A missing or non-Filterable tag skips filtering, but the keyboard still closes.
        Object adapter = activity.findViewById(R.id.rv).getTag();
        if (adapter instanceof Filterable) ((Filterable) adapter).getFilter().filter(view.getText());
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // True marks the search action as handled.
        return true;
    }
}
