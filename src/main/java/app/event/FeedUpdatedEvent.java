/*
 * An empty marker, a different type from app.data.FeedChangedEvent.
 */
package app.event;

public class FeedUpdatedEvent {
}
