/*
 * Carries no fields; its type alone is the trigger.
 */
package app.live.core.sdk.base.event;

public class LoadTriggerEvent {
}
