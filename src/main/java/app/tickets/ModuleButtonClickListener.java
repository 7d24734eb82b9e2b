/*
 * Click listener bound to a ModuleBase and a callback. The mode picks which static ModuleBase
 * helper receives the module, the callback and the clicked view: 0 goes to c, 1 to d, 2 to a, 3 to
 * f, 4 to b, and any other value to e.
 */
package app.tickets;

import android.view.View;

import com.dranotix.tickets.event_tickets.ModuleBase;

import kotlin.jvm.functions.Function1;

public final class ModuleButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final ModuleBase base;
    /**
     * Passed to every helper as is and never invoked here.
     */
    public final Function1 listener;

    public ModuleButtonClickListener(ModuleBase moduleBase, Function1 function1, int i) {
        this.mode = i;
        this.base = moduleBase;
        this.listener = function1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ModuleBase.c(this.base, this.listener, view);
                return;
            case 1:
                ModuleBase.d(this.base, this.listener, view);
                return;
            case 2:
                ModuleBase.a(this.base, this.listener, view);
                return;
            case 3:
                ModuleBase.f(this.base, this.listener, view);
                return;
            case 4:
                ModuleBase.b(this.base, this.listener, view);
                return;
            default:
                ModuleBase.e(this.base, this.listener, view);
                return;
        }
    }
}
