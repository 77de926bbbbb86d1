// Stand-in for OkHttp's form builder that the app hands to its recorder: the fields recorded on it.
package gl;

import java.util.LinkedHashMap;
import java.util.Map;

public class q_2 {
    public final Map<String, String> fields = new LinkedHashMap<>();
}
