/*
 * Captures every argument of one ComposeCards.card call so that call can be replayed later with
 * the same title, description, icon, modifier, click handler and flags. invoke ignores its own int
 * and rebuilds the changed value from the stored one.
 */
package app.foryou;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.cards.ComposeCards;

import fy.i0_2;

import i2.g_2;

import k1.s_2;

import kotlin.jvm.functions.Function0;

import uy.m_2;

import kotlin.jvm.functions.Function2;

public final class CardLambda extends m_2 implements Function2 {
    final Modifier modifier;
    final String description;
    final int $changed;
    final String title;
    final Function0<i0_2> onClick;
    final g_2 icon;
    final int $default;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return i0_2.a;
    }

    public final void invoke(Composer composer, int i) {
        // The stored $changed is ORed with 1 before going through s_2.F, for example 6 becomes 7,
        // while $default is passed unchanged.
        ComposeCards.card(title, description, icon, modifier, onClick, composer, s_2.F($changed | 1), $default);
    }

    public CardLambda(String str, String str2, g_2 dialogIcon, Modifier modifier, Function0<i0_2> function0, int i, int i2) {
        super(2);
        title = str;
        description = str2;
        icon = dialogIcon;
        this.modifier = modifier;
        onClick = function0;
        $changed = i;
        $default = i2;
    }
}
