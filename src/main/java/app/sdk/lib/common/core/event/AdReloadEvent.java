package app.sdk.lib.common.core.event;

public class AdReloadEvent {
}
