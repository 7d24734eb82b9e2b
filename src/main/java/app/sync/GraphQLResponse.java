/*
 * One page of GraphQL results: the fetched nodes plus a PageInfo telling where the page ends and
 * whether more follow. Pages are compared by value.
 */
package app.sync;

import java.util.ArrayList;

public final class GraphQLResponse {
    public final ArrayList nodes;
    public final PageInfo pageInfo;

    public GraphQLResponse(ArrayList nodes, PageInfo pageInfo) {
        this.nodes = nodes;
        this.pageInfo = pageInfo;
    }

    public String toString() {
        return "GraphQLResponse(nodes=" + this.nodes + ", pageInfo=" + this.pageInfo + ")";
    }

    public int hashCode() {
        // Both fields are dereferenced here and in equals, so neither may be null.
        return (this.nodes.hashCode() * 31) + this.pageInfo.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GraphQLResponse)) {
            return false;
        }
        GraphQLResponse graphQLResponse = (GraphQLResponse) obj;
        return this.nodes.equals(graphQLResponse.nodes) && this.pageInfo.equals(graphQLResponse.pageInfo);
    }
}
