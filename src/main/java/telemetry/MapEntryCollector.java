/*
 * Adds each visited key and value to a shared map as a list of strings. Kind 0 replaces any
 * existing list with a one-element list; any other kind appends through MergeFunction(0).
 */
package telemetry;

import java.util.Collections;
import java.util.HashMap;
import java.util.function.BiConsumer;

public final class MapEntryCollector implements BiConsumer {
  public final HashMap map;
  public final int kind;

  public MapEntryCollector(HashMap map,int kind) {
    this.kind = kind;
    this.map = map;
  }

  @Override
  public final void accept(Object p1, Object p2) {
    switch (kind) {
      case 0: {
        // Non-String keys or values fail with ClassCastException.
        map.put(
                (String) p1, Collections.singletonList((String) p2));
        break;
      }
      default: {
        ExporterUtil.mergeLists(map, ((String) p1), Collections.singletonList((String) p2),new MergeFunction(0));
        break;
      }
    }
  }
}
