/*
 * Replaces only insert, compiling the adapter's sm statement and binding from offset 0; update,
 * delete and the save choice are inherited.
 */
package oo.W.s.s.A.I;

/**
 * Saver for an AUTOINCREMENT id: a new row is inserted without its id, and the id SQLite gives
 * it is set on the model.
 */
public class s<T> extends o<T> {

    @Override
    public void insert(T model, oo.W.s.s.W.A adapter, oo.W.s.s.W.ss.m db) {
        oo.W.s.s.W.ss.o statement = db.compile(adapter.sm());
        try {
            adapter.I(statement, model, 0);
            adapter.oW(model, statement.s.executeInsert());
        } finally {
            statement.s.close();
        }
    }
}
