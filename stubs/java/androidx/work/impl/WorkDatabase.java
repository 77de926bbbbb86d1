// Stand-in for AndroidX WorkDatabase: its companion opens the work database helper.
package androidx.work.impl;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class WorkDatabase {
    public static class Companion {
        public static SupportSQLiteOpenHelper a(Context context, SupportSQLiteOpenHelper.Configuration configuration) {
            return new SupportSQLiteOpenHelper(new SupportSQLiteOpenHelper.Configuration(context, configuration.name));
        }
    }
}
