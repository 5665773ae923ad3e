/*
 * The caller's builder keeps the appended text after join returns; a null argument appends "null".
 */
package app.text;

public class PrefixedBuilder {

    /** Appends a then b to the builder and returns the whole text. */
    public static String join(StringBuilder builder, Object a, Object b) {
        return builder.append(a).append(b).toString();
    }
}
