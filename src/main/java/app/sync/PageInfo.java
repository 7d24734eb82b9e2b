/*
 * Marks where a page of GraphQL results ends. It holds the end cursor, which may be null, and
 * whether another page follows, and compares by value.
 */
package app.sync;

import runtime.Intrinsics;

public final class PageInfo {
    public final String endCursor;
    public final boolean hasNextPage;

    public PageInfo(String endCursor, boolean hasNextPage) {
        this.endCursor = endCursor;
        this.hasNextPage = hasNextPage;
    }

    public int hashCode() {
        String str = this.endCursor;
        // A null cursor hashes as 0 and hasNextPage adds 1 or 0. Example: a null cursor with more
        // pages gives 0*31+1 = 1.
        return ((str == null ? 0 : str.hashCode()) * 31) + (this.hasNextPage ? 1 : 0);
    }

    public String toString() {
        return "PageInfo(endCursor=" + this.endCursor + ", hasNextPage=" + this.hasNextPage + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageInfo)) {
            return false;
        }
        PageInfo pageInfo = (PageInfo) obj;
        return Intrinsics.areEqual(this.endCursor, pageInfo.endCursor) && this.hasNextPage == pageInfo.hasNextPage;
    }
}
