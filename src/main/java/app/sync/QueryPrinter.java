/*
 * Stateless function, shared as INSTANCE, that prints one SyncRequest's query as its name, a
 * parenthesized argument list and the body inside braces.
 */
package app.sync;

import collections.CollectionUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

import text.StringsIndent;

import textutil.DefinitionRegistrar;

public final class QueryPrinter extends Lambda implements Function1 {
    public static final QueryPrinter INSTANCE = new QueryPrinter();

    public QueryPrinter() {
        super(1);
    }

    public final CharSequence invoke(SyncRequest syncRequest) {
        Intrinsics.checkNotNullParameter(syncRequest, "it");
        SyncQuery syncQuery = syncRequest.query;
        List list = syncQuery.arguments;
        // A query without arguments prints as an empty string, not as a block without parentheses.
        if (list.isEmpty()) {
            return "";
        }
        // Arguments are joined with ", " through ArgumentFormatter and wrapped in parentheses.
        // trimIndent then strips the shared leading whitespace from the multi-line template.
        String argumentList = DefinitionRegistrar.wrap("(", CollectionUtils.joinToString((Iterable) list, ", ", null, null, new ArgumentFormatter(syncQuery), 30), ")");
        return StringsIndent.trimIndent("\n        " + syncQuery.name + argumentList + " {\n            " + syncQuery.body + "\n        }\n        ");
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((SyncRequest) obj);
    }
}
