/*
 * A field-less type, separate from the other refresh events here.
 */
package app.data;

public class RefreshListEvent {
}
