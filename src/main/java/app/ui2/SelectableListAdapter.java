/*
 * Picks each row's view type from its item's runtime class, then inflates the matching layout and
 * holder and binds text, image and taps for that type. Live channels take type 2 with an
 * EventDispatcher listener and type 6 otherwise. With an IndexCallback listener, card,
 * player-channel and date rows report straight to it instead of through their ClickDispatcher
 * codes. A selectedPosition of zero or more dims every other row.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import al.LiveChannel;
import al.LoginOption;
import al.SeasonItem;
import app.data.PreferenceReader;
import app.items.UserItem;
import app.listeners.EventDispatcher;
import app.ui.ClickDispatcher;
import latvtuya.appcom.R;
import model.CardItem;
import model.Category;
import model.DateItem;

/**
 * One list adapter whose rows follow their items: seasons, live channels, saved users, login types,
 * videos (episodes of the player) and named chips (categories, EPG days). A tap goes to the
 * screen's listener: through ClickDispatcher (seasons 26, EPG channels 12, player channels 13,
 * videos 17, login types), the user row listeners, a category pick, or an IndexCallback.
 * For login types data holds the listener and extraData the items; otherwise data is the items.
 */
public final class SelectableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Object context, listener;
    public final List items;
    public Object data, extraData;
    /**
     * -1 means no selection and keeps every row fully opaque.
     */
    public int selectedPosition = -1;
    public Boolean hasSelection = false;

    public SelectableListAdapter(Context context, List items, Object listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The first item's type decides the mode for the whole list; an empty list is never
        // treated as login options.
        boolean login = !items.isEmpty() && items.get(0) instanceof LoginOption;
        data = login ? listener : items;
        extraData = login ? items : null;
    }

    /**
     * The trailing byte only selects this overload, which forwards unchanged.
     */
    public SelectableListAdapter(Context context, List items, Object listener, byte users) {
        this(context, items, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object o = items.get(position);
        // Checks run in order: SeasonItem 1, LiveChannel 2 or 6, UserItem 3, LoginOption 4,
        // CardItem 5, anything else 0, the category or date chip.
        return o instanceof SeasonItem ? 1 : o instanceof LiveChannel ? (listener instanceof EventDispatcher ? 2 : 6)
                : o instanceof UserItem ? 3 : o instanceof LoginOption ? 4 : o instanceof CardItem ? 5 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Indexed by view type, so the order must match getItemViewType; types 4 and 5 share
        // row_list_movie, and 2 and 6 share row_live_channel.
        int[] layouts = {R.layout.row_category_name, R.layout.row_season, R.layout.row_live_channel, R.layout.row_users,
                R.layout.row_list_movie, R.layout.row_list_movie, R.layout.row_live_channel};
        View view = PreferenceReader.inflate(parent, layouts[viewType], parent, false);
        switch (viewType) {
            case 1:
                return new SeasonViewHolder(view);
            case 2:
                return new LiveViewHolder(view);
            case 3:
                return new UserViewHolder(view);
            case 4:
                return new MovieTitleViewHolder(view);
            case 5:
                return new CompactMovieHolder(view);
            case 6:
                return new LiveOptionViewHolder(view);
            default:
                return new CategoryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Built only for an IndexCallback listener, and it passes holder.b() at tap time; when it
        // is null, rows fall back to ClickDispatcher, and a date chip gets no listener.
        View.OnClickListener pick = listener instanceof IndexCallback ? v -> ((IndexCallback) listener).onSelect(holder.b()) : null;
        // With selectedPosition 2, row 2 shows at alpha 1 and rows 0, 1 and 3 at 0.6; alpha is set
        // only here, so a new selection shows once rows are rebound.
        holder.itemView.setAlpha(selectedPosition < 0 || selectedPosition == position ? 1f : 0.6f);
        if (holder instanceof SeasonViewHolder) {
            ((SeasonViewHolder) holder).seasonName.setText(((SeasonItem) item).name);
            ((SeasonViewHolder) holder).seasonLayout.setOnClickListener(new ClickDispatcher(26, this, holder));
        } else if (holder instanceof LiveViewHolder) {
            LiveViewHolder h = (LiveViewHolder) holder;
            h.nameText.setText(((LiveChannel) item).name);
            image(((LiveChannel) item).imageUrl, h.logo, R.drawable.placeholder_live);
            h.liveView.setOnClickListener(new ClickDispatcher(12, this, holder));
        } else if (holder instanceof LiveOptionViewHolder) {
            LiveChannel channel = (LiveChannel) item;
            ((LiveOptionViewHolder) holder).bind(channel.name, channel.imageUrl, pick != null ? pick : new ClickDispatcher(13, this, holder));
        } else if (holder instanceof UserViewHolder) {
            UserViewHolder h = (UserViewHolder) holder;
            UserItem user = (UserItem) item;
            h.nameText.setText(user.name);
            // The first letter, uppercased, serves as the avatar, and an empty name gives an empty
            // avatar instead of reaching substring.
            h.logoText.setText(user.name.isEmpty() ? "" : user.name.substring(0, 1).toUpperCase());
            h.subtitleText.setText(user.userType);
            h.listLayout.setOnClickListener(new ItemClickListener(this, h, 0));
            h.listLayout.setOnLongClickListener(new ItemLongClickListener(this, h, 0));
        } else if (holder instanceof MovieTitleViewHolder) {
            MovieTitleViewHolder h = (MovieTitleViewHolder) holder;
            h.title.setText(((LoginOption) item).name);
            // Login options reuse the movie card layout, so its rating view is hidden.
            h.rating.setVisibility(View.GONE);
            h.card.setOnClickListener(new ClickDispatcher(29, this, holder));
        } else if (holder instanceof CompactMovieHolder) {
            CompactMovieHolder h = (CompactMovieHolder) holder;
            CardItem video = (CardItem) item;
            h.title.setText(video.title);
            h.rating.setText(video.rating);
            // The stars show only when the rating text is not empty.
            h.ratingStars.setVisibility(video.rating.isEmpty() ? View.GONE : View.VISIBLE);
            image(video.imageUrl, h.poster, R.drawable.placeholder_vertical);
            // Player videos report the position to an IndexCallback when there is one, else they
            // go through ClickDispatcher code 17.
            h.movieCard.setOnClickListener(pick != null ? pick : new ClickDispatcher(17, this, holder));
        } else {
            CategoryViewHolder h = (CategoryViewHolder) holder;
            h.nameView.setText(item instanceof DateItem ? ((DateItem) item).name : ((Category) item).name);
            // Categories get a MultiActionClickListener with code 2 that carries the item, while a
            // DateItem takes pick.
            h.container.setOnClickListener(item instanceof Category ? new MultiActionClickListener(this, item, holder, 2) : pick);
        }
    }

    /**
     * Shared image binder: with no URL the placeholder is set directly; otherwise a request is
     * built from the URL, given the placeholder twice and applied to view.
     */
    static void image(String url, ImageView view, int placeholder) {
        if (url == null || url.isEmpty()) {
            view.setImageResource(placeholder);
        } else {
            gf.g0_2 request = gf.a0_2.d().e(url);
            request.h(placeholder);
            request.d(placeholder);
            request.f(view, null);
        }
    }
}
