package app.data;

public class FeedLoadedEvent {
}
