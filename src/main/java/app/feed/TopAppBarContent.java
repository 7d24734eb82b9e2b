/*
 * Restart lambda that redraws a top app bar from the captured title, modifier and row actions.
 * Each invocation forwards them unchanged to TopAppBarComposables.TopAppBar.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.Unit;

import layout.RowScope;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lang.LambdaBase;

import appbar.TopAppBarComposables;

public final class TopAppBarContent extends LambdaBase implements Function2 {
  final Function3<RowScope, Composer, Integer, Unit> actions;
  final Modifier modifier;
  final int changed;
  final String title;
  final int defaultFlags;

/**
 * The actions lambda is cast from its wildcard type to an exact Function3 only for storage; the
 * object itself is kept.
 */
public TopAppBarContent(String title, Modifier modifier, Function3<? super RowScope, ? super Composer, ? super Integer, Unit> actions, int changed, int defaultFlags) {
    super(2);
    this.title = title;
    this.modifier = modifier;
    this.actions = (Function3<RowScope, Composer, Integer, Unit>) actions;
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
   * The $changed argument of this call is ignored. The captured change flags, with their low bit
   * set, pass through ComposeUtils.changedFlags, and the default flags are forwarded as stored.
   */
  public final void invoke(Composer composer0, int $changed) {
    TopAppBarComposables.TopAppBar(this.title, this.modifier, this.actions, composer0, ComposeUtils.changedFlags(this.changed | 1), this.defaultFlags);
  }
}
