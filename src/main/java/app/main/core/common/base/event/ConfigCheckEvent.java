/*
 * An empty signal class with no configuration data.
 */
package app.main.core.common.base.event;

public class ConfigCheckEvent {
}
