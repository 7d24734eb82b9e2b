/*
 * Restart lambda that re-invokes ModalSheets.ResultPlaceholder with the modifier and flags
 * captured when it was created.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import modal.ModalSheets;

import core.Unit;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function2;

import lang.LambdaBase;

public final class ModifiedComposableCall extends LambdaBase implements Function2 {
  final Modifier modifier;
  final int defaultFlags;
  final int changed;

public ModifiedComposableCall(Modifier modifier, int changed, int defaultFlags) {
    super(2);
    this.modifier = modifier;
    this.changed = changed;
    this.defaultFlags = defaultFlags;
  }

  @Override
  // kotlin.jvm.functions.Function2
  public Object invoke(Object object0, Object object1) {
    this.invoke(((Composer)object0), ((Number)object1).intValue());
    return Unit.INSTANCE;
  }

  /**
   * The incoming $changed is ignored. The captured change flags, with their low bit set, pass
   * through ComposeUtils.changedFlags, and the default flags are forwarded unchanged.
   */
  public final void invoke(Composer composer0, int $changed) {
    ModalSheets.ResultPlaceholder(this.modifier, composer0, ComposeUtils.changedFlags(this.changed | 1), this.defaultFlags);
  }
}
