/*
 * Collects a playlist name plus either a typed URL or a document-picker file, then starts
 * SportsFetchTask. Its PreferenceStore bundle pairs a UserLoader for the name with a playlist-type
 * UserItem for the source. The permission and picker results go to PlaylistFilePickCallback kinds
 * 0 and 1. playlistUrl holds the picked source once set. showError marks the pick button with the
 * danger background and shows an invalid-file toast.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.a1_2;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.account.SportsFetchTask;
import app.actions.UserLoader;
import app.base.BaseActivity;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.PlaylistFilePickCallback;
import app.helper.Checks;
import app.items.UserItem;
import app.store.PreferenceStore;
import app.utils.CryptoUtils;
import androidx.core.view.ViewCompat;
import latvtuya.appcom.R;

// Adds an M3U playlist by URL or picked file under a name: it is loaded, joins the users list and
// its home opens.
public class AddPlaylistActivity extends BaseActivity {

    public static final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
    public String playlistUrl;
    public TextView fileNameText;
    public View pickButton;
    /**
     * Both launchers are registered during field initialisation, because activity result launchers
     * must be registered before the activity is started.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new a1_2(2), new PlaylistFilePickCallback(this, 0));
    public final ActivityResultLauncher pickLauncher = registerForActivityResult(new a1_2(3), new PlaylistFilePickCallback(this, 1));

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_playlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(1));
        findViewById(R.id.theme_bg).setBackgroundResource(Checks.getThemeBackground(this));
        EditText nameInput = findViewById(R.id.et_playlist_name);
        EditText urlInput = findViewById(R.id.et_playlist_url);
        fileNameText = findViewById(R.id.tv_file_name);
        pickButton = findViewById(R.id.ll_btn_pick);
        pickButton.setOnClickListener(view -> {
            // Below API 33, if READ_EXTERNAL_STORAGE isn't granted, the permission request runs
            // instead of the picker. From API 33 on, the picker opens directly.
            if (Build.VERSION.SDK_INT < 33 && checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(permissions[0]);
            } else {
                pickLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"));
            }
        });
        findViewById(R.id.ll_btn_add).setOnClickListener(view -> {
            String name = nameInput.getText().toString().trim(), url = urlInput.getText().toString().trim();
            // A typed URL takes precedence over a picked file. The file is used only when the URL
            // box is empty and a file was picked.
            boolean isFile = url.isEmpty() && playlistUrl != null;
            // The name is checked first. An empty URL counts as an error only when no file was
            // picked: a name, an empty URL and a picked file give no error.
            EditText wrong = TextUtils.isEmpty(name) ? nameInput : url.isEmpty() && !isFile ? urlInput : null;
            if (wrong != null) {
                wrong.setError(CryptoUtils.formatError(getString(R.string.err_cannot_empty)));
                wrong.requestFocus();
            } else if (!isFile && !NetworkUtils.isConnected(this)) {
                Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            } else {
                String source = isFile ? playlistUrl : url;
                // The source passed to both the task and the UserItem is the picked file when
                // isFile is true, and the typed URL otherwise.
                new SportsFetchTask(this, isFile, source, new PreferenceStore(10, this, new UserLoader(this, name),
                        new UserItem(null, name, "playlist", source, "", ""), true)).execute();
            }
        });
    }

    public void showError() {
        pickButton.setBackgroundResource(R.drawable.focused_btn_danger);
        Toasty.makeText(this, true, getString(R.string.err_file_invalid), Toast.LENGTH_SHORT);
    }
}
