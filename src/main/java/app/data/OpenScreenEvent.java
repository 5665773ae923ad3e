/*
 * Has no fields; it exists only as a distinct event type.
 */
package app.data;

public class OpenScreenEvent {
}
