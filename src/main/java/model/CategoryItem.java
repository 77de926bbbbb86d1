package model;

import al.SettingItem;

// A titled row with an icon (iconRes and iconResId are the same), or a category (Category extends it).
public class CategoryItem extends SettingItem {
    public String id = "";
    public int iconRes, iconResId;

    public CategoryItem(String title, int icon) {
        this.title = title;
        // Both fields are set together here; nothing in this class keeps them equal afterwards.
        iconRes = iconResId = icon;
    }
}
