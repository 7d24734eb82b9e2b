/*
 * Fills the lazy column from the current value of the URL state. It reads the list once, then
 * registers that many items with a key function, a content-type function and a composable item
 * lambda. All three capture that same list.
 */
package app.colorcount;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import fy.Unit;
import java.util.List;
import k1.e3_2;
import kotlin.jvm.functions.Function1;
import l0.j_2;
import l0.x_2;
import uy.Intrinsics;
import uy.Lambda;

public final class LazyColumnContent extends Lambda implements Function1 {
    public LazyColumnContent(e3_2 $colourState) {
        super(1);
        this.$colourState = $colourState;
    }

    final e3_2 $colourState;


    @Override
    public Object invoke(Object p1) {
        invoke((x_2) p1);
        return Unit.a;
    }

    public final void invoke(x_2 $this$LazyColumn) {
        Intrinsics.g($this$LazyColumn, "$this$LazyColumn");
        // Because every helper captures currList, the item count and each lookup refer to one
        // snapshot even if the state later changes.
        final List currList = (List) this.$colourState.getValue();
        ItemKeyLambda key = ItemKeyLambda.INSTANCE;

        Function1 contentType = ContentTypeLambda.INSTANCE;
        int size = currList.size();
        ItemKeyFunction key2 = key != null ? new ItemKeyFunction(key, currList) : null;
        ItemContentTypeFunction contentType2 = new ItemContentTypeFunction(contentType, currList);
        ComposableLambda itemContent$iv = ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemContent(currList));
        ((j_2) $this$LazyColumn).g(size, key2, contentType2, itemContent$iv);
    }
}
