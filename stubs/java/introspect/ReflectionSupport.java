// Stand-in for Gson's ReflectionHelper: describes constructors for error messages.
package introspect;

import access.AccessHelper;

import java.lang.reflect.Constructor;

public final class ReflectionSupport {
    public static final AccessHelper helper = new AccessHelper();

    public static String describe(Constructor<?> constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(types[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
