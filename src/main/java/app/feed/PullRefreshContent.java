/*
 * Restart lambda that redraws the pull-to-refresh composable with the modifier and refresh action
 * captured when it was created. It repeats the same PullRefreshComposables.PullRefresh call on
 * each invocation.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.Unit;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import refresh.PullRefreshComposables;

import lang.LambdaBase;

public final class PullRefreshContent extends LambdaBase implements Function2 {
  final Function0<Unit> onRefresh;
  final int changed;
  final Modifier modifier;
  final int defaultFlags;

public PullRefreshContent(Modifier modifier, Function0<Unit> onRefresh, int changed, int defaultFlags) {
    super(2);
    this.modifier = modifier;
    this.onRefresh = onRefresh;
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
   * The $changed argument is not used. The stored change flags, with their low bit set, go through
   * ComposeUtils.changedFlags, and the default flags pass straight through.
   */
  public final void invoke(Composer composer0, int $changed) {
    PullRefreshComposables.PullRefresh(this.modifier, this.onRefresh, composer0, ComposeUtils.changedFlags(this.changed | 1), this.defaultFlags);
  }
}
