/*
 * Plain mutable fields with no logic; each starts null until assigned.
 */
package app.result;

/** One cached result shown by ItemDetailActivity. */
public class ResultItem {
    public String content;
    public String title;
    public String bannerId;
    public String adPlacement;
}
