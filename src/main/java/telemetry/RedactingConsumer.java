/*
 * Appends each map key to a StringJoiner with its value replaced by fixed text, for use as a
 * Map.forEach action.
 */
package telemetry;

import support.JoinerSupport;

import java.util.StringJoiner;
import java.util.function.BiConsumer;

public final class RedactingConsumer implements BiConsumer {
  public final StringJoiner joiner;
  public final int kind;

  public RedactingConsumer(StringJoiner joiner,int kind) {
    this.kind = kind;
    this.joiner = joiner;
  }


  @Override
  public final void accept(Object p1, Object p2) {
    switch (kind) {
      case 0: {
        JoinerSupport.add(joiner, ((String) p1) + "=OBFUSCATED");
        break;
      }
      default: {
        JoinerSupport.add(joiner, ((String) p1) + "=OBFUSCATED");
        break;
      }
    }
  }
}
