package adapter;

import java.util.List;

import app.ui2.CheckboxAdapter;
import app.ui2.ItemToggleListener;
import model.Category;

// The category checklist of the filter and parental screens (see CheckboxAdapter).
public final class CheckCategoryAdapter extends CheckboxAdapter {
    /**
     * All binding and ticking live in CheckboxAdapter; this only fixes the items as Category.
     */
    public CheckCategoryAdapter(List<Category> items, List<String> selectedIds, ItemToggleListener listener) {
        super(items, selectedIds, listener);
    }
}
