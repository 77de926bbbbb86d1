// Stand-in for Glide's LazyHeaders.Builder: the headers added.
package model;

import java.util.HashMap;
import java.util.Map;

public class HeadersBuilder {
    public final Map<String, Object> headers = new HashMap<>();
}
