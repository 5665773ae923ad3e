/*
 * Base of a table adapter: constructing one registers it under its model class in the definition's
 * map. Subclasses supply the SQL texts, the binds, the id access and the row reads that the saver
 * and query classes call.
 */
package oo.W.s.s.W;

/**
 * Maps one model class to its table; each model's Dao gives the SQL, the binds and the reads.
 */
public abstract class A {
    public final oo.W.s.s.s.o definition;

    public A(oo.W.s.s.s.o definition) {
        this.definition = definition;
        // o() is called from this constructor, before the subclass's own fields are set, so it
        // must not rely on them.
        definition.adapters.put(o(), this);
    }

    /** True when the model's row exists. */
    public abstract boolean s(Object model, oo.W.s.s.W.ss.m db);

    public abstract String sA();

    public abstract String sW();

    public abstract String se();

    public abstract String sm();

    public abstract String oi();

    public abstract Class<?> o();

    public abstract oo.W.s.s.A.I.o<?> so();

    public abstract String oo();

    public abstract Object A();

    public abstract oo.W.s.s.A.e.si i(Object model);

    public abstract void W(oo.W.s.s.W.ss.e statement, Object model);

    public abstract void ss(oo.W.s.s.W.ss.e statement, Object model);

    public abstract void m(oo.W.s.s.W.ss.e statement, Object model);

    public abstract void I(oo.W.s.s.W.ss.e statement, Object model, int offset);

    public abstract Number si(Object model);

    public abstract void oW(Object model, Number id);

    public abstract void e(oo.W.s.s.W.ss.ss cursor, Object model);
}
