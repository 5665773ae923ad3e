/*
 * Runs a SELECT with its conditions: o checks for any matching row on the database it is given,
 * while the list and single queries use the app's database.
 */
package oo.W.s.s.A.e;

import java.util.List;

/**
 * A select with its WHERE conditions.
 */
public class sW<T> {
    public final A<T> from;
    public final se[] conditions;

    public sW(A<T> from, se[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    /** True when a row matches. */
    public boolean o(oo.W.s.s.W.ss.m db) {
        return !from.query(db, conditions).isEmpty();
    }

    public List<T> queryList() {
        return from.query(oo.W.s.s.s.o.get().database, conditions);
    }

    public T querySingle() {
        List<T> rows = queryList();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
