/*
 * Declares nothing; it exists only as a type.
 */
package app.data;

public class PlaceholderEvent {
}
