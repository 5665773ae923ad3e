/*
 * Holds no data; its class alone identifies the signal.
 */
package app.data;

public class CategoryOpenedEvent {
}
