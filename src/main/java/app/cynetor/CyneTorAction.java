package app.cynetor;

import com.dranotix.tickets.cynetor.CyneTorModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds a callback and a module into a Function0 that, when invoked, calls one of two static
 * lambda bodies on the module class with both of them. Type 0 selects code$lambda$2 and any other
 * value selects code$lambda$4, and the result of that call is returned unchanged.
 */
public final /* synthetic */ class CyneTorAction implements Function0 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ CyneTorModule module;
    public final /* synthetic */ int type;

    public /* synthetic */ CyneTorAction(Function1 function1, CyneTorModule cyneTorModule, int i) {
        this.type = i;
        this.callback = function1;
        this.module = cyneTorModule;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return CyneTorModule.code$lambda$2(this.callback, this.module);
            default:
                return CyneTorModule.code$lambda$4(this.callback, this.module);
        }
    }
}
