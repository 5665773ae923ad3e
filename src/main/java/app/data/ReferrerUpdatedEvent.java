/*
 * Carries no referrer value; the class identity is the signal.
 */
package app.data;

public class ReferrerUpdatedEvent {
}
