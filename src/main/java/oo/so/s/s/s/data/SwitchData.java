/*
 * Holds one boolean; a null Boolean argument throws NullPointerException on unboxing.
 */
package oo.so.s.s.s.data;

public class SwitchData {
    public boolean enabled;

    public SwitchData(Boolean b) {
        this.enabled = b;
    }
}
