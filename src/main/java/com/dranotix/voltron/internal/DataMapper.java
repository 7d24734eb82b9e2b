/*
 * NetworkExecutor holds one, possibly null, to turn R into D.
 */
package com.dranotix.voltron.internal;

/** Maps a response to the unit's data type. */
public interface DataMapper<R, D> {
    D map(R response);
}
