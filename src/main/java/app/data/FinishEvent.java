/*
 * A field-less signal; instances differ only by identity, never by content.
 */
package app.data;

public class FinishEvent {
}
