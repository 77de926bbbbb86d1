package lantevik.streambox.utils.helper;

import java.util.List;

// An ItemCollector under the name MovieActivity uses.
public class DataRequest extends ItemCollector {
    public DataRequest(int kind, String categoryId, List list) {
        super(kind, categoryId, list);
    }
}
