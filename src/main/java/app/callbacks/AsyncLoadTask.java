/*
 * Loads data for one of several list screens and then shows it, with taskType choosing both the
 * screen and the work. owner is cast in every branch to the screen class that job belongs to, and
 * that screen's public fields carry the state. onPreExecute shows the screen's progress dialog or
 * hides views. doInBackground fills the screen's lists and returns "1" or "0". onPostExecute
 * builds the adapter, search field or empty state from those same lists. A job only works when the
 * three run in that order on the same instance, since each later step reads what the earlier one
 * left in the screen's fields.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import latvtuya.appcom.R;

import app.ui2.CategoryAdapter;
import adapter.CheckCategoryAdapter;
import app.ui2.SelectableListAdapter;
import adapter.ListItemAdapter;
import adapters.UrlListAdapter;
import app.ui2.MovieListAdapter;
import app.base.BaseActivity;
import cache.CacheUtils;
import callbacks.ItemClickCallback;
import collectors.UniqueItemCollector;
import common.BaseAsyncTask;
import app.utils.CryptoUtils;
import common.SearchTextWatcher;
import app.listeners.EventDispatcher;
import model.Category;
import model.DateItem;
import model.DownloadItem;
import model.VideoItem;
import app.data.PreferenceReader;
import streams.StreamAdapter;

import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import lantevik.streambox.activity.CategoriesActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.ParentalCategoriesActivity;
import lantevik.streambox.activity.SettingClearDataActivity;
import lantevik.streambox.activity.SingleStreamActivity;
import lantevik.streambox.activity.UsersListActivity;
import lantevik.streambox.utils.helper.ItemCollector;

/**
 * One instance serves one job; pairing a taskType with an owner of another class makes the first
 * cast throw ClassCastException, and in doInBackground that cast sits outside the try.
 */
public final class AsyncLoadTask extends BaseAsyncTask {

    public final BaseActivity owner;
    /**
     * Values 0 to 9 have their own cases in doInBackground and onPostExecute, and every other
     * value, negative ones included, falls to the UsersListActivity default branch; onPreExecute
     * has cases only for 0 to 8, so other values show nothing before the load.
     */
    public final int taskType;

    public AsyncLoadTask(BaseActivity ownerActivity, int taskType) {
        super(0);
        this.taskType = taskType;
        owner = ownerActivity;
    }

