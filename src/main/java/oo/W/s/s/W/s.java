/*
 * Models save or delete themselves by looking up the adapter for their runtime class and passing
 * it to that adapter's saver with the definition's database.
 */
package oo.W.s.s.W;

/**
 * Base of the stored models: save() inserts or updates the row, delete() removes it.
 */
public class s {

    public void save() {
        A adapter = oo.W.s.s.s.o.get().adapterFor(getClass());
        ((oo.W.s.s.A.I.o) adapter.so()).save(this, adapter, adapter.definition.database);
    }

    public void delete() {
        A adapter = oo.W.s.s.s.o.get().adapterFor(getClass());
        ((oo.W.s.s.A.I.o) adapter.so()).delete(this, adapter, adapter.definition.database);
    }
}
