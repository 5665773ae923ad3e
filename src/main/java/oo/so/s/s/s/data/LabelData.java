/*
 * Mutable holder for one String label, stored exactly as given.
 */
package oo.so.s.s.s.data;

public class LabelData {
    public String label;

    public LabelData(String label) {
        this.label = label;
    }
}
