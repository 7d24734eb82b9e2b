/*
 * Bundles what a sync works with: the HTTP client, the response parser, the endpoint string and a
 * cursor store. CursorUpdater skips its update when that store is null.
 */
package app.sync;

import data.SyncClient;

public final class SyncService implements SyncTarget {
    public final SyncClient httpClient;
    public final GraphQLResponseParser responseParser;
    public final String endpoint;
    public final CursorStore cursorStore;

    public SyncService(SyncClient httpClient, GraphQLResponseParser graphQLResponseParser, String str, CursorStore cursorStore) {
        this.httpClient = httpClient;
        this.responseParser = graphQLResponseParser;
        this.endpoint = str;
        this.cursorStore = cursorStore;
    }
}
