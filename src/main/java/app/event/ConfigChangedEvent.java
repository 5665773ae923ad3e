package app.event;

public class ConfigChangedEvent {
}
