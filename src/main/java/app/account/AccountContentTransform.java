/*
 * Returns a d0.a1 built by yg.e_2.K from two parts, picked by the SettingsUiState types that the
 * scope's a() and e() return. Only SettingsState paired with a SignedOutState or ContentState, in
 * either order, gets the offset-function parts. Every other pairing gets the fixed null, 3 calls.
 */
package app.account;

import kotlin.jvm.functions.Function1;

public final class AccountContentTransform extends uy.m_2 implements Function1 {
    public static final AccountContentTransform INSTANCE = new AccountContentTransform();

    public AccountContentTransform() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((d0.r_2) obj);
    }

    // Slides between the settings page and its sub-pages, fades otherwise.
    public final d0.a1 invoke(d0.r_2 scope) {
        uy.k_2.g(scope, "$this$AnimatedContent");
        // The scope must be a d0.f0_2 at run time, or this cast throws ClassCastException.
        d0.f0_2 transitionScope = (d0.f0_2) scope;
        if (transitionScope.a() instanceof SettingsState
                && (transitionScope.e() instanceof SignedOutState || transitionScope.e() instanceof ContentState)) {
            // SlideInStartOffset maps a width of 400 to 400, and SlideOutEndOffset maps it to
            // -400.
            return yg.e_2.K(d0.k2_2.h(SlideInStartOffset.INSTANCE), d0.k2_2.i(SlideOutEndOffset.INSTANCE));
        }
        // By De Morgan, control reaches the last return only when a() is SignedOutState or
        // ContentState and e() is SettingsState. SettingsState to SettingsState lands here too.
        if (!(transitionScope.a() instanceof SignedOutState) && !(transitionScope.a() instanceof ContentState)
                || !(transitionScope.e() instanceof SettingsState)) {
            return yg.e_2.K(d0.k2_2.c(null, 3), d0.k2_2.d(null, 3));
        }
        // Mirror of the first branch: SlideInEndOffset gives -400 and SlideOutStartOffset gives
        // 400 for a width of 400.
        return yg.e_2.K(d0.k2_2.h(SlideInEndOffset.INSTANCE), d0.k2_2.i(SlideOutStartOffset.INSTANCE));
    }
}
