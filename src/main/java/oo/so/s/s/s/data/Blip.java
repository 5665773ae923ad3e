/*
 * Stateless type exposing only a public no-argument constructor.
 */
package oo.so.s.s.s.data;

public class Blip {

    public Blip() {
    }
}
