// Stand-in for Gson's UnsafeAllocator: makes an instance without running a constructor.
package reflect;

import java.lang.reflect.Field;

public final class Allocator {
    public static final Allocator INSTANCE = new Allocator();

    public Object allocate(Class<?> type) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
    }
}
