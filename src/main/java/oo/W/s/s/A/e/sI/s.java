/*
 * A column a SELECT can list, given by its SQL name.
 */
package oo.W.s.s.A.e.sI;

/**
 * A table column that a select can name.
 */
public interface s {
    String columnName();
}
