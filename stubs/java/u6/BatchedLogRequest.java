// Stand-in for DataTransport's batched log request (encoded to JSON by v8.JsonWriter).
package u6;

import java.util.ArrayList;
import java.util.List;

public class BatchedLogRequest {
    public final List<Object> logRequests = new ArrayList<>();
}
