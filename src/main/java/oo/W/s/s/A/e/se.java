/*
 * Writes one condition's SQL and adds its values to args in placeholder order.
 */
package oo.W.s.s.A.e;

import java.util.List;

/**
 * A condition of a WHERE clause; its values go to args, one per placeholder.
 */
public interface se {
    void append(StringBuilder sql, List<String> args);
}
