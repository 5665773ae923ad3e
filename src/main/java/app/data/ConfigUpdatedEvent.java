/*
 * Carries no data, so whatever it signals must be read elsewhere.
 */
package app.data;

public class ConfigUpdatedEvent {
}
