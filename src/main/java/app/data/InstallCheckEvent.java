/*
 * A marker with no state; every instance is interchangeable.
 */
package app.data;

public class InstallCheckEvent {
}
