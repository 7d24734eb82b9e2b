/*
 * Draws a confirmation dialog card as a composable lambda. A column holds three things in order: a
 * vertically centred row with an optional icon and the title, the message text between two 8-unit
 * spacers, and a full-width filled OK button whose click runs the dismiss callback. Title and text
 * come from the held ShowDialogAction, colours from LocalConcertoColours' current colours, and
 * text styles from its typography. The column and the row are each set up by the same steps,
 * applying measure policy, locals, key hash and modifier in that order through shared setters.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fullstory.compose.FullStoryAnnotationsKt;

import ea.AppButtons;
import f1.e4;
import f1.mb_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import fy.i0_2;
import uy.m_2;
import ui.theme.LocalConcertoColours;

/**
 * Holds the dialog action and dismiss callback; the boxed invoke adapts it to Function2 while the
 * int overload does the drawing.
 */
public final class ConfirmDialogContent extends m_2 implements Function2<Composer, Integer, i0_2> {
    final ShowDialogAction showDialog;
    final Function0<i0_2> onDismissRequest;

    /**
     * Unboxes the change flags, draws, and returns i0_2.a as the fixed result.
     */
    @Override
    public i0_2 invoke(Composer $supervisor, Integer $changed) {
        invoke($supervisor, $changed.intValue());
        return i0_2.a;
    }

    public final void invoke(Composer $supervisor, int $changed) {
        // Only when the flags masked with 0xb equal exactly 2 and q() is true does z() run and the
        // pass draw nothing; flags 0x2 qualify, while 0x3 or 0xa do not.
        if (($changed & 0xb) == 0x2 && $supervisor.q()) {
            $supervisor.z();
            return;
        }
        w1.o modifierCompanion = w1.o.b;
        Modifier baseModifier = androidx.compose.foundation.layout.c_2.t(FullStoryAnnotationsKt.fsUnmask(modifierCompanion), 3);
        // Reused as the card's padding, for the shape values built with r0.f_2.b, and as the
        // spacer after the icon.
        float largeSpacing = 16;
        // The card's fill is read from the current colours on each pass, so it follows the active
        // colour set.
        Modifier cardModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.b(ke.x0_2.p(o40.a_2.u0(baseModifier,
                largeSpacing, r0.f_2.b(largeSpacing), 0L, 0L, 28), r0.f_2.b(largeSpacing)), LocalConcertoColours.currentColours($supervisor).background, d2.q0_2.a), largeSpacing);
        ShowDialogAction showDialogState = showDialog;
        Function0<i0_2> onDismiss = onDismissRequest;

        // Column holding the whole dialog card
        k0.d0_2 columnMeasurePolicy = k0.b0_2.a(k0.k_2.c, w1.b_2.p, $supervisor, 0);
        int columnKeyHash = $supervisor.I();
        k1.o1_2 columnLocals = $supervisor.D();
        Modifier columnModifier = w1.a_2.d($supervisor, cardModifier);
        var constructor = u2.r_2.b;
        // A null from t() ends the pass by throwing before any node is created.
        if ($supervisor.t() == null) {
            k1.s_2.q();
            throw null;
        }
        $supervisor.p();
        if ($supervisor.l()) {
            $supervisor.v(constructor);
        } else {
            $supervisor.F();
        }
        u2.o setMeasurePolicy = u2.r_2.f;
        k1.s_2.z($supervisor, columnMeasurePolicy, setMeasurePolicy);
        u2.q_2 setLocals = u2.r_2.e;
        k1.s_2.z($supervisor, columnLocals, setLocals);
        u2.l_2 setKeyHash = u2.r_2.h;
        // The key hash is written only when l() is true or the stored value differs from
        // columnKeyHash, so an unchanged hash is not rewritten.
        if ($supervisor.l() || !uy.k_2.b($supervisor.e(), columnKeyHash)) {
            j9.a_2.w(columnKeyHash, $supervisor, columnKeyHash, setKeyHash);
        }
        u2.p_2 setModifier = u2.r_2.c;
        k1.s_2.z($supervisor, columnModifier, setModifier);

