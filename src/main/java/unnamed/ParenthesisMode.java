/*
 * Three modes built from two flags. `NO_ARGUMENTS` sets neither flag, `UNLESS_EMPTY` sets only
 * `withParentheses`, and `ALWAYS_PARENTHESIZED` sets both. The getters return the flags unchanged.
 */
package unnamed;

public enum ParenthesisMode {
    NO_ARGUMENTS(false, false),
    UNLESS_EMPTY(true, false),
    ALWAYS_PARENTHESIZED(true, true);

    public final boolean withParentheses;
    public final boolean alwaysParenthesized;

    ParenthesisMode(boolean withParentheses, boolean alwaysParenthesized) {
        this.withParentheses = withParentheses;
        this.alwaysParenthesized = alwaysParenthesized;
    }

    public final boolean getWithParentheses() {
        return withParentheses;
    }

    public final boolean getAlwaysParenthesized() {
        return alwaysParenthesized;
    }
}
