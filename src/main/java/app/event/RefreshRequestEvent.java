/*
 * Carries nothing; it is distinct from ForceRefreshEvent by type alone.
 */
package app.event;

public class RefreshRequestEvent {
}
