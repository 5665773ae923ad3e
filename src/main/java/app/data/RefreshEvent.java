/*
 * An empty marker, distinct from RefreshListEvent, ForceRefreshEvent and RefreshRequestEvent.
 */
package app.data;

public class RefreshEvent {
}
