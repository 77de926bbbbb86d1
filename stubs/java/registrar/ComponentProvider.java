// Stand-in for Firebase's ComponentRegistrar: lists a library's components.
package registrar;

import components.PreferenceQueue;

public interface ComponentProvider {
    Object getComponents(PreferenceQueue container);
}
