/*
 * Renders one Argument as a variable declaration: "$", the query name, the argument name
 * capitalized under Locale.ROOT, ":" and the argument type.
 */
package app.sync;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

import text.StringCase;

public final class SignatureFormatter extends Lambda implements Function1 {
    final SyncQuery signature;

    public SignatureFormatter(SyncQuery syncQuery) {
        super(1);
        this.signature = syncQuery;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Argument) obj);
    }

    public final CharSequence invoke(Argument argument) {
        Intrinsics.checkNotNullParameter(argument, "it");
        String name = this.signature.name;
        // Locale.ROOT keeps the capitalization the same whatever the device's language setting.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        return "$" + name + StringCase.capitalizeIn(argument.name, locale) + ":" + argument.type;
    }
}
