/*
 * Combines two values, with the behaviour chosen by kind. Kind 0 concatenates two lists into a new
 * one. Any other kind formats an attempt count and an IOException into a message and wraps both in
 * k.
 */
package telemetry;

import androidx.datastore.preferences.protobuf.k;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public final class MergeFunction implements BiFunction {
  public final int kind;

  public MergeFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(Object p1, Object p2) {
    switch (kind) {
      case 0: {
        List me = (List) p1;
        List other = (List) p2;
        // Copies first, so the immutable singleton lists passed in are never modified.
        List result = new ArrayList(me);
        result.addAll(other);
        return result;
      }
      default: {
        int attempt = ((Integer) p1).intValue();
        IOException exception = (IOException) p2;
        // Example: attempt 1234 with an IOException whose message is x gives IOException #1,234:
        // x. Grouping follows the default locale, a null exception prints Null in both places, and
        // a null attempt throws on unboxing.
        String message = String.format("%s #%,d: %s", exception == null ? "Null" : exception.getClass().getSimpleName(), attempt, exception != null ? exception.getMessage() : "Null");
        k nioException = new k
                (message, exception);
        return nioException;
      }
    }
  }
}
