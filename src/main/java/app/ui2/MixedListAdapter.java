/*
 * Single RecyclerView adapter that renders one of six row kinds, chosen once by the viewType given
 * to the constructor rather than per position. onCreateViewHolder inflates that kind's layout and
 * builds its holder. onBindViewHolder casts the holder and the element at the position to the
 * matching types, then fills text, images and click handlers. All rows in one adapter instance
 * therefore share a kind, and the items list must hold only that kind's model class, or binding
 * fails with ClassCastException. Click helpers are given the adapter itself along with the holder
 * or item.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.utils.DeviceUtils;

import app.ui.ClickDispatcher;

import java.util.ArrayList;
import java.util.List;

import latvtuya.appcom.R;

public final class MixedListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Row kind for every position: 0 category, 1 cast member, 2 notification, 3 VPN profile, 4
     * login option, and any other value wallpaper.
     */
    public final int viewType;
    /**
     * Held by reference, not copied. Elements must be CategoryItem, CastItem, NotificationItem,
     * VpnProfile, LoginItem or WallpaperItem to match viewType, and kind 4 also needs an
     * ArrayList.
     */
    public final List items;
    /**
     * Stored untyped; this class never reads it, but the click helpers it creates receive the
     * adapter.
     */
    public final Object listener;

    /**
     * Adapter whose row layout and binding are chosen by {@code viewType}
     */
    public MixedListAdapter(int viewType, List items, Object payload) {
        super();
        this.viewType = viewType;
        this.items = items;
        this.listener = payload;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:case 1:case 2:case 3:return items.size();
            // Only kind 4 casts to ArrayList, so any other List type there throws
            // ClassCastException; the count is items.size() in every branch.
            case 4:return ((ArrayList<model.LoginItem>) items).size();
            default:return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (viewType) {
            // Only cast rows use the position as the item id; the rest get the base value,
            // RecyclerView.NO_ID. Ids matter only when stable ids are enabled, and position ids
            // change when rows move.
            case 1:return position;
            case 0,2,3,4,5:
            default:return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                model.CategoryItem categoryItem = (model.CategoryItem) items.get(position);
                textViewHolder.titleText.setText(categoryItem.title);
                // Errors from setting the icon are swallowed, so binding still attaches the click
                // handler below.
                try {
                    textViewHolder.iconImage.setImageResource(categoryItem.iconRes);
                } catch (Exception ignored) {
                }
                // Each bind attaches a fresh ClickDispatcher, and kinds pass different codes: 14
                // here, 21 for cast, 23 for profiles and 27 for login options.
                textViewHolder.rowView.setOnClickListener(
                        new ClickDispatcher(14, this, textViewHolder)
                );
                break;
            case 1:
                CastViewHolder castViewHolder = (CastViewHolder) holder;
                model.CastItem castItem = (model.CastItem) items.get(position);
                TextView txt_name = castViewHolder.nameText;
                ImageViewRound iv_poster = castViewHolder.photoImage;
                txt_name.setText(castItem.name);
                try {
                    final String cast_img = castItem.profilePath;
                    // A null or empty path shows the credits icon without starting a load.
                    if (cast_img == null || cast_img.isEmpty()) {
                        iv_poster.setImageResource(R.drawable.ic_credits);
                    } else {
                        // The path is appended unchanged to the w300 base URL, so it must carry
                        // its own leading slash.
                        final String imageLink = "https://image.tmdb.org/t/p/w300".concat(cast_img);
                        gf.ImageRequest request = imageloader.ImageLoader
                                .getInstance()
                                .load(imageLink);
                        // The same icon serves as placeholder and error image, so a failed
                        // download looks like a missing path; any exception in this block is
                        // swallowed.
                        request.placeholder(R.drawable.ic_credits);
                        request.error(R.drawable.ic_credits);
                        request.into(iv_poster, null);
                    }
                } catch (Exception ignored) {
                }
                castViewHolder.rowView.setOnClickListener(
                        new ClickDispatcher(21, this, castViewHolder)
                );
                break;
            case 2:
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
                model.NotificationItem notification = (model.NotificationItem) items.get(position);
                notificationViewHolder.titleText.setText(notification.title);
                notificationViewHolder.subtitleText.setText(notification.subtitle);
                notificationViewHolder.dateText.setText(notification.date);
                // Tapping the row passes the notification item itself, while the remove label gets
                // a separate MultiActionClickListener with action 1.
                notificationViewHolder.rowLayout.setOnClickListener(
                        new ClickDispatcher(this, notificationViewHolder, notification)
                );
                notificationViewHolder.removeText.setOnClickListener(
                        new MultiActionClickListener(this, notificationViewHolder, notification, 1)
                );
                break;
            case 3:
                ProfileViewHolder profileHolder = (ProfileViewHolder) holder;
                model.VpnProfile item = (model.VpnProfile) items.get(position);
                TextView tvTitle = profileHolder.titleView;
                View itemView = profileHolder.itemView;
                TextView tvSubtitle = profileHolder.sourceView;
                TextView tvUsername = profileHolder.usernameView;
                tvTitle.setText(item.name);
                String serverUsername = item.username;
                // A missing username or source falls back to a localized placeholder string taken
                // from the view's context.
                tvUsername.setText(
                        serverUsername != null
                                ? serverUsername
                                : tvUsername.getContext().getString(R.string.vpn_profile_unknown_user)
                );
                String source = item.source;
                tvSubtitle.setText(
                        source != null
                                ? source
                                : tvSubtitle.getContext().getString(R.string.vpn_profile_unknown_source)
                );
                // Avatar letter is the first character of the trimmed name, else of the trimmed
                // username, else V. For example, the name "  office" gives O, and a blank name
                // with username "bob" gives B.
                String logo = "V";
                String cleaned;
                TextView logoTextView = profileHolder.initialView;
                String title = item.name;
                // cleaned is assigned inside the condition only when the string is non-null, so
                // trim never runs on null.
                if (title != null && !(cleaned = title.trim()).isEmpty()) {
                    logo = cleaned.substring(0, 1).toUpperCase();
                } else if (serverUsername != null && !(cleaned = serverUsername.trim()).isEmpty()) {
                    logo = cleaned.substring(0, 1).toUpperCase();
                }
                logoTextView.setText(logo);
                itemView.setOnClickListener(
                        new ClickDispatcher(23, this, item)
                );
                itemView.setOnLongClickListener(
                        new ActionLongClickListener(this, item, 1)
                );
                break;
            case 4:
                LoginOptionViewHolder loginHolder = (LoginOptionViewHolder) holder;
                model.LoginItem loginItem = ((ArrayList<model.LoginItem>) items).get(position);
                loginHolder.titleText.setText(loginItem.title);
                // Boolean.TRUE.equals treats a null flag as unselected, so only an explicit true
                // shows the marker.
                loginHolder.selectedView.setVisibility(
                        Boolean.TRUE.equals(loginItem.selected) ? View.VISIBLE : View.GONE
                );
                try {
                    loginHolder.iconImage.setImageResource(loginItem.iconRes);
                } catch (Exception ignored) {
                }
                loginHolder.rowView.setOnClickListener(
                        new ClickDispatcher(27, this, loginHolder)
                );
                break;
            // Any viewType outside 0 to 4 binds as a wallpaper row.
            default:
                ImageHolder imageHolder = (ImageHolder) holder;
                model.WallpaperItem wallpaperItem = (model.WallpaperItem) items.get(position);
                // Requested height is 170 when DeviceUtils reports the width and height as
                // landscape, otherwise 525; the width stays 300.
                int scaleSize = DeviceUtils.isLandscapeView(wallpaperItem.width, wallpaperItem.height)
                        ? 170 : 525;
                try {
                    final String wallpaper = wallpaperItem.imagePath;
                    // A null or empty path shows the loading colour without a request; exceptions
                    // in this block are swallowed.
                    if (wallpaper == null || wallpaper.isEmpty()) {
                        imageHolder.wallpaperImage.setImageResource(R.color.bg_color_load);
                    } else {
                        final String imageLink = "https://image.tmdb.org/t/p/original".concat(wallpaper);
                        gf.ImageRequest request = imageloader.ImageLoader
                                .getInstance()
                                .load(imageLink);
                        request.spec.resize(300, scaleSize);
                        request.crop();
                        request.placeholder(R.color.bg_color_load);
                        request.error(R.color.bg_color_load);
                        request.into(imageHolder.wallpaperImage, null);
                    }
                } catch (Exception ignored) {
                }
                // Wallpaper rows use HolderClickListener with code 1 instead of ClickDispatcher.
                imageHolder.wallpaperLayout.setOnClickListener(
                        new HolderClickListener(1, this, imageHolder)
                );
                break;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Switches on the field, not the parameter of the same name, so that parameter is ignored;
        // the base getItemViewType returns 0 anyway.
        switch (this.viewType) {
            case 0:
                view = app.data.PreferenceReader.inflate(parent, R.layout.row_clear, parent, false);
                return new TextViewHolder(view);
            case 1:
                view = app.data.PreferenceReader.inflate(parent, R.layout.row_list_cast, parent, false);
                return new CastViewHolder(view);
            case 2:
                view = app.data.PreferenceReader.inflate(parent, R.layout.row_notification, parent, false);
                // Notification views are assigned to the holder here after construction, and
                // binding for kind 2 reads all five.
                NotificationViewHolder notificationViewHolder = new NotificationViewHolder(view);
                notificationViewHolder.titleText = view.findViewById(R.id.tv_notify_title);
                notificationViewHolder.subtitleText = view.findViewById(R.id.tv_notify_sub_title);
                notificationViewHolder.dateText = view.findViewById(R.id.tv_notify_on);
                notificationViewHolder.removeText = view.findViewById(R.id.tv_remove_notification);
                notificationViewHolder.rowLayout = view.findViewById(R.id.rl_notify);
                return notificationViewHolder;
            case 3:
                view = app.data.PreferenceReader.inflate(parent, R.layout.row_open_vpn_profile, parent, false);
                return new ProfileViewHolder(view);
            case 4:
                view = app.data.PreferenceReader.inflate(parent, R.layout.row_login_list, parent, false);
                return new LoginOptionViewHolder(view);
            default:
                view = app.data.PreferenceReader.inflate(parent, R.layout.layout_wallpaper, parent, false);
                // The wallpaper image and layout are likewise set here, and binding reads both.
                ImageHolder imageHolder = new ImageHolder(view);
                imageHolder.wallpaperImage = view.findViewById(R.id.iv_wallpaper);
                imageHolder.wallpaperLayout = view.findViewById(R.id.rl_wallpaper);
                return imageHolder;
        }
    }
}