        // Title row with optional icon
        w1.h_2 centerVertically = w1.b_2.n;
        k0.k2_2 rowMeasurePolicy = k0.i2_2.b(k0.k_2.a, centerVertically, $supervisor, 0x30);
        int rowKeyHash = $supervisor.I();
        k1.o1_2 rowLocals = $supervisor.D();
        Modifier rowModifier = w1.a_2.d($supervisor, modifierCompanion);
        if ($supervisor.t() == null) {
            k1.s_2.q();
            throw null;
        }
        $supervisor.p();
        if ($supervisor.l()) {
            $supervisor.v(constructor);
        } else {
            $supervisor.F();
        }
        // The row repeats the column's sequence and reuses the same constructor and setters.
        k1.s_2.z($supervisor, rowMeasurePolicy, setMeasurePolicy);
        k1.s_2.z($supervisor, rowLocals, setLocals);
        if ($supervisor.l() || !uy.k_2.b($supervisor.e(), rowKeyHash)) {
            j9.a_2.w(rowKeyHash, $supervisor, rowKeyHash, setKeyHash);
        }
        k1.s_2.z($supervisor, rowModifier, setModifier);
        i2.g_2 icon = showDialogState.icon;
        // The icon block sits in its own replace group with a fixed key, closed by G() below, so
        // showing or hiding the icon only changes this group.
        $supervisor.startReplaceGroup(1248269127);
        // Only a non-null icon on the action adds an icon and a 16-unit spacer before the title.
        if (icon != null) {
            i2.g_2 infoIcon = fd.d_2.H();
            long iconTint = LocalConcertoColours.currentColours($supervisor).content;
            e4.b(infoIcon, null, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 24), iconTint, $supervisor, 432, 0);
            k0.c_2.b($supervisor, androidx.compose.foundation.layout.c_2.q(modifierCompanion, largeSpacing));
        }
        $supervisor.G();
        var typography = LocalConcertoColours.typography;
        d3.l2_2 titleStyle = (d3.l2_2) typography.title;
        long titleColor = LocalConcertoColours.currentColours($supervisor).content;
        mb_2.b(showDialogState.title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $supervisor, 0, 0,
                65530);
        $supervisor.N();

        // 8 units of space sit above and below the message text.
        float smallSpacing = 8;
        k0.c_2.b($supervisor, androidx.compose.foundation.layout.c_2.f(modifierCompanion, smallSpacing));
        $supervisor.startReplaceGroup(-1669440377);
        mb_2.b(showDialogState.text, null, LocalConcertoColours.currentColours($supervisor).content, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (d3.l2_2) typography.body, $supervisor, 0, 0, 65530);
        k0.c_2.b($supervisor, androidx.compose.foundation.layout.c_2.f(modifierCompanion, smallSpacing));
        $supervisor.G();
        String okText = xw.h_2.c($supervisor, com.yinzcam.venues.sba.R.string.ok);
        long buttonColor = LocalConcertoColours.currentColours($supervisor).background;
        long buttonTextColor = LocalConcertoColours.currentColours($supervisor).content;
        // The button fills the width (fraction 1.0), uses the background colour as its fill and
        // the content colour for its label, and runs onDismiss when clicked; 48 and 112 are passed
        // through as flags.
        AppButtons.FilledButton(
                okText,
                androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F),
                buttonColor,
                buttonTextColor,
                0.0F,
                0.0F,
                null,
                onDismiss,
                $supervisor,
                48,
                112
        );
        $supervisor.N();
    }

    /**
     * Passes 0x2 to the superclass, matching the two parameters of invoke.
     */
    public ConfirmDialogContent(final ShowDialogAction showDialog, final Function0<i0_2> onDismissRequest) {
        super(0x2);
        this.showDialog = showDialog;
        this.onDismissRequest = onDismissRequest;
    }
}
