// Stand-in for Firebase's ComponentRegistrar: lists a library's components.
package registrar;

import container.ComponentContainer;

public interface ComponentProvider {
    Object getComponents(ComponentContainer container);
}
