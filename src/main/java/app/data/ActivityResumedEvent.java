/*
 * An empty marker type; it carries nothing beyond its class.
 */
package app.data;

public class ActivityResumedEvent {
}
