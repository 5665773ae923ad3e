/*
 * Has no fields; only its class sets it apart from RefreshRequestEvent.
 */
package app.event;

public class ForceRefreshEvent {
}
