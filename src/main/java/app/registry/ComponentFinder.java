/*
 * Looks up the ComponentInfo for a given class.
 */
package app.registry;

public interface ComponentFinder {

    ComponentInfo findComponent(Class<?> type);
}