    @Override
    public void onPreExecute() {
        // Each case here shows the progress dialog that the matching onPostExecute branch
        // dismisses once loading ends.
        switch (taskType) {
            case 0: {
                CatchUpActivity activity = (CatchUpActivity) owner;
                activity.progressDialog.show();
                break;
            }
            case 1: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) owner;
                // A dialog cannot be shown over a closing activity, so this job skips it when the
                // screen is already finishing.
                if (!activity.isFinishing()) {
                    activity.progressDialog.show();
                }
                break;
            }
            case 2: {
                CatchUpLiveActivity activity = (CatchUpLiveActivity) owner;
                activity.progressDialog.show();
                break;
            }
            case 3: {
                CategoriesActivity activity = (CategoriesActivity) owner;
                activity.progressDialog.show();
                break;
            }
            case 4: {
                DownloadActivity activity = (DownloadActivity) owner;
                // items is emptied before the rescan so that running the job again rebuilds the
                // download list instead of adding to it; both the list and the empty view stay
                // hidden until onPostExecute picks which one to show.
                activity.items.clear();
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.progressDialog.show();
                break;
            }
            case 5: {
                FilterCategoriesActivity activity = (FilterCategoriesActivity) owner;
                activity.progressDialog.show();
                break;
            }
            case 6: {
                LocalStorageActivity activity = (LocalStorageActivity) owner;
                // The list stays hidden during the scan and is filled again through setVideos in
                // onPostExecute.
                activity.recyclerView.setVisibility(View.GONE);
                activity.progressDialog.show();
                break;
            }
            case 7: {
                ParentalCategoriesActivity activity = (ParentalCategoriesActivity) owner;
                activity.progressDialog.show();
                break;
            }
            case 8: {
                SettingClearDataActivity activity = (SettingClearDataActivity) owner;
                activity.progressDialog.show();
                break;
            }
        }
    }

    @Override
    public final String doInBackground() {
        // Every case starts from "0" and reaches "1" only when its outer try finishes; an
        // exception is swallowed, so a failed load still returns normally and leaves whatever it
        // had already added in the screen's lists.
        switch (taskType) {
            case 0: {
                String status = "0";
                CatchUpActivity activity = (CatchUpActivity) owner;
                try {
                    // Clearing first keeps a repeated run from appending a second copy of the
                    // channels.
                    if (!activity.items.isEmpty()) {
                        activity.items.clear();
                    }
                    // Channels are gathered in a local list and added in one step; a read that
                    // throws after collecting, say, three channels is swallowed by the inner
                    // catch, so those three are still shown and the status is "1".
                    ArrayList channels = new ArrayList<>();
                    HashSet seen = new HashSet<>();
                    try {
                        activity.db.readItems(new UniqueItemCollector(activity.db, seen, channels, 7));
                    } catch (Exception e) {
                        // Ignore.
                    }
                    activity.items.addAll(channels);
                    // The reverse runs only when the database reports reversed order; for example
                    // [A, B, C] is shown as [C, B, A].
                    if (!activity.items.isEmpty() && activity.db.isOrderReversed()) {
                        Collections.reverse(activity.items);
                    }
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }
            case 1: {
                String status = "0";
                CatchUpEpgActivity activity = (CatchUpEpgActivity) owner;
                try {
                    // Each EPG entry's start time gives two strings, a short month-and-day label
                    // for the tab and a full year-month-day string kept with it for fetching that
                    // day, both in the device's default locale.
                    SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
                    SimpleDateFormat fetchFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // The set is keyed on the display label, so several entries on the same day
                    // give one DateItem holding the first entry's fetch date, and tabs come out in
                    // the order their day first appears in epgItems.
                    Set<String> dateSet = new HashSet<>();
                    for (int i = 0; i < activity.epgItems.size(); i++) {
                        // A null result skips the entry, while a parse that throws ends the loop,
                        // keeps the dates already added and returns "0".
                        Date date = activity.dateParser.parse(activity.epgItems.get(i).start);
                        if (date == null) continue;
                        String label = displayFormat.format(date);
                        String fetchDate = fetchFormat.format(date);
                        if (!dateSet.contains(label)) {
                            dateSet.add(label);
                            activity.dateItems.add(new DateItem(label, fetchDate));
                        }
                    }
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }
            case 2: {
                String status = "0";
                CatchUpLiveActivity activity = (CatchUpLiveActivity) owner;
                try {
                    if (!activity.items.isEmpty()) {
                        activity.items.clear();
                    }
                    String catId = activity.catId;
                    ArrayList streams = new ArrayList<>();
                    // With no category id nothing is read, items stay empty, the status is still
                    // "1", and onPostExecute shows the empty state.
                    if (catId != null && !catId.isEmpty()) {
                        try {
                            activity.db.readItems(new ItemCollector(1, catId, streams));
                        } catch (Exception e) {
                            // Ignore.
                        }
                    }
                    activity.items.addAll(streams);
                    if (!activity.items.isEmpty() && activity.db.isOrderReversed()) {
                        Collections.reverse(activity.items);
                    }
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }
            case 3: {
                String status = "0";
                CategoriesActivity activity = (CategoriesActivity) owner;
                try {
                    // items is appended to and not cleared here, so this job expects the list to
                    // be empty when it starts.
                    activity.items.addAll(activity.db.getCategories("json_live_cat", ""));

                    if (!activity.items.isEmpty() && activity.db.isOrderReversed()) {
                        Collections.reverse(activity.items);
                    }
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }
            case 4: {
                String status = "0";
                DownloadActivity activity = (DownloadActivity) owner;
                try {
                    List<DownloadItem> deviceCache = new ArrayList<>();
                    // Movies come first and episodes after; a temp file is matched to the first
                    // record whose streamId begins its name (the download service names it
                    // "{streamId}_{name}").
                    deviceCache.addAll(activity.dbHelper.getDownloads("download_movie"));
                    deviceCache.addAll(activity.dbHelper.getDownloads("download_episode"));

                    // Temp files live in a "temp" folder under the app's external files directory,
                    // and only download records with a matching file there end up listed.
                    File tempFolder = activity.getExternalFilesDir("");
                    assert tempFolder != null;
                    String folderPath = tempFolder.getAbsolutePath() + File.separator + "temp";

                    // listFiles returns null when the folder is missing or is not a directory;
                    // then nothing is added and the status is still "1".
                    File[] tempList = new File(folderPath).listFiles();

                    if (tempList != null) {
                        for (File tempListFile : tempList) {
                            for (int i = 0; i < deviceCache.size(); i++) {
                                // The id and its "_" must begin the name, so one id that is
                                // contained in another's file name does not match; break keeps
                                // each file to one entry.
                                if (new File(tempListFile.getAbsolutePath()).getName().startsWith(deviceCache.get(i).streamId + "_")) {
                                    DownloadItem data = deviceCache.get(i);
                                    // The path is written onto the record object taken from the
                                    // database list, and that same object is added to items.
                                    data.offlinePath = tempListFile.getAbsolutePath();
                                    activity.items.add(data);
                                    break;
                                }
                            }
                        }
                    }
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }
            case 5: {
                String status = "0";
                FilterCategoriesActivity activity = (FilterCategoriesActivity) owner;
                try {
                    // A page type other than "movie" or "series" loads live categories and live
                    // filters; a null pageType throws in the string switch and is caught,
                    // returning "0".
                    switch (activity.pageType) {
                        case "movie":
                            activity.items.addAll(activity.jsHelper.getCategories("json_movie_cat", ""));
                            // selectedIds is replaced, not merged, with the stored filter ids for
                            // this type, and onPostExecute hands it to CheckCategoryAdapter
                            // together with items.
                            activity.selectedIds = activity.dbHelper.getFilterIds("filter_movie");
                            break;
                        case "series":
                            activity.items.addAll(activity.jsHelper.getCategories("json_series_cat", ""));
                            activity.selectedIds = activity.dbHelper.getFilterIds("filter_series");
                            break;
                        default:
                            activity.items.addAll(activity.jsHelper.getCategories("json_live_cat", ""));
                            activity.selectedIds = activity.dbHelper.getFilterIds("filter_live");
                    }
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }
            case 6: {
                String status = "0";
                LocalStorageActivity activity = (LocalStorageActivity) owner;
                try {
                    // The list is cleared before loading, so if loadVideos throws, allVideos stays
                    // empty and onPostExecute builds only the "all videos" folder.
                    activity.allVideos.clear();
                    activity.allVideos.addAll(LocalStorageActivity.loadVideos(activity));
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }
            case 7: {
                String status = "0";
                ParentalCategoriesActivity activity = (ParentalCategoriesActivity) owner;
                try {
                    // Two switches map the same pageType to two names, first the category source
                    // and then the parental store key; any other value, including "live", uses the
                    // live names.
                    String NAME = "json_live_cat";
                    switch (activity.pageType) {
                        case "series":
                            NAME = "json_series_cat";
                            break;
                        case "movie":
                            NAME = "json_movie_cat";
                            break;
                    }
                    activity.items.addAll(activity.jsHelper.getCategories(NAME, ""));
                    switch (activity.pageType) {
                        case "series":
                            NAME = "parental_series";
                            break;
                        case "movie":
                            NAME = "parental_movie";
                            break;
                        default:
                            NAME = "parental_live";
                    }
                    // Categories whose names CryptoUtils.isParentalContent flags are written to
                    // the parental store before the ids are read back, so they appear among
                    // parentalIds; Boolean.TRUE.equals treats anything but true as not flagged.
                    for (Category item : activity.items) {
                        if (Boolean.TRUE.equals(CryptoUtils.isParentalContent(item.name))) {
                            activity.dbHelper.addParentalCategory(NAME, item.id);
                        }
                    }

                    activity.parentalIds = activity.dbHelper.getParentalIds(NAME);
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }
            case 8: {
                String status = "0";
                SettingClearDataActivity activity = (SettingClearDataActivity) owner;
                try {
                    // Internal and external caches are each emptied with CacheUtils.deleteDir and
                    // then removed, every step in its own try, so a failure on one does not stop
                    // the rest and the job still returns "1".
                    final File cacheDir = activity.getCacheDir();
                    if (cacheDir != null) {
                        try {
                            if (cacheDir.isDirectory()) {
                                CacheUtils.deleteDir(cacheDir);
                            }
                        } catch (Exception ignored) {}
                        try {
                            cacheDir.delete();
                        } catch (Exception ignored) {}
                    }
                    // getExternalCacheDir returns null when shared storage is not available, and
                    // that folder is then skipped.
                    final File extCache = activity.getExternalCacheDir();
                    if (extCache != null) {
                        try {
                            if (extCache.isDirectory()) {
                                CacheUtils.deleteDir(extCache);
                            }
                        } catch (Exception ignored) {}
                        try {
                            extCache.delete();
                        } catch (Exception ignored) {}
                    }
                } catch (Exception e) {
                    return status;
                }
                status = "1";
                return status;
            }

            case 9: {
                String status = "0";
                SingleStreamActivity activity = (SingleStreamActivity) owner;
                try {
                    // Saved stream entries are appended to items, which UrlListAdapter receives in
                    // onPostExecute.
                    activity.items.addAll(activity.dbHelper.getSingleStreams());
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }

            default: {
                String status = "0";
                // Reached for taskType 10 and above and for negative values, so the owner must
                // then be a UsersListActivity.
                UsersListActivity activity = (UsersListActivity) owner;
                try {
                    activity.items.addAll(activity.dbHelper.getUsers());
                    status = "1";
                } catch (Exception e) {
                    // Ignore.
                }
                return status;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Each branch returns at once if the screen is finishing, before dismissing the dialog or
        // touching any view of an activity that is going away.
        switch (taskType) {
            case 0: {
                CatchUpActivity activity = (CatchUpActivity) owner;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                // The adapter and the visible search field are set up only when items were loaded;
                // updateEmptyState runs in both branches.
                if (!activity.items.isEmpty()) {
                    activity.adapter = new ListItemAdapter(false, activity.items, new CatchUpClickListener(activity));
                    activity.recyclerView.setAdapter(activity.adapter);
                    EditText edt_search = activity.findViewById(R.id.edt_search);
                    edt_search.setVisibility(View.VISIBLE);
                    edt_search.setOnEditorActionListener(new SearchEditorListener(activity, 0));
                    edt_search.addTextChangedListener(new SearchTextWatcher(activity, 1));
                    activity.updateEmptyState();
                } else {
                    activity.updateEmptyState();
                }
                break;
            }
            case 1: {
                CatchUpEpgActivity activity = (CatchUpEpgActivity) owner;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (activity.dateItems.isEmpty()) {
                    activity.updateEmptyState(false);
                } else {
                    RecyclerView rv_tab = activity.findViewById(R.id.rv_tab);
                    // The date tabs run in a horizontal row, and nested scrolling is off so the
                    // row does not hand its scrolls to an enclosing scrolling parent.
                    rv_tab.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                    rv_tab.setNestedScrollingEnabled(false);
                    rv_tab.setAdapter(new SelectableListAdapter(activity,activity.dateItems, new EpgDateClickListener(activity) ));
                    // PreferenceReader.elementAt picks a DateItem from the tabs and EpgLoadTask
                    // starts for it right away, so entries for that date load without waiting for
                    // a tab click.
                    DateItem epgDate = PreferenceReader.elementAt(1, activity.dateItems);
                    EpgLoadTask epgAsyncTask = new EpgLoadTask(activity, epgDate);
                    epgAsyncTask.execute();
                    // On a TV box the tab row takes focus so remote-control navigation starts
                    // there.
                    if (DeviceUtils.isTvBox(activity)){
                        rv_tab.requestFocus();
                    }
                }
                break;
            }
            case 2: {
                CatchUpLiveActivity activity = (CatchUpLiveActivity) owner;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (activity.items.isEmpty()) {
                    activity.updateEmptyState();
                } else {
                    // The StreamAdapter is kept in the loader field, where the rest of this screen
                    // can reach it.
                    activity.loader = new StreamAdapter(activity.items, new CatchUpLiveClickListener(activity));
                    activity.recyclerView.setAdapter(activity.loader);
                    EditText edt_search = activity.findViewById(R.id.edt_search);
                    edt_search.setVisibility(View.VISIBLE);
                    edt_search.setOnEditorActionListener(new SearchEditorListener(activity, 1));
                    edt_search.addTextChangedListener(new SearchTextWatcher(activity, 2));
                    activity.updateEmptyState();
                }
                break;
            }
            case 3: {
                CategoriesActivity activity = (CategoriesActivity) owner;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (!activity.items.isEmpty()) {
                    activity.listAdapter = new ListItemAdapter(true, activity.items, new CategoryClickListener(activity));
                    activity.recyclerView.setAdapter(activity.listAdapter);
                    EditText edt_search = activity.findViewById(R.id.edt_search);
                    edt_search.setVisibility(View.VISIBLE);
                    edt_search.setOnEditorActionListener(new SearchEditorListener(activity, 2));
                    edt_search.addTextChangedListener(new SearchTextWatcher(activity, 3));
                    activity.updateEmptyState();
                } else {
                    activity.updateEmptyState();
                }
                break;
            }
            case 4: {
                DownloadActivity activity = (DownloadActivity) owner;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (!activity.items.isEmpty()) {
                    MovieListAdapter adapter = new MovieListAdapter(activity,activity.items, new ItemClickCallback(activity, 27));
                    activity.recyclerView.setAdapter(adapter);
                    // On a TV box the list takes focus so the remote can move through the
                    // downloads at once.
                    if (DeviceUtils.isTvBox(activity)){
                        activity.recyclerView.requestFocus();
                    }
                    activity.updateEmptyState();
                } else {
                    activity.updateEmptyState();
                }
                break;
            }
            case 5: {
                FilterCategoriesActivity activity = (FilterCategoriesActivity) owner;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (!activity.items.isEmpty()) {
                    CheckCategoryAdapter adapter = new CheckCategoryAdapter(activity.items, activity.selectedIds, new EventDispatcher(activity, 16));
                    activity.recyclerView.setAdapter(adapter);
                    activity.updateViews();
                } else {
                    activity.updateViews();
                }
                break;
            }
            case 6: {
                LocalStorageActivity activity = (LocalStorageActivity) owner;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                // The folder list is rebuilt from scratch on every run: first the "all videos"
                // entry, then one entry per distinct parent folder name in the order the videos
                // list them.
                activity.categories.clear();
                activity.categories.add(new Category("all_local", activity.getString(R.string.local_all_videos)));
                Set<String> folderSet = new HashSet<>();
                for (VideoItem item : activity.allVideos) {
                    String path = item.path;
                    // The folder is the text between the last two slashes, so
                    // "/sdcard/Movies/clip.mp4" gives "Movies"; "/clip.mp4" has its only slash at
                    // 0 and "a/b.mp4" has no second slash, so both are skipped, and "//x.mp4"
                    // gives an empty name that is skipped below.
                    int lastSlash = path.lastIndexOf("/");
                    if (lastSlash > 0) {
                        int secondLastSlash = path.lastIndexOf("/", lastSlash - 1);
                        if (secondLastSlash >= 0 && lastSlash > secondLastSlash) {
                            String folderName = path.substring(secondLastSlash + 1, lastSlash);
                            // HashSet.add returns false for a name already seen, so
                            // "/a/Movies/x.mp4" and "/b/Movies/y.mp4" share one "Movies" entry.
                            if (!folderName.isEmpty() && folderSet.add(folderName)) {
                                activity.categories.add(new Category(folderName, folderName));
                            }
                        }
                    }
                }
                activity.categoryAdapter = new CategoryAdapter(activity, activity.categories, new LocalStorageCallback(activity) );
                activity.folderRecyclerView.setAdapter(activity.categoryAdapter);
                // Position 0 is the "all videos" entry, and selectedFolder is set to the same
                // localized string given to that entry just before filterByFolder runs.
                activity.categoryAdapter.setSelectedPosition(0);
                activity.selectedFolder = activity.getString(R.string.local_all_videos);
                activity.setVideos(activity.filterByFolder());
                break;
            }
            case 7: {
                ParentalCategoriesActivity activity = (ParentalCategoriesActivity) owner;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                if (!activity.items.isEmpty()) {
                    CheckCategoryAdapter adapter = new CheckCategoryAdapter(activity.items, activity.parentalIds, new ParentalCheckTask(activity));
                    activity.recyclerView.setAdapter(adapter);
                    activity.updateViews();
                } else {
                    activity.updateViews();
                }
                break;
            }
            // The size text is set to zero without re-measuring.
            case 8: {
                SettingClearDataActivity activity = (SettingClearDataActivity) owner;
                if (activity.isFinishing()) return;
                activity.progressDialog.dismiss();
                activity.cacheSize = "0 MB";
                activity.refreshItems();
                Toasty.makeText(activity,activity.getResources().getString(R.string.clear_cache) +" Success",1);
                break;
            }

            case 9: {
                SingleStreamActivity activity = (SingleStreamActivity) owner;
                if (activity.isFinishing()) return;
                if (!activity.items.isEmpty()) {
                    UrlListAdapter adapter = new UrlListAdapter(activity,activity.items, new EventDispatcher(activity, 27));
                    activity.recyclerView.setAdapter(adapter);
                    if (DeviceUtils.isTvBox(activity)){
                        activity.recyclerView.requestFocus();
                    }
                    activity.updateEmptyState();
                } else {
                    activity.updateEmptyState();
                }
                break;
            }

            default: {
                UsersListActivity activity = (UsersListActivity) owner;
                if (activity.isFinishing()) return;
                // Only this branch checks items for null as well as empty, and either case shows
                // the empty state.
                if (activity.items != null && !activity.items.isEmpty()) {
                    SelectableListAdapter adapter = new SelectableListAdapter(activity,activity.items, new EventDispatcher(activity, 28), (byte) 0);
                    activity.recyclerView.setAdapter(adapter);
                    activity.updateEmptyState();
                } else {
                    activity.updateEmptyState();
                }
                break;
            }
        }
    }
}
