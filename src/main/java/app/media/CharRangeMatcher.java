/*
 * Contract for testing a span of a character sequence and exposing a result.
 */
package app.media;

public interface CharRangeMatcher {
    Object getResult();

    boolean matches(CharSequence charSequence, int i, int i2, MatchContext matchContext);
}
