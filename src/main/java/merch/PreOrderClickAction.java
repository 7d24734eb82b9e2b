/*
 * Binds a captured item to a click handler and a dismiss callback, producing the no-argument
 * action that MerchSheetContent gives to its pre-order button.
 */
package merch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.schedule.TimetableData;

public final class PreOrderClickAction extends Lambda implements Function0<Unit> {
    final Function1<TimetableData, Unit> $onClick;
    final TimetableData $item;
    final Function0<Unit> $onDismissRequest;

    /**
     * The wildcard Function1 is stored under an unchecked cast, which generics erasure leaves
     * unverified at runtime.
     */
    public PreOrderClickAction(Function1<? super TimetableData, Unit> onClick, TimetableData timetableData, Function0<Unit> onDismissRequest) {
        super(0);
        this.$onClick = (Function1<TimetableData, Unit>) onClick;
        this.$item = timetableData;
        this.$onDismissRequest = onDismissRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        onPreOrder();
        return Unit.INSTANCE;
    }

    // Passes the item to the click handler, then closes the sheet
    public final void onPreOrder() {
        this.$onClick.invoke(this.$item);
        // Runs only after the click handler returns; if that handler throws, the dismiss callback
        // is never invoked.
        this.$onDismissRequest.invoke();
    }
}
