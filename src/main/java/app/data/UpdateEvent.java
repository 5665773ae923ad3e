/*
 * An empty event; it holds no data about what changed.
 */
package app.data;

public class UpdateEvent {
}
