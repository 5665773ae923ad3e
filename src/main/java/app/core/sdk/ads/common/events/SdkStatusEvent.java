/*
 * An event carrying one integer code, fixed at construction.
 */
package app.core.sdk.ads.common.events;

public class SdkStatusEvent {
    public final int code;

    public SdkStatusEvent(int code) {
        this.code = code;
    }
}
