package lantevik.streambox.utils.helper;

import android.content.Context;

// The app's database under the name most screens use (see DBHelper).
public class DatabaseHelper extends DBHelper {
    public DatabaseHelper(Context context) {
        super(context);
    }
}
