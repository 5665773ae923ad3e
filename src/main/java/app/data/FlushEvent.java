/*
 * An empty event type whose class is its whole meaning.
 */
package app.data;

public class FlushEvent {
}
