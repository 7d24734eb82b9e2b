/*
 * Abstract UriHandler subclass; its constructor ignores the source, and subclasses implement
 * matches.
 */
package app.measurement;

public abstract class AbstractMatcher extends UriHandler {

    public AbstractMatcher(MatchSource source) {
    }

    public abstract boolean matches(UriHandler uriHandler, int i, int i2);
}
