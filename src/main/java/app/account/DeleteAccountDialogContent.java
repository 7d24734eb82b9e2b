/*
 * Draws a delete-account confirmation card with Compose. The card is a column holding a header row
 * (an icon and the "are you sure" text), the warning text, and a bottom row with Delete and Cancel
 * buttons. Each layout node is opened with the same sequence of composer calls, and three
 * composer.N() calls later pair with the three opened nodes in nesting order. Delete runs a
 * remembered ConfirmDeleteAction built from both callbacks, and Cancel calls onDismissRequest
 * directly.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;

import com.fullstory.compose.FullStoryAnnotationsKt;
import com.yinzcam.venues.sba.R;

import f1.e4;
import f1.mb_2;

import fy.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uy.Intrinsics;

public final class DeleteAccountDialogContent extends uy.m_2 implements Function2 {
    @Override
    public final Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int flags) {
        // When the flag bits masked by 0xb equal 2 and composer.q() returns true, composer.z()
        // runs and nothing is emitted.
        if ((flags & 0x0000000b) == 2 && composer.q()) {
            composer.z();
            return;
        }

        Modifier modifier = w1.o.b;
        // The value 16 is reused for the u0 call, both r0.f_2.b shapes and the padding, so
        // changing it changes all four.
        float sizeDp = 16f;

        modifier = FullStoryAnnotationsKt.fsUnmask(modifier);
        modifier = androidx.compose.foundation.layout.c_2.t(modifier, 3);

        modifier = o40.a_2.u0(modifier, sizeDp, r0.f_2.b(sizeDp), 0L, 0L, 28);

        modifier = app.compose2.ComposeCards.withShape(modifier, r0.f_2.b(sizeDp));

        // BACKGROUND
        long backgroundColour = ui.theme.LocalConcertoColours.currentColours(composer).backgroundNav;
        // The background is applied before the padding, so the 16 dp padding falls inside the
        // painted area.
        modifier = androidx.compose.foundation.a_2.b(modifier, backgroundColour, d2.q0_2.a);

        // PADDING
        modifier = androidx.compose.foundation.layout.a_2.i(modifier, sizeDp);

        // COLUMN
        int theme = 0;
        // theme is just the int 0, and it is also passed as a plain int argument to later calls
        // such as e4.b and mb_2.b.
        k0.d0_2 policy0 = k0.b0_2.a(k0.k_2.c, w1.b_2.p, composer, theme);

        // The key and scope are read before the node is opened and are written into it just after.
        int key0 = composer.I();
        k1.o1_2 scope0 = composer.D();
        
        // MODIFIER
        modifier = w1.a_2.d(composer, modifier);

        // NODE
        u2.s_2.E0.getClass();
        // The constructor and the four setters are fetched once here and reused for all three
        // nodes.
        LayoutNode$a constructor = u2.r_2.b;
        boolean isNull = composer.t() == null;
        if (isNull) {
            k1.s_2.q();
            throw null;
        }
        composer.p();
        // When composer.l() is true a node is created from constructor; otherwise composer.F()
        // runs instead.
        if (composer.l()) {
            composer.v(constructor);
        } else {
            composer.F();
        }

        u2.o setPolicy = u2.r_2.f;
        k1.s_2.z(composer, policy0, setPolicy);

        u2.q_2 setScope = u2.r_2.e;
        k1.s_2.z(composer, scope0, setScope);

        u2.l_2 setKey = u2.r_2.h;
        // The key is written only when composer.l() is true or the stored value differs from key0.
        if (composer.l() || !Intrinsics.b((Object)composer.e(), (Object)key0)) {
            j9.LongHashing.w(key0, composer, key0, setKey);
        }

        u2.p_2 setModifier = u2.r_2.c;
        k1.s_2.z(composer, modifier, setModifier);

        // ROW
        w1.o row0 = w1.o.b;
        w1.h_2 alignment1 = w1.b_2.n;

        k0.k2_2 policy1 = k0.i2_2.b(k0.k_2.a, alignment1, composer, 48);
        int change0 = composer.I();
        k1.o1_2 scope1 = composer.D();

        // MODIFIER
        Modifier modifier2 = w1.a_2.d(composer, row0);

        // NODE
        boolean isNull1 = composer.t() == null;
        if (isNull1) {
            k1.s_2.q();
            throw null;
        }
        composer.p();
        if (composer.l()) {
            composer.v(constructor);
        } else {
            composer.F();
        }

        k1.s_2.z(composer, policy1, setPolicy);
        k1.s_2.z(composer, scope1, setScope);

        if (composer.l() || !Intrinsics.b((Object)composer.e(), (Object)change0)) {
            j9.LongHashing.w(change0, composer, change0, setKey);
        }

        k1.s_2.z(composer, modifier2, setModifier);

        // ICON
        i2.g_2 icon = fd.d_2.H();
        long iconTint = ui.theme.LocalConcertoColours.currentColours(composer).backgroundTertiary;
        // The icon is 24 dp, tinted with backgroundTertiary, and has a null description.
        e4.b(icon, null, androidx.compose.foundation.layout.c_2.m(row0, 24), iconTint, composer, 432, theme);

        // SPACE
        k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.q(row0, 8));

        // TEXT
        String delete_account = xw.h_2.c(composer, R.string.are_you_sure);
        am.t_2 theme2 = ui.theme.LocalConcertoColours.coloursLocal;
        d3.l2_2 common = (d3.l2_2) theme2.c;

        long txtColour0 = ui.theme.LocalConcertoColours.currentColours(composer).backgroundTertiary;
        long txtColour1 = 0L;

        // Both texts use the backgroundTertiary colour; the header takes style theme2.c and the
        // warning takes theme2.e.
        mb_2.b(delete_account, null, txtColour0, txtColour1, null, null, null, 0L,
                null, null, 0L, 0, false, theme, theme, null, common, composer, 0, 0, 65530);

        // NODE
        composer.N();

        // SPACE
        k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(row0, 8));

        // WARNING
        String warning = xw.h_2.c(composer, R.string.delete_account_warning);

        long txtColour3 = ui.theme.LocalConcertoColours.currentColours(composer).backgroundTertiary;
        long txtColour4 = 0L;
        d3.l2_2 common2 = (d3.l2_2) theme2.e;

        mb_2.b(warning, null, txtColour3, txtColour4, null, null, null, 0L,
                null, null, 0L, 0, false, theme, theme, null, common2, composer, 0, 0, 65530);

        // SPACE
        k0.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(row0, 8));

        // ROW
        final float weight = 1f;
        Modifier row1 = androidx.compose.foundation.layout.c_2.e(row0, weight);

        k0.k2_2 policy2 = k0.i2_2.b(k0.k_2.a, w1.b_2.m, composer, theme);

        int context3 = composer.I();
        k1.o1_2 scope2 = composer.D();
        Modifier modifier3 = w1.a_2.d(composer, row1);
        if (composer.t() == null) {
            k1.s_2.q();
            throw null;
        }
        composer.p();
        if (composer.l()) {
            composer.v(constructor);
        } else {
            composer.F();
        }
        k1.s_2.z(composer, policy2, setPolicy);
        k1.s_2.z(composer, scope2, setScope);

        if (composer.l() || !Intrinsics.b((Object)composer.e(), (Object)context3)) {
            j9.LongHashing.w(context3, composer, context3, setKey);
        }

        k1.s_2.z(composer, modifier3, setModifier);

        k0.m2_2 action0 = k0.m2_2.a;

        // DELETE
        String delete = xw.h_2.c(composer, R.string.delete_account);
        w1.o modifier4 = w1.o.b;

        boolean fill0 = true;
        // Both buttons get the same action0.a(modifier4, true) modifier, so they are sized alike
        // within the bottom row.
        Modifier modifier5 = action0.a(modifier4, fill0);

        long colour6 = ui.theme.Palette.glassSubtle;
        long colour7 = d2.u_2.h;

        // The group with key 636418505 wraps only the remember block and is ended by composer.G().
        composer.startReplaceGroup(636418505);

        Function1<LibrariesAction, Unit> onAction = this.onAction;
        Function0<Unit> onDismissRequest = this.onDismissRequest;

        boolean changed0 = composer.P(onAction);
        boolean changed1 = composer.P(onDismissRequest);
        boolean jumboBit0 = changed0 | changed1;

        Object rememberedValue0 = composer.e();
        // A new ConfirmDeleteAction is built only when either P call returns true or the stored
        // value is k1.m_2.a. Otherwise the earlier instance is reused, so onClick stays the same
        // object across runs.
        if (jumboBit0 || rememberedValue0 == k1.m_2.a) {
            rememberedValue0 = new ConfirmDeleteAction(onAction, onDismissRequest);
            composer.H(rememberedValue0);
        }

        Function0 onClick = (Function0) rememberedValue0;
        composer.G();

        // Delete pairs colour7 with Palette.glassSubtle, while Cancel below swaps the latter for
        // backgroundTertiary.
        ea.a_2.g(delete, modifier5, colour7, colour6, 0f, 0f, (d3.l2_2) theme2.e, onClick, composer, 384, 48);
        
        // CANCEL
        String cancel = xw.h_2.c(composer, R.string.cancel);

        Modifier modifier6 = action0.a(modifier4, fill0);

        long colour8 = ui.theme.LocalConcertoColours.currentColours(composer).backgroundTertiary;
        // Cancel passes onDismissRequest straight through, so it dismisses without calling
        // onAction.
        ea.a_2.g(cancel, modifier6, colour7, colour8, 0f, 0f, (d3.l2_2) theme2.e, onDismissRequest, composer, 384, 48);

        // NODE
        composer.N();

        // COLUMN
        composer.N();
    }

    final Function1<LibrariesAction, Unit> onAction;
    final Function0<Unit> onDismissRequest;

    public DeleteAccountDialogContent(Function1<? super LibrariesAction, Unit> action, Function0<Unit> dismiss) {
        // Arity 2 matches the composer and flags arguments of invoke.
        super(2);
        this.onAction = (Function1<LibrariesAction, Unit>) action;
        this.onDismissRequest = dismiss;
    }
}
