/*
 * One integer code set in the constructor; the same shape as SdkStatusEvent, but a distinct type.
 */
package app.events;

public class AdSdkEvent {
    public final int code;

    public AdSdkEvent(int code) {
        this.code = code;
    }
}
