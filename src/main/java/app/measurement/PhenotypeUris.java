/*
 * Builds and caches content URIs keyed by authority string.
 */
package app.measurement;

import android.net.Uri;

import collection.JsonArrayMap;

public abstract class PhenotypeUris {

    public static final JsonArrayMap CACHE = new JsonArrayMap(0);

    /**
     * Synchronized, so the lookup and the insert happen as one step per call. The authority is
     * URI-encoded, so "a b" becomes "a%20b". Entries are never removed from the cache.
     */
    public static synchronized Uri buildUri(String authority) {
        Uri uri = (Uri) CACHE.get(authority);
        if (uri == null) {
            String encoded = Uri.encode(authority);
            uri = Uri.parse("content://com.google.android.gms.phenotype/" + encoded);
            CACHE.put(authority, uri);
        }
        return uri;
    }
}
