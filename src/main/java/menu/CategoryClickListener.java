package menu;

import android.view.View;

import app.ui2.HomeSectionAdapter;
import callbacks.SettingCallback;
import dispatch.DispatchListener;
import model.CategoryItem;

// Click on a row of HomeSectionAdapter: kind 4 is a settings entry, 3 a menu entry; the adapter's
// listener gets the row's position.
public final class CategoryClickListener implements View.OnClickListener {

    public final HomeSectionAdapter adapter;
    public final int position, kind;

    public CategoryClickListener(HomeSectionAdapter adapter, CategoryItem item, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // adapter.listener must implement SettingCallback for kind 4 and DispatchListener for any
        // other kind, or the cast throws ClassCastException.
        if (kind == 4) {
            ((SettingCallback) adapter.listener).onItemClick(position);
        } else {
            ((DispatchListener) adapter.listener).onItemClick(position);
        }
    }
}
