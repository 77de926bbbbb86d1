// Stand-in for DataTransport's batched log request (encoded to JSON by v8.e_2).
package u6;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public final List<Object> logRequests = new ArrayList<>();
}
