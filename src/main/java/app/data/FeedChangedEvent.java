/*
 * An empty marker type, separate from app.event.FeedUpdatedEvent despite the similar name.
 */
package app.data;

public class FeedChangedEvent {
}
