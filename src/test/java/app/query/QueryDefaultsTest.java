/*
 * Checks the Kotlin default-argument entry QueryDefaults.query$default: each bit set in the mask
 * replaces one argument with null before the query reaches the Database, and a non-null last
 * argument is refused.
 */
package app.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class QueryDefaultsTest {

    @Test
    public void maskBitsNullTheirArgumentsAndSuperCallsFail() {
        List<String> queries = new ArrayList<>();
        // The fake Database joins the eight query arguments with commas, printing arrays through
        // Arrays.toString, then passes a fixed cursor to the action so the callback path can be
        // checked.
        Database db = (table, columns, where, args, groupBy, having, orderBy, limit, action) -> {
            queries.add(String.join(",", table, Arrays.toString(columns), where, Arrays.toString(args),
                    groupBy, having, orderBy, limit));
            action.invoke("cursor");
        };
        List<Object> cursors = new ArrayList<>();
        Function1<Object, Unit> action = cursor -> {
            cursors.add(cursor);
            return Unit.INSTANCE;
        };
        String[] columns = {"id"};
        String[] args = {"1"};
        // 0x06 sets bits 1 and 2, so columns and where arrive null while args and the later
        // arguments pass through, as the first expected string shows.
        QueryDefaults.query$default(db, "t", columns, "id=?", args, "g", "h", "o", "5", action, 0x06, null);
        // 0xF9 sets bits 0 and 3 to 7: table stays "t" and columns and where pass through, but
        // args, groupBy, having, orderBy and limit arrive null.
        QueryDefaults.query$default(db, "t", columns, "id=?", args, "g", "h", "o", "5", action, 0xF9, null);
        assertEquals(List.of("t,null,null,[1],g,h,o,5", "t,[id],id=?,null,null,null,null,null"), queries);
        assertEquals(List.of("cursor", "cursor"), cursors);
        assertThrows(UnsupportedOperationException.class, () -> QueryDefaults.query$default(db, "t", columns, null,
                null, null, null, null, null, action, 0, new Object()));
        // The refused call throws before the Database runs, so no third query is recorded.
        assertEquals(2, queries.size());
    }
}
