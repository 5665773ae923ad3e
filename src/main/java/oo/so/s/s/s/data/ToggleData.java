/*
 * Mutable holder for one boolean enabled flag, set at construction.
 */
package oo.so.s.s.s.data;

public class ToggleData {
    public boolean enabled;

    public ToggleData(boolean enabled) {
        this.enabled = enabled;
    }
}
