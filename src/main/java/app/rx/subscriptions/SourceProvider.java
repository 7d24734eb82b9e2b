/*
 * Declares one accessor, source, whose result each implementation supplies.
 */
package app.rx.subscriptions;

import au.o;

public interface SourceProvider {

    o source();

}
