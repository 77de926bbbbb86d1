/*
 * Routes clicks from many screens and list adapters through one View.OnClickListener, choosing the
 * behaviour by an integer action code fixed at construction. Each instance holds two untyped
 * references, source and target, and onClick casts them to the types its action code expects, so
 * whoever creates it must pair the code with matching objects or the cast throws
 * ClassCastException. Most branches take the holder's b() value as an index into an adapter or
 * activity list, then call back into a listener, start an activity, or write static fields in
 * AppConfig. Settings branches save a preference, swap the save label for a progress bar and post
 * a delayed ActivityRunnable.
 */
package app.ui;

import model.CardItem;
import model.CastItem;
import model.CategoryItem;
import model.DownloadItem;
import al.EpgItem;
import al.LinkItem;
import model.LoginItem;
import al.LoginOption;
import model.MovieItem;
import model.NotificationItem;
import model.RadioItem;
import al.SeasonItem;
import al.SeriesInfo;
import model.SeriesItem;
import model.VpnProfile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import reports.ProblemReport;

import ff.WebViewYouTubePlayer;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.listeners.EventDispatcher;

import latvtuya.appcom.R;

import lk.DownloadClickListener;

import app.prefs.PreferenceStore;
import app.utils.CryptoUtils;

import lantevik.streambox.activity.AddPlaylistActivity;
import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.GiftCardActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.NotificationsWebActivity;
import lantevik.streambox.activity.OpenVPNProfileActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SelectPlayerActivity;
import lantevik.streambox.activity.SettingClearDataActivity;
import lantevik.streambox.activity.SettingFormatActivity;
import lantevik.streambox.activity.SettingMultiScreenActivity;
import lantevik.streambox.activity.SettingPlayerActivity;
import lantevik.streambox.activity.SettingTimeFormatActivity;
import lantevik.streambox.activity.SignInActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.activity.WebActivity;

import o4.EpgListAdapter;

import app.callbacks.AsyncLoadTask;
import app.callbacks.ActivityRunnable;
import app.callbacks.CatchUpEpgListener;
import app.callbacks.EPGScrollListener;
import app.callbacks.ListClickHandler;
import app.callbacks.LivePlayerListener;
import app.callbacks.RadioActivityHolder;
import app.callbacks.SeasonClickListener;
import app.callbacks.VisibilityListener;

import rl.VpnHelper;

import app.ui2.BindingPair;
import app.ui2.CastViewHolder;
import app.ui2.CategoryAdapter;
import app.ui2.CategorySelectListener;
import app.ui2.ClickListener;
import app.ui2.CompactMovieHolder;
import app.ui2.EpgAdapter;
import app.ui2.EpgViewHolder;
import app.ui2.SelectableListAdapter;
import app.ui2.FilterViewHolder;
import app.ui2.HomeSectionAdapter;
import app.ui2.IndexCallback;
import app.ui2.IndexSelectListener;
import app.ui2.ItemToggleListener;
import app.ui2.ListViewHolder;
import app.ui2.LiveOptionViewHolder;
import app.ui2.LiveListAdapter;
import app.ui2.LiveViewHolder;
import app.ui2.LoginOptionViewHolder;
import app.ui2.MixedListAdapter;
import app.ui2.MovieCardAdapter;
import app.ui2.MovieCardHolder;
import app.ui2.MovieCardViewHolder;
import app.ui2.LiveCardViewHolder;
import app.ui2.MovieListAdapter;
import app.ui2.MovieRatingHolder;
import app.ui2.MovieRatingViewHolder;
import app.ui2.MovieStarViewHolder;
import app.ui2.MovieTitleViewHolder;
import app.ui2.NotificationViewHolder;
import app.ui2.OnIndexSelectedListener;
import app.ui2.PositionListener;
import app.ui2.RadioButtonViewHolder;
import app.ui2.RadioCardViewHolder;
import app.ui2.RadioListAdapter;
import app.ui2.RadioViewHolder;
import app.ui2.SportsHolder;
import app.ui2.SeasonViewHolder;
import app.ui2.TextViewHolder;

import app.config.AppConfig;

import app.profile.SessionPrefs;

