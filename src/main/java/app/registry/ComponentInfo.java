/*
 * Describes a component: its class, its parent component and its EventBus subscriber methods.
 */
package app.registry;

import org.greenrobot.eventbus.SubscriberMethod;

public interface ComponentInfo {

    Class<?> getType();

    ComponentInfo getParent();

    SubscriberMethod[] getEntries();
}
