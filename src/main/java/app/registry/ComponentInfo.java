package app.registry;

import app.ComponentEntry;

public interface ComponentInfo {

    Class<?> getType();

    ComponentInfo getParent();

    ComponentEntry[] getEntries();
}
