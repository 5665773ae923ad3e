/*
 * A field-less signal, the counterpart of ScreenOffEvent.
 */
package app.event;

public class ScreenOnEvent {
}
