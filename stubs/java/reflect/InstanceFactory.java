// Stand-in for Gson's ObjectConstructor.
package reflect;

public interface InstanceFactory {
    Object createInstance();
}
