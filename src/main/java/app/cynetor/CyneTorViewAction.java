package app.cynetor;

import android.content.Context;
import android.view.View;

import com.dranotix.tickets.cynetor.CyneTorModule;

import kotlin.jvm.functions.Function1;

/**
 * Acts as a one-argument callback that takes a View and forwards it, with the captured Context,
 * callback and module, to one of two static button-text handlers on the module class. Type 0
 * selects buttonText$lambda$1 and any other value selects buttonText$lambda$3. The argument is
 * cast to View, so passing anything else throws a ClassCastException.
 */
public final /* synthetic */ class CyneTorViewAction implements Function1 {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ Context context;
    public final /* synthetic */ CyneTorModule module;
    public final /* synthetic */ int type;

    public /* synthetic */ CyneTorViewAction(Context context, Function1 function1, CyneTorModule cyneTorModule, int i) {
        this.type = i;
        this.context = context;
        this.callback = function1;
        this.module = cyneTorModule;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return CyneTorModule.buttonText$lambda$1(this.context, this.callback, this.module, (View) obj);
            default:
                return CyneTorModule.buttonText$lambda$3(this.context, this.callback, this.module, (View) obj);
        }
    }
}
