// Stand-in for the minified material dialog library: the dialog's buttons.
package c.a.a;

public enum b_2 {
    /**
     * This stub has no NEUTRAL, unlike the library's dialog, which has three buttons.
     */
    POSITIVE,
    NEGATIVE
}
