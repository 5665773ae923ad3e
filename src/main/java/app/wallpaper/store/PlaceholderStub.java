/*
 * Declares an empty public class with no fields or methods.
 */
package app.wallpaper.store;

public class PlaceholderStub {
}
