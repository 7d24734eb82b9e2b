/*
 * Holds every argument and both flag words of a showLoginContent call, and passes them back to it
 * when invoked, with bit 0 set on the changed flags before updateChangedFlags. The Composer comes
 * from the caller, and the int it receives is ignored.
 */
package app.ticketmaster;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * composable lambda class used in
 * "LoginContent.showLoginContent"
 */
public final class LoginContentLambda extends Lambda implements Function2 {
    final String clientName;

    final boolean showBodyMessage;

    final String landingPageNameAndVersion;
    final Function1<String, Unit> onLearnMoreClick;
    final Function0<Unit> onClick;
    final int changed;
    final int defaultMask;

    public final void invoke(Composer composer, int i) {
        LoginContent.showLoginContent(this.clientName, this.showBodyMessage, this.landingPageNameAndVersion, this.onLearnMoreClick, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public LoginContentLambda(String str, boolean z, String str2, Function1<? super String, Unit> function1, Function0<Unit> function0, int i, int i2) {
        super(2);
        this.clientName = str;
        this.showBodyMessage = z;
        this.landingPageNameAndVersion = str2;
        // The unchecked cast narrows Function1<? super String, Unit> to Function1<String, Unit>;
        // because of erasure it does nothing at run time.
        this.onLearnMoreClick = (Function1<String, Unit>) function1;
        this.onClick = function0;
        this.changed = i;
        this.defaultMask = i2;
    }
}
