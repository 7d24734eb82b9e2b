/*
 * Stores an icon painter, a label and change flags at construction, and on each invoke with a
 * composer calls UiUtils.IconWithLabel with those same values, so one icon-and-label item can be
 * composed again later. The boxed Integer overload unboxes and defers to the int overload.
 */
package merch;

import androidx.compose.runtime.Composer;

import graphics.Painter;

import kotlin.Unit;

import state.ComposeUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ui2.UiUtils;

public final class IconTextRestart extends Lambda implements Function2<Composer, Integer, Unit> {
    final String $text;
    final int $$changed;
    final Painter $icon;

    public IconTextRestart(Painter painter, String text, int changed) {
        super(2);
        this.$icon = painter;
        this.$text = text;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer force) {
        invoke(composer, force.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // The flags passed on are the stored ones with the lowest bit set, run through
        // ComposeUtils.updateChangedFlags.
        UiUtils.IconWithLabel(this.$icon, this.$text, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
    }
}