/**
 * One instance is attached per clickable view. Its three fields are final, so the object can be
 * reused for repeated clicks and always runs the same branch with the same pair of objects.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * First object the branch works on. Depending on action it is an adapter, an activity or a
     * PlaybackState, and onClick casts it without checking.
     */
    public final Object source;
    /**
     * Second object for the branch: a view holder, a view, a model item or a PreferenceStore, cast
     * in onClick to the type paired with action.
     */
    public final Object target;
    /**
     * Selects the switch branch in onClick. Codes 0 to 28 each have their own case, and any other
     * value falls to the default branch, which expects a SelectableListAdapter and a
     * MovieTitleViewHolder.
     */
    public final int action;

    /**
     * Adapter form. The serializable argument is not stored, so only the adapter, the holder and
     * the kind affect what a click does.
     */
    public ClickDispatcher(Adapter host, Serializable serializable, ViewHolder holder, int kind) {
        this.action = kind;
        source = host;
        target = holder;
    }

    /**
     * General form for branches whose objects are not an adapter and holder pair, for example an
     * activity with a PreferenceStore or a CheckBox.
     */
    public ClickDispatcher(int kind, Object source, Object target) {
        this.action = kind;
        this.source = source;
        this.target = target;
    }

    /**
     * Fixes the action to 22, the notification branch. The NotificationItem is not stored, because
     * that branch works from the holder's b() value instead.
     */
    public ClickDispatcher(MixedListAdapter adapter, NotificationViewHolder holder, NotificationItem item) {
        this.action = 22;
        source = adapter;
        target = holder;
    }

    /**
     * Each case casts source and target first, so a mismatched pairing fails with
     * ClassCastException before any preference, static field or activity is touched.
     */
    @Override
    public void onClick(View v) {
        switch (action) {
            // Play and pause toggle for the embedded YouTube player.
            case 0: {
                PlaybackState playbackState = (PlaybackState) source;
                ImageView imageView = (ImageView) target;
                bf.YouTubePlayer player = playbackState.player;
                // The tracker's state is read at click time, so the branch follows the player's
                // last reported state rather than the icon currently shown.
                bf.PlayerState playbackStateType = playbackState.tracker.state;
                // The icon shows what the next tap will do. While PLAYING it becomes play and
                // pauseVideo is sent; in any other state it becomes pause and playVideo is sent.
                if (playbackStateType == bf.PlayerState.PLAYING) {
                    imageView.setImageResource(R.drawable.ic_play);
                    WebViewYouTubePlayer webPlayer = (WebViewYouTubePlayer) player;
                    webPlayer.b(webPlayer.a, "pauseVideo");
                } else {
                    imageView.setImageResource(R.drawable.ic_pause);
                    WebViewYouTubePlayer webPlayer = (WebViewYouTubePlayer) player;
                    webPlayer.b(webPlayer.a, "playVideo");
                }
                break;
            }
            case 1: {
                // Opens a problem report whose subject is the series name after the prefix "Series
                // - ".
                DetailsSeriesActivity activity = (DetailsSeriesActivity) source;
                SeriesInfo item = (SeriesInfo) target;
                new ProblemReport(activity).show("Series - " + item.name);
                break;
            }
            case 2: {
                // Saves the live format held by the activity through
                // PreferenceStore.setLiveFormat. The ActivityRunnable with code 10 runs half a
                // second later on the thread that built the Handler, and that thread needs a
                // Looper.
                SettingFormatActivity activity = (SettingFormatActivity) source;
                PreferenceStore settingsPrefs = (PreferenceStore) target;
                settingsPrefs.setLiveFormat(activity.liveFormat);

                // Hiding tv_save while pb_save shows gives feedback during the 500 ms delay. A
                // GONE view also cannot be pressed again in that time.
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityRunnable(activity, 10), 500L);
                break;
            }
            case 3: {
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) source;
                // The checkbox state is read at click time and written under is_screen through the
                // store's editor. apply() updates the in-memory preferences at once and writes to
                // disk in the background.
                CheckBox checkBox = (CheckBox) target;
                PreferenceStore settingsPrefs = activity.settingsPrefs;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) settingsPrefs.editor;
                editor.putBoolean("is_screen", checkBox.isChecked());
                editor.apply();
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityRunnable(activity, 12), 500L);
                break;
            }
            case 4: {
                // Same save pattern as the format branch. It stores the activity's
                // hardwareDecoding flag under hardware_decoding and posts ActivityRunnable code 14
                // after the same 500 ms delay.
                SettingPlayerActivity activity = (SettingPlayerActivity) source;
                PreferenceStore settingsPrefs = (PreferenceStore) target;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) settingsPrefs.editor;
                editor.putBoolean("hardware_decoding", activity.hardwareDecoding);
                editor.apply();

                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityRunnable(activity, 14), 500L);
                break;
            }
            case 5: {
                // Stores is24HourFormat under time_format with apply(), then shows the progress
                // bar and posts ActivityRunnable code 15.
                SettingTimeFormatActivity activity = (SettingTimeFormatActivity) source;
                PreferenceStore settingsPrefs = (PreferenceStore) target;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) settingsPrefs.editor;
                editor.putBoolean("time_format", activity.is24HourFormat);
                editor.apply();

                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityRunnable(activity, 15), 500L);
                break;
            }
            case 6: {
                SignInActivity activity = (SignInActivity) source;
                ImageView imageView = (ImageView) target;
                // The flag is flipped before it is read, so the first tap on a hidden password
                // shows it. False becomes true, the visibility icon is set, and
                // HideReturnsTransformationMethod displays the plain text; the next tap restores
                // the masked form.
                activity.isPasswordVisible = !activity.isPasswordVisible;
                if (activity.isPasswordVisible) {
                    imageView.setImageResource(R.drawable.ic_login_visibility);
                    activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imageView.setImageResource(R.drawable.ic_login_visibility_off);
                    activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            }
            case 7: {
                // Home movie row. The item is fetched from adapter.items before the listener runs,
                // so an index outside the list throws IndexOutOfBoundsException and a
                // non-MovieItem entry throws ClassCastException before the listener is told.
                HomeSectionAdapter adapter = (HomeSectionAdapter) source;
                MovieCardViewHolder holder = (MovieCardViewHolder) target;
                OnIndexSelectedListener listener = (OnIndexSelectedListener) adapter.listener;
                MovieItem item = (MovieItem) adapter.items.get(holder.b());
                listener.onItemClick(holder.b());
                break;
            }
            case 8: {
                // Same forwarding as the movie row, except that the entry must be a SeriesItem and
                // the listener is a PositionListener.
                HomeSectionAdapter adapter = (HomeSectionAdapter) source;
                MovieCardHolder holder = (MovieCardHolder) target;
                PositionListener listener = (PositionListener) adapter.listener;
                SeriesItem item = (SeriesItem) adapter.items.get(holder.b());
                listener.onItemClick(holder.b());
                break;
            }
            case 9: {
                // Catch-up EPG row. It builds a timeshift URL from the programme's start and end
                // and plays it in ExoPlayerActivity.
                EpgAdapter adapter = (EpgAdapter) source;
                MovieStarViewHolder holder = (MovieStarViewHolder) target;
                CatchUpEpgListener helper = (CatchUpEpgListener) adapter.listener;
                EpgItem item = (EpgItem) adapter.items.get(holder.b());
                int position = holder.b();

                CatchUpEpgActivity activity = helper.activity;
                // Only programmes whose playable field equals 1 start playback; taps on any other
                // row do nothing.
                if (activity.epgItems.get(position).playable == 1) {
                    try {
                        // dfFull parses the stored start and end strings. dfTitle writes the start
                        // with a colon between date and time, and that text becomes the URL's
                        // start parameter.
                        SimpleDateFormat dfFull = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat dfTitle = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat dfTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

                        // A start or end string that does not match yyyy-MM-dd HH:mm:ss makes
                        // parse throw ParseException, which the catch below turns into a toast.
                        Date d1 = dfFull.parse(activity.epgItems.get(position).start);
                        Date d2 = dfFull.parse(activity.epgItems.get(position).end);
                        if (d1 != null && d2 != null) {
                            String s1 = dfTime.format(d1);
                            String s2 = dfTime.format(d2);
                            String baseTitle = dfTitle.format(d1);

                            if (d1 != null && d2 != null) {
                                // Duration is in whole minutes and truncated. For example, a
                                // programme from 20:00:00 to 21:30:45 spans 5,445,000 ms, and
                                // 5445000 / 60000 gives 90.
                                long mill = d2.getTime() - d1.getTime();
                                String duration = String.valueOf(mill / 60000L);

                                // Timeshift URL: the account's escaped login, start time and duration in minutes
                                String showUrl = activity.prefs.getServerUrl("") + "streaming/timeshift.php?" + CryptoUtils.buildKey(activity.prefs.getUserName(),
                                        activity.prefs.getPassword()) + "&stream=" + activity.streamId +
                                        "&start=" + baseTitle + "&duration=" + duration;

                                // The player gets player_type single. The programme title passes
                                // through EncrypterUtils.decodeBase64 before it is sent as
                                // video_name, and the timeshift URL goes in video_url.
                                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                                intent.putExtra("player_type", "single");
                                intent.putExtra("video_name", EncrypterUtils.decodeBase64(activity.epgItems.get(position).title));
                                intent.putExtra("video_url", showUrl);
                                activity.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while parsing, building the URL or starting the player shows
                        // one generic toast. The EPG list itself is left as it was.
                        Toasty.makeText(activity, "Error inesperado", 0);
                    }
                }
                break;
            }
            case 10: {
                // Finds the clicked category's index with a linear search on id. The first
                // matching entry wins, and if none matches the listener receives -1. For example,
                // ids "all", "5", "7" with "5" clicked stop the loop at i = 1.
                CategoryItem categoryItem = (CategoryItem) target;
                String categoryId = categoryItem.id;
                CategoryAdapter adapter = (CategoryAdapter) source;
                CategorySelectListener listener = (CategorySelectListener) adapter.listener;
                List list = adapter.items;
                int index = -1;

                for (int i = 0; i < list.size(); i++) {
                    if (categoryId.equals(((CategoryItem) list.get(i)).id)) {
                        index = i;
                        break;
                    }
                }

                listener.onItemClick(index);
                break;
            }
            case 11: {
                // Live card tap. It checks that the entry is a CardItem, then forwards the
                // holder's b() value to the adapter's callback.
                LiveListAdapter adapter = (LiveListAdapter) source;
                LiveCardViewHolder holder = (LiveCardViewHolder) target;
                IndexSelectListener listener = (IndexSelectListener) adapter.callback;
                CardItem item = (CardItem) adapter.items.get(holder.b());
                listener.onSelect(holder.b());
                break;
            }
            case 12: {
                // Channel list on the two-pane EPG screen, where the adapter's listener carries
                // the activity in its target field.
                SelectableListAdapter adapter = (SelectableListAdapter) source;
                LiveViewHolder holder = (LiveViewHolder) target;
                EventDispatcher listener = (EventDispatcher) adapter.listener;
                CardItem item = (CardItem) ((List) adapter.data).get(holder.b());
                int position = holder.b();

                EPGTwoActivity activity = (EPGTwoActivity) listener.target;
                // The position goes into both the activity and its channelAdapter so the
                // highlighted row and the activity agree. The adapter is redrawn, and only then is
                // the EPG for that channel loaded.
                activity.selectedPosition = position;
                SelectableListAdapter channelAdapter = activity.channelAdapter;
                channelAdapter.selectedPosition = position;
                channelAdapter.notifyDataSetChanged();
                activity.loadEpg(position);
                break;
            }
            case 13: {
                // Channel list inside the live player. The index is written to the static
                // AppConfig.position before playCurrentChannel runs, and the adapter highlight
                // moves only if that call returns normally.
                SelectableListAdapter adapter = (SelectableListAdapter) source;
                LiveOptionViewHolder holder = (LiveOptionViewHolder) target;
                try {
                    LivePlayerListener listener = (LivePlayerListener) adapter.listener;
                    int position = holder.b();
                    ExoPlayerLiveActivity activity = listener.activity;
                    AppConfig.position = position;
                    activity.playCurrentChannel();
                    adapter.selectedPosition = holder.b();
                    adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                    // selection is left unchanged
                }
                break;
            }
            case 14: {
                // Clear-data menu. The row title is compared with each localized string resource
                // in turn. The first five titles map to the preference keys passed to clearData,
                // and any other non-null title is treated as the cache entry.
                MixedListAdapter adapter = (MixedListAdapter) source;
                TextViewHolder holder = (TextViewHolder) target;
                EventDispatcher eventDispatcher = (EventDispatcher) adapter.listener;
                int position = holder.b();

                SettingClearDataActivity settingClearData = (SettingClearDataActivity) eventDispatcher.target;
                String title = settingClearData.items.get(position).title;
                if (title != null) {
                    if (title.equals(settingClearData.getResources().getString(R.string.clear_channels))) {
                        // Boolean.TRUE.equals treats a null flag as not yet cleared. The flag is
                        // set before clearData, so a second tap on the same row in this activity
                        // shows the already-cleared toast instead of clearing again; the four rows
                        // below follow the same pattern.
                        if (Boolean.TRUE.equals(settingClearData.isChannelsCleared)) {
                            Toasty.makeText(settingClearData, settingClearData.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearData.isChannelsCleared = Boolean.TRUE;
                            settingClearData.clearData("recent_live", settingClearData.getResources().getString(R.string.clear_channels));
                        }
                    } else if (title.equals(settingClearData.getResources().getString(R.string.clear_movies))) {
                        if (Boolean.TRUE.equals(settingClearData.isMoviesCleared)) {
                            Toasty.makeText(settingClearData, settingClearData.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearData.isMoviesCleared = Boolean.TRUE;
                            settingClearData.clearData("recent_movie", settingClearData.getResources().getString(R.string.clear_movies));
                        }
                    } else if (title.equals(settingClearData.getResources().getString(R.string.clear_series))) {
                        if (Boolean.TRUE.equals(settingClearData.isSeriesCleared)) {
                            Toasty.makeText(settingClearData, settingClearData.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearData.isSeriesCleared = Boolean.TRUE;
                            settingClearData.clearData("recent_series", settingClearData.getResources().getString(R.string.clear_series));
                        }
                    } else if (title.equals(settingClearData.getResources().getString(R.string.clear_playback_movies))) {
                        if (Boolean.TRUE.equals(settingClearData.isMoviePlaybackCleared)) {
                            Toasty.makeText(settingClearData, settingClearData.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearData.isMoviePlaybackCleared = Boolean.TRUE;
                            settingClearData.clearData("movie_seek", settingClearData.getResources().getString(R.string.clear_playback_movies));
                        }
                    } else if (title.equals(settingClearData.getResources().getString(R.string.clear_playback_episodes))) {
                        if (Boolean.TRUE.equals(settingClearData.isEpisodePlaybackCleared)) {
                            Toasty.makeText(settingClearData, settingClearData.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearData.isEpisodePlaybackCleared = Boolean.TRUE;
                            settingClearData.clearData("epi_seek", settingClearData.getResources().getString(R.string.clear_playback_episodes));
                        }
                    } else {
                        // The cache counts as empty only when cacheSize is exactly the text "0
                        // MB". Any other text, such as "0.5 MB", starts AsyncLoadTask with code 8.
                        if (settingClearData.cacheSize.equals("0 MB")) {
                            Toasty.makeText(settingClearData, settingClearData.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            new AsyncLoadTask(settingClearData, 8).execute();
                        }
                    }
                }
                break;
            }
            case 15: {
                // Plays a downloaded file with player_type download. Name and url come from the
                // activity's downloads list at the holder's index, so that list must be in the
                // same order as the adapter's items.
                MovieListAdapter adapter = (MovieListAdapter) source;
                MovieTitleViewHolder holder = (MovieTitleViewHolder) target;
                DownloadClickListener listener = (DownloadClickListener) adapter.listener;
                DownloadItem item = (DownloadItem) adapter.items.get(holder.b());
                int position = holder.b();

                DownloadActivity activity = (DownloadActivity) listener.activity;
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "download");
                intent.putExtra("video_name", activity.downloads.get(position).name);
                intent.putExtra("video_url", activity.downloads.get(position).url);
                activity.startActivity(intent);
                break;
            }
            case 16: {
                // Single-pane EPG screen. The row index goes to the activity's selectEpg with true
                // as the second argument.
                EpgListAdapter epgListAdapter = (EpgListAdapter) source;
                EpgViewHolder epgViewHolder = (EpgViewHolder) target;
                EPGScrollListener helper = (EPGScrollListener) epgListAdapter.listener;
                int position = epgViewHolder.b();
                EPGOneActivity activity = helper.activity;
                activity.selectEpg(position, true);
                break;
            }
            case 17: {
                // Stream chooser inside the video player. It follows the same order as the live
                // channel case: AppConfig.videoStreamIndex is written before playSelectedStream,
                // and the highlight moves only if that call does not throw.
                SelectableListAdapter adapter = (SelectableListAdapter) source;
                CompactMovieHolder compactMovieHolder = (CompactMovieHolder) target;
                try {
                    VisibilityListener listener = (VisibilityListener) adapter.listener;
                    int position = compactMovieHolder.b();
                    ExoPlayerActivity activity = listener.activity;
                    AppConfig.videoStreamIndex = position;
                    activity.playSelectedStream();
                    adapter.selectedPosition = compactMovieHolder.b();
                    adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                    // selection is left unchanged
                }
                break;
            }
            case 18: {
                // Sports card for a movie. The entry must be a MovieItem, and the index goes to
                // the adapter's SportsHolder.
                MovieCardAdapter cardListAdapter = (MovieCardAdapter) source;
                MovieStarViewHolder imageViewHolder = (MovieStarViewHolder) target;
                SportsHolder holdersAndAdapter = (SportsHolder) cardListAdapter.listener;
                MovieItem item = (MovieItem) cardListAdapter.items.get(imageViewHolder.b());
                int position = imageViewHolder.b();

                holdersAndAdapter.onItemClick(position);
                break;
            }
            case 19: {
                // Sports card for a series. It differs from the previous case only in the holder
                // type and in expecting a SeriesItem entry.
                MovieCardAdapter cardListAdapter = (MovieCardAdapter) source;
                CompactMovieHolder imageViewHolder = (CompactMovieHolder) target;
                SportsHolder holdersAndAdapter = (SportsHolder) cardListAdapter.listener;
                SeriesItem item = (SeriesItem) cardListAdapter.items.get(imageViewHolder.b());
                int position = imageViewHolder.b();

                holdersAndAdapter.onItemClick(position);
                break;
            }
            case 20: {
                // Rated movie card. The index is forwarded to a ClickListener after the entry is
                // checked to be a MovieItem.
                MovieCardAdapter cardListAdapter = (MovieCardAdapter) source;
                MovieRatingHolder imageViewHolder = (MovieRatingHolder) target;
                ClickListener listener = (ClickListener) cardListAdapter.listener;
                MovieItem item = (MovieItem) cardListAdapter.items.get(imageViewHolder.b());
                listener.onItemClick(imageViewHolder.b());
                break;
            }
            case 21: {
                // A cast member tap shows a short toast with that member's name. The name is read
                // from helper.items, not adapter.items, so both lists must be indexed the same
                // way.
                MixedListAdapter adapter = (MixedListAdapter) source;
                CastViewHolder holder = (CastViewHolder) target;
                ListClickHandler helper = (ListClickHandler) adapter.listener;
                CastItem item = (CastItem) adapter.items.get(holder.b());
                int position = holder.b();

                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) helper.activity;
                ArrayList<CastItem> castItemArrayList = (ArrayList<CastItem>) helper.items;
                Toast.makeText(detailsMovieActivity, castItemArrayList.get(position).name, Toast.LENGTH_SHORT).show();
                break;
            }
            case 22: {
                // A b() value of -1 skips the launch. Otherwise the index is stored in
                // AppConfig.notificationIndex before NotificationsWebActivity starts. The intent
                // carries no extras, so that static field is the only place the index is kept.
                MixedListAdapter mixedListAdapter = (MixedListAdapter) source;
                NotificationViewHolder holder = (NotificationViewHolder) target;
                int position = holder.b();
                if (position != -1) {
                    app.callbacks.CastSessionListener callback = (app.callbacks.CastSessionListener) mixedListAdapter.listener;
                    AppConfig.notificationIndex = position;
                    Context context = (NotificationsActivity) callback.owner;
                    context.startActivity(new Intent(context, NotificationsWebActivity.class));
                }
                break;
            }
            case 23: {
                // VPN profile tap. An empty config shows the missing-config error. Otherwise both
                // username and password must be non-empty before VpnHelper.startVpn gets the
                // config and the credentials; TextUtils.isEmpty also treats null as empty.
                MixedListAdapter adapter = (MixedListAdapter) source;
                VpnProfile profile = (VpnProfile) target;
                OpenVPNProfileActivity activity = (OpenVPNProfileActivity) ((app.callbacks.CastSessionListener) adapter.listener).owner;

                String ovpn = profile.config;
                if (ovpn.isEmpty()) {
                    Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_vpn_config_missing), Toast.LENGTH_SHORT);
                } else {
                    String user = profile.username;
                    String pass = profile.password;
                    if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
                        VpnHelper.startVpn(activity, ovpn, user, pass);
                    } else {
                        Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_vpn_profile_incomplete), Toast.LENGTH_SHORT);
                    }
                }
                break;
            }
            case 24: {
                // Radio station tap. The index and a fresh copy of the activity's radioItems go
                // into static AppConfig fields before playRadio runs.
                RadioListAdapter adapter = (RadioListAdapter) source;
                RadioCardViewHolder holder = (RadioCardViewHolder) target;
                RadioActivityHolder holdersAndAdapter = adapter.listener;
                CardItem item = (CardItem) adapter.items.get(holder.b());
                int position = holder.b();

                RadioActivity radioActivity = holdersAndAdapter.activity;
                AppConfig.radioIndex = position;
                // clear() before addAll replaces the previous list instead of appending to it.
                // Without it, every tap would add another copy of the stations and shift which
                // entry radioIndex points at.
                AppConfig.radioList.clear();
                AppConfig.radioList.addAll(radioActivity.radioItems);
                radioActivity.playRadio();
                break;
            }
            case 25: {
                // Filter chip. It stores the selected RadioItem's id in the adapter's columnWidth
                // field and redraws every row.
                LiveListAdapter adapter = (LiveListAdapter) source;
                FilterViewHolder holder = (FilterViewHolder) target;
                RadioItem selectedItem = (RadioItem) adapter.items.get(holder.b());
                adapter.columnWidth = selectedItem.id;
                adapter.notifyDataSetChanged();
                break;
            }
            case 26: {
                // Season tab on the series details screen.
                SelectableListAdapter adapter = (SelectableListAdapter) source;
                SeasonViewHolder holder = (SeasonViewHolder) target;
                List list = (List) adapter.data;
                SeasonItem item = (SeasonItem) list.get(holder.b());

                // An entry whose id is "0" is ignored, so its tab is never highlighted and no
                // episodes are loaded for it.
                if (!item.id.equals("0")) {
                    SeasonClickListener listener = (SeasonClickListener) adapter.listener;
                    int position = holder.b();
                    DetailsSeriesActivity activity = listener.activity;
                    // The season id is read from activity.seasons at the same index as the
                    // adapter's data. loadEpisodes runs before the highlight moves to the tapped
                    // tab.
                    activity.seasonId = activity.seasons.get(position).id;
                    activity.loadEpisodes();
                    adapter.selectedPosition = holder.b();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 27: {
                // Login method picker. The tapped row's title is compared against localized string
                // resources in a fixed order, and the first equal one decides which screen opens.
                MixedListAdapter mixedListAdapter = (MixedListAdapter) source;
                LoginOptionViewHolder holder = (LoginOptionViewHolder) target;
                ListClickHandler helper = (ListClickHandler) mixedListAdapter.listener;
                LoginItem item = (LoginItem) ((ArrayList) mixedListAdapter.items).get(holder.b());
                int position = holder.b();

                SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity) helper.activity;
                ArrayList<LoginItem> loginItemArrayList = (ArrayList<LoginItem>) helper.items;
                Intent intent;
                String title = loginItemArrayList.get(position).title;
                if (title != null) {
                    // Sign-in style targets start with FLAG_ACTIVITY_CLEAR_TOP and the picker is
                    // finished afterwards, so back does not return to it. The downloads and gift
                    // card options leave the picker open underneath.
                    if (title.equals(selectPlayerActivity.getString(R.string.login_with_xtream_codes))) {
                        intent = new Intent(selectPlayerActivity, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The from extra is the only thing that tells the two SignInActivity
                        // entries apart: xtream here, stream for the next option.
                        intent.putExtra("from", "xtream");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (title.equals(selectPlayerActivity.getString(R.string._1_stream))) {
                        intent = new Intent(selectPlayerActivity, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "stream");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (title.equals(selectPlayerActivity.getString(R.string.m3u_playlist))) {
                        intent = new Intent(selectPlayerActivity, AddPlaylistActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (title.equals(selectPlayerActivity.getString(R.string.login_with_device_id))) {
                        intent = new Intent(selectPlayerActivity, SignInDeviceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (title.equals(selectPlayerActivity.getString(R.string.play_single_stream))) {
                        intent = new Intent(selectPlayerActivity, AddSingleURLActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (title.equals(selectPlayerActivity.getString(R.string.list_users))) {
                        intent = new Intent(selectPlayerActivity, UsersListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (title.equals(selectPlayerActivity.getString(R.string._downloads))) {
                        intent = new Intent(selectPlayerActivity, DownloadActivity.class);
                        selectPlayerActivity.startActivity(intent);
                    } else if (title.equals(selectPlayerActivity.getString(R.string._local_storage))) {
                        // Before local storage opens, login_type is set to videos in the
                        // APPLICATION_ID_sp_lantevik preferences file with apply().
                        new SessionPrefs(selectPlayerActivity);
                        SharedPreferences.Editor editor = selectPlayerActivity
                                .getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE).edit();
                        editor.putString("login_type", "videos");
                        editor.apply();
                        intent = new Intent(selectPlayerActivity, LocalStorageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (title.equals(selectPlayerActivity.getString(R.string.activate_with_giftcard))) {
                        intent = new Intent(selectPlayerActivity, GiftCardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                    } else {
                        // Any other title is looked up among the custom links by exact title
                        // match. The loop stops at the first match, and a title with no matching
                        // link, or an empty or null link list, does nothing.
                        ArrayList linkArrayList = selectPlayerActivity.customLinks;
                        if (linkArrayList != null && !linkArrayList.isEmpty()) {
                            for (int i = 0; i < selectPlayerActivity.customLinks.size(); i++) {
                                LinkItem link = selectPlayerActivity.customLinks.get(i);
                                String linkName = link.title;
                                String url = link.url;
                                if (title.equals(linkName)) {
                                    // Links of type internal open in WebActivity with their URL
                                    // and page title. All other types go to whatever app handles
                                    // ACTION_VIEW for the parsed URI, started in a new task.
                                    if ("internal".equals(link.type)) {
                                        Intent webIntent = new Intent(selectPlayerActivity, WebActivity.class);
                                        webIntent.putExtra("web_url", url);
                                        webIntent.putExtra("page_title", link.title);
                                        selectPlayerActivity.startActivity(webIntent);
                                    } else {
                                        try {
                                            Uri uri = Uri.parse(url);
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                                            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            selectPlayerActivity.startActivity(browserIntent);
                                        } catch (ActivityNotFoundException e) {
                                            Toasty.makeText(selectPlayerActivity, "No se encontr\u00f3 una app para abrir el enlace", 0);
                                        } catch (Exception e) {
                                            Toasty.makeText(selectPlayerActivity, "URL inv\u00e1lida", 0);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 28: {
                // Series card with a rating. The index goes to an IndexCallback after the entry is
                // checked to be a SeriesItem.
                MovieCardAdapter cardListAdapter = (MovieCardAdapter) source;
                MovieRatingViewHolder imageViewHolder = (MovieRatingViewHolder) target;
                IndexCallback holdersAndAdapter = (IndexCallback) cardListAdapter.listener;
                SeriesItem item = (SeriesItem) cardListAdapter.items.get(imageViewHolder.b());
                holdersAndAdapter.onSelect(imageViewHolder.b());
                break;
            }
            default: {
                // Login type chooser on the sign-in screen.
                SelectableListAdapter adapter = (SelectableListAdapter) source;
                MovieTitleViewHolder holder = (MovieTitleViewHolder) target;
                // In this branch the adapter's data field holds the listener and extraData holds
                // the item list, the reverse of the other SelectableListAdapter branches.
                EventDispatcher listener = (EventDispatcher) adapter.data;
                LoginOption item = (LoginOption) ((ArrayList) adapter.extraData).get(holder.b());
                int position = holder.b();

                SignInActivity signInActivity = (SignInActivity) listener.target;

                // The URL field is cleared only when option 0 is chosen while the URL layout is
                // hidden. Switching back to option 0 starts with an empty field, but tapping it
                // again while it is shown keeps the typed URL.
                if (signInActivity.urlLayout.getVisibility() == View.GONE && position == 0) {
                    signInActivity.urlInput.setText("");
                }

                // Only option 0 shows the URL layout, and every other position hides it.
                signInActivity.urlLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                SelectableListAdapter loginTypeAdapter = signInActivity.loginTypeAdapter;
                // hasSelection, selectedPosition and notifyDataSetChanged together move the
                // highlight to the tapped login type.
                loginTypeAdapter.hasSelection = Boolean.TRUE;
                loginTypeAdapter.selectedPosition = position;
                loginTypeAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
