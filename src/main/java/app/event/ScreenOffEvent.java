/*
 * An empty marker type; it is paired with ScreenOnEvent.
 */
package app.event;

public class ScreenOffEvent {
}
