/*
 * On each get call, builds a new map from header name to a list of values. It copies the builder's
 * headers through MapEntryCollector in merge mode, so repeated names accumulate values instead of
 * overwriting each other.
 */
package telemetry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class HeadersSupplier implements Supplier {
  public final HttpExporterBuilder source;

  public HeadersSupplier(
          HttpExporterBuilder source
  ) {
    this.source = source;
  }

  @Override
  public final Object get() {
    // Throws NullPointerException at once when source is null.
    source.getClass();
    HashMap hashMap = new HashMap();
    String text = source.value;
    app.text.TextJoiner.check(text);
    Map map = Collections.EMPTY_MAP;
    if (map != null)
      map.forEach(new MapEntryCollector(hashMap, 0));
    ExporterUtil.forEachPutSingleton(source.headers,new MapEntryCollector ( hashMap,1));
    return hashMap;
  }
}
