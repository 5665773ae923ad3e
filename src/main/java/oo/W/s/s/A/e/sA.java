/*
 * Renders the SELECT clause from the quoted names of its columns.
 */
package oo.W.s.s.A.e;

/**
 * SELECT of the given columns, or of all columns when none is given.
 */
public class sA {
    public final oo.W.s.s.A.e.sI.s[] columns;

    public sA(oo.W.s.s.A.e.sI.s... columns) {
        this.columns = columns;
    }

    @Override
    public String toString() {
        StringBuilder sql = new StringBuilder("SELECT ");
        // No columns give SELECT *; columns a and b give SELECT `a`,`b`, with a comma put before
        // every name after the first.
        if (columns.length == 0) {
            sql.append('*');
        }
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? "," : "").append(columns[i].columnName());
        }
        return sql.toString();
    }
}
