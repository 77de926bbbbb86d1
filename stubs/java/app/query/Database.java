// Stand-in for OneSignal's IDatabase: a query whose cursor is handed to the action.
package app.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Database {
    void query(String table, String[] columns, String whereClause, String[] whereArgs, String groupBy,
            String having, String orderBy, String limit, Function1<Object, Unit> action);
}
