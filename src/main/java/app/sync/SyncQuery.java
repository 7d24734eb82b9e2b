/*
 * A named GraphQL query definition made of its name, selection body, declared arguments and
 * fragments, compared by value. QueryPrinter and the two formatters read it to build query text.
 */
package app.sync;

import java.util.List;

import runtime.Intrinsics;

public final class SyncQuery {
    /**
     * Holds Argument items. QueryPrinter prints nothing for a query whose list is empty.
     */
    public final List arguments;
    public final String body;
    public final List fragments;
    public final String name;

    /**
     * Only arguments is null-checked, but hashCode dereferences every field, so name, body and
     * fragments must be non-null too.
     */
    public SyncQuery(String name, String body, List arguments, List fragments) {
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.name = name;
        this.body = body;
        this.arguments = arguments;
        this.fragments = fragments;
    }

    public String toString() {
        return "SyncQuery(name=" + this.name + ", body=" + this.body + ", arguments=" + this.arguments + ", fragments=" + this.fragments + ")";
    }

    public int hashCode() {
        return (((((this.name.hashCode() * 31) + this.body.hashCode()) * 31) + this.arguments.hashCode()) * 31) + this.fragments.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncQuery)) {
            return false;
        }
        SyncQuery syncQuery = (SyncQuery) obj;
        return Intrinsics.areEqual(this.name, syncQuery.name) && Intrinsics.areEqual(this.body, syncQuery.body) && Intrinsics.areEqual(this.arguments, syncQuery.arguments) && Intrinsics.areEqual(this.fragments, syncQuery.fragments);
    }
}
