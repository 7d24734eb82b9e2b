/*
 * Singleton one-argument function that maps a regex match to the full text it matched, for use
 * wherever a MatchResult-to-String function is expected.
 */
package app.text;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MatchGroupValue extends Lambda implements Function1 {

    public static final MatchGroupValue INSTANCE = new MatchGroupValue();

    @Override
    public Object invoke(Object p1) {
        return invoke((kotlin.text.MatchResult) p1);
    }

    public final String invoke(kotlin.text.MatchResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // getValue returns the whole matched substring, not one numbered group.
        String group = it.getValue();
        Intrinsics.checkNotNullExpressionValue(group, "group(...)");
        return group;
    }

    public MatchGroupValue() {
        super(1);
    }

}
