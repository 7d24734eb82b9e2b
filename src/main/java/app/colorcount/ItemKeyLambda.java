/*
 * Key function that returns each URL string as its own item key after Intrinsics.g checks the
 * argument; duplicate strings therefore give duplicate keys.
 */
package app.colorcount;

import kotlin.jvm.functions.Function1;
import uy.Intrinsics;
import uy.Lambda;

public final class ItemKeyLambda extends Lambda implements Function1 {
    public static final ItemKeyLambda INSTANCE = new ItemKeyLambda();

    public final String invoke(String it) {
        Intrinsics.g(it, "it");
        return it;
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((String) p1);
    }

    public ItemKeyLambda() {
        super(1);
    }
}
