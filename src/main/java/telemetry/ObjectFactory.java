/*
 * Supplies one object per get call, chosen by type. The choices are fresh empty containers,
 * marshalling state objects, a lazily resolved value source's result, a random factor or shared
 * defaults.
 */
package telemetry;

import buffers.SizedBuffer;
import constants.Defaults;
import marshal.MarshalBuffer;
import marshal.MarshalContext;
import marshal.MarshalState;
import sources.DefaultValueSource;
import sources.ValueSource;
import sources.ValueSourceRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class ObjectFactory implements java.util.function.Supplier {
  public final int type;

  public ObjectFactory(
          int type
  ) {
    this.type = type;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0: {
        // Shared immutable map; callers cannot add entries to it.
        return Collections.EMPTY_MAP;
      }
      case 1: {
        ValueSource source = ValueSourceRegistry.instance;
        // Fast path reads instance without locking; it is read again under the lock before load is
        // attempted.
        if (source == null) {
          // Resolve once under the registry lock; only the fallback is stored
          Object lock = ValueSourceRegistry.lock;
          synchronized (lock) {
            source = ValueSourceRegistry.instance;
            if (source == null) {
              source = ValueSourceRegistry.load();
              if (source == null) {
                source = DefaultValueSource.INSTANCE;
                ValueSourceRegistry.set(source);
              }
            }
          }
        }
        // get on the resolved source runs outside the lock.
        return source.get();
      }
      case 2: {
        // Types 2 to 8 return a new object on every call; IdentityHashMap compares keys by
        // reference.
        return new IdentityHashMap<>();
      }
      case 3: {
        return new ArrayList<>();
      }
      case 4: {
        return new MarshalState();
      }
      case 5: {
        return new MarshalState();
      }
      case 6: {
        return new MarshalBuffer();
      }
      case 7: {
        return new MarshalBuffer();
      }
      case 8: {
        return new MarshalContext();
      }
      case 9: {
        // Capacity argument 32 * 1000 = 32000.
        return new SizedBuffer(32 * 1000);
      }
      case 10: {
        return Defaults.VALUE;
      }
      case 11: {
        // Uniform in [0.8, 1.2) because the upper bound is exclusive, so results range from 20
        // percent below 1 to just under 20 percent above.
        return ThreadLocalRandom.current().nextDouble(
                0.8d, 1.2d);
      }
      default: {
        // Any unlisted type, including negative values, falls through to the shared default
        // buffer.
        return SizedBuffer.DEFAULT;
      }
    }
  }
}
