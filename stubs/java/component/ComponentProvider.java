// Stand-in for Firebase's ComponentFactory: builds a component from the container.
package component;

import container.PreferenceQueue;

public interface ComponentProvider {
    Object provideSet(PreferenceQueue container);
}
