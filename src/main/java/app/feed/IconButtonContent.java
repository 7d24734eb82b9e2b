/*
 * Restart lambda that redraws an icon button with the icon, colours, modifier and click action
 * captured when it was created. Each call repeats the same UiUtils.IconButton call.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui2.UiUtils;

import core.Unit;

import icons.DialogIcon;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lang.LambdaBase;

public final class IconButtonContent extends LambdaBase implements Function2 {
  final Function0<Unit> onClick;
  final Modifier modifier;
  final int changed;
  final long containerColor;
  final DialogIcon icon;
  final long contentColor;
  final int defaultFlags;

/**
 * Every argument is stored as given, with no null checks; the two long values are passed on
 * unchanged as colours.
 */
public IconButtonContent(DialogIcon icon, long containerColor, long contentColor, Modifier modifier, Function0<Unit> onClick, int changed, int defaultFlags) {
    super(2);
    this.icon = icon;
    this.containerColor = containerColor;
    this.contentColor = contentColor;
    this.modifier = modifier;
    this.onClick = onClick;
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
   * The incoming $changed is not used. Instead, the captured change flags, with their low bit set,
   * go through ComposeUtils.changedFlags, and the captured default flags are passed as they are,
   * so each run repeats the original call exactly.
   */
  public final void invoke(Composer composer0, int $changed) {
    UiUtils.IconButton(this.icon, this.containerColor, this.contentColor, this.modifier, this.onClick, composer0, ComposeUtils.changedFlags(this.changed | 1), this.defaultFlags);
  }
}
