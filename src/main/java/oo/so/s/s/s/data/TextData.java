/*
 * Mutable holder for one String text, set by the constructor.
 */
package oo.so.s.s.s.data;

public class TextData {
    public String text;

    public TextData(String text) {
        this.text = text;
    }
}
