package app.sdk.core.common.lib.popup;

/**
 * Marker for what a VivoView calls when its video loops; VivoView casts it to PopupChecker.
 */
public interface PopupListener {
}
