package lantevik.streambox.utils.helper;

import java.util.List;

// An ItemCollector under the name SeriesTask uses.
public class ListQuery extends ItemCollector {
    public ListQuery(int kind, String categoryId, List list) {
        super(kind, categoryId, list);
    }
}
