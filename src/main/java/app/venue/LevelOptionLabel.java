/*
 * Composable label for one level row: it draws the level's display text from
 * MapDefaults.levelLabel in the theme's content colour, using typography slot d.
 */
package app.venue;

import androidx.compose.runtime.Composer;

import d3.l2_2;

import f1.mb_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import theme.AppTheme;

public final class LevelOptionLabel extends Lambda implements Function2<Composer, Integer, Unit> {
    final Level2 $option;

    public LevelOptionLabel(Level2 level2) {
        super(2);
        this.$option = level2;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Returns early after composer.z() when the masked flags match and composer.q() holds.
        if ((changed & 11) == 2 && composer.q()) {
            composer.z();
            return;
        }
        // A level with no entry in the switch table makes levelLabel throw
        // NoWhenBranchMatchedException during composition.
        String levelLabel = MapDefaults.levelLabel(this.$option);
        l2_2 labelStyle = (l2_2) AppTheme.typography.d;
        mb_2.b(levelLabel, null, AppTheme.getLocalColours(composer).content, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, labelStyle, composer, 0, 3072, 57338);
    }
}
