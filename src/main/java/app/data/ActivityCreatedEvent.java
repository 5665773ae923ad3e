/*
 * A type with no fields; code can tell it apart only by its class.
 */
package app.data;

public class ActivityCreatedEvent {
}
