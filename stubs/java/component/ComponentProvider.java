// Stand-in for Firebase's ComponentFactory: builds a component from the container.
package component;

import container.ComponentContainer;

public interface ComponentProvider {
    Object provideSet(ComponentContainer container);
}
