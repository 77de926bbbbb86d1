// Stand-in for Firebase's ComponentRegistrar: lists a library's components.
package registrar;

import container.PreferenceQueue;

public interface ComponentProvider {
    Object getComponents(PreferenceQueue container);
}
