package oo.W.s.s.W.ss;

/**
 * A compiled statement.
 */
public abstract class e {
    /** Binds text, or NULL for a null value. */
    public abstract void s(int index, String value);
}
