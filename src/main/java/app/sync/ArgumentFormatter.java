/*
 * Turns one Argument into text for a query's argument list. It passes the argument name, the
 * literal ":$", the owning query's name and StringCase.capitalize of the argument name to
 * DefinitionRegistrar.concat.
 */
package app.sync;

import kotlin.jvm.functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

import text.StringCase;

import textutil.DefinitionRegistrar;

public final class ArgumentFormatter extends Lambda implements Function1 {
    final SyncQuery definition;

    public ArgumentFormatter(SyncQuery syncQuery) {
        super(1);
        this.definition = syncQuery;
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point required by Function1, where any input that is not an Argument fails
        // the cast.
        return invoke((Argument) obj);
    }

    public final CharSequence invoke(Argument argument) {
        Intrinsics.checkNotNullParameter(argument, "it");
        String name = this.definition.name;
        String str = argument.name;
        return DefinitionRegistrar.concat(str, ":$", name, StringCase.capitalize(str));
    }
}
