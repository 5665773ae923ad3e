/*
 * An event with one flag, homeKey, fixed when it is built.
 */
package app.event;

public class SystemDialogsClosedEvent {
    public final boolean homeKey;

    public SystemDialogsClosedEvent(boolean homeKey) {
        this.homeKey = homeKey;
    }
}
