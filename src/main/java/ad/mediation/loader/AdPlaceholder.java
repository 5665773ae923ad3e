/*
 * Declares an empty class with no fields, methods or state.
 */
package ad.mediation.loader;

public class AdPlaceholder {
}
