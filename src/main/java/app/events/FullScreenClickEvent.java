/*
 * An empty marker type with no click details attached.
 */
package app.events;

public class FullScreenClickEvent {
}
