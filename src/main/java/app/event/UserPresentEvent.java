/*
 * Holds no data; only its class identifies the signal.
 */
package app.event;

public class UserPresentEvent {
}
