/*
 * Mutable holder for one boolean flag, set by the constructor.
 */
package oo.so.s.s.s.data;

public class FlagData {
    public boolean enabled;

    public FlagData(boolean enabled) {
        this.enabled = enabled;
    }
}
