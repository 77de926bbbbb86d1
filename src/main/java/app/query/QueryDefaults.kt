/*
 * Forwards a query to Database.query, replacing each optional argument with null when its bit is
 * set in the mask. Table and action are always passed through unchanged.
 */
package app.query

import support.Exceptions

abstract class QueryDefaults {
    companion object {
        // Fills in null for every optional query argument whose bit is set in the mask.
        @JvmStatic
        fun `query$default`(
            database: Database,
            table: String,
            columns: Array<String>?,
            whereClause: String?,
            whereArgs: Array<String>?,
            groupBy: String?,
            having: String?,
            orderBy: String?,
            limit: String?,
            action: (Any?) -> Unit,
            mask: Int,
            marker: Any?,
        ) {
            // A non-null marker is rejected through Exceptions.unsupported. For example, mask 0x14
            // sets bits 4 and 0x10, so whereClause and groupBy become null and the rest pass
            // through. Bit 1 is never tested.
            if (marker == null) {
                database.query(
                    table,
                    if ((mask and 2) != 0) null else columns,
                    if ((mask and 4) != 0) null else whereClause,
                    if ((mask and 8) != 0) null else whereArgs,
                    if ((mask and 0x10) != 0) null else groupBy,
                    if ((mask and 0x20) != 0) null else having,
                    if ((mask and 0x40) != 0) null else orderBy,
                    if ((mask and 0x80) != 0) null else limit,
                    action,
                )
                return
            }
            Exceptions.unsupported("Super calls with default arguments not supported in this target, function: query")
        }
    }
}
