/*
 * Writes one model to its table through the table's adapter and a compiled statement. save asks
 * the adapter whether the row exists and updates or inserts to match. Every write binds the model,
 * runs the statement and closes it in finally, even when binding throws.
 */
package oo.W.s.s.A.I;

/**
 * Writes a model through its adapter: an existing row is updated, a new one inserted.
 */
public class o<T> {

    public void save(T model, oo.W.s.s.W.A adapter, oo.W.s.s.W.ss.m db) {
        if (adapter.s(model, db)) {
            update(model, adapter, db);
        } else {
            insert(model, adapter, db);
        }
    }

    public void insert(T model, oo.W.s.s.W.A adapter, oo.W.s.s.W.ss.m db) {
        oo.W.s.s.W.ss.o statement = db.compile(adapter.se());
        try {
            adapter.m(statement, model);
            // executeInsert returns the new row id, or -1 when the insert fails, and oW stores
            // that value on the model.
            adapter.oW(model, statement.s.executeInsert());
        } finally {
            statement.s.close();
        }
    }

    public void update(T model, oo.W.s.s.W.A adapter, oo.W.s.s.W.ss.m db) {
        oo.W.s.s.W.ss.o statement = db.compile(adapter.oi());
        try {
            adapter.ss(statement, model);
            statement.s.executeUpdateDelete();
        } finally {
            statement.s.close();
        }
    }

    /** The id goes back to 0, so a later save() inserts the model again. */
    public void delete(T model, oo.W.s.s.W.A adapter, oo.W.s.s.W.ss.m db) {
        oo.W.s.s.W.ss.o statement = db.compile(adapter.sW());
        try {
            adapter.W(statement, model);
            statement.s.executeUpdateDelete();
            adapter.oW(model, 0);
        } finally {
            statement.s.close();
        }
    }
}
