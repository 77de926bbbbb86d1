// Stand-in for AndroidX SupportSQLiteOpenHelper: a platform SQLite helper for the configured database.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Version fixed at 1, empty onCreate/onUpgrade; in AndroidX an interface, driven by the
 * configuration's callback.
 */
public class SupportSQLiteOpenHelper extends SQLiteOpenHelper {
    public SupportSQLiteOpenHelper(Configuration configuration) {
        super(configuration.context, configuration.name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }

    public static class Configuration {
        public final Context context;
        public final String name;

        public Configuration(Context context, String name) {
            this.context = context;
            this.name = name;
        }
    }
}
