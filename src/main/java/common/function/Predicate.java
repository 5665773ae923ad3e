/*
 * A single test over any object, true when the object passes.
 */
package common.function;

public interface Predicate {

    boolean apply(Object object);
}
