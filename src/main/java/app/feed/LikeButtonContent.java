/*
 * Restart lambda that redraws a like button from the modifier, liked state and colour captured
 * when it was created.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import graphics.Color2;

import core.Unit;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function2;

import lang.LambdaBase;

import buttons.LikeButtonComposables;

public final class LikeButtonContent extends LambdaBase implements Function2 {
  final Modifier modifier;
  final int changed;
  final boolean isLiked;
  final Color2 color;
  final int defaultFlags;

/**
 * The liked state is fixed at construction, so showing a different state needs a new instance.
 */
public LikeButtonContent(Modifier modifier, boolean isLiked, Color2 color, int changed, int defaultFlags) {
    super(2);
    this.modifier = modifier;
    this.isLiked = isLiked;
    this.color = color;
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
   * set, pass through ComposeUtils.changedFlags, and the default flags are forwarded unchanged.
   */
  public final void invoke(Composer composer0, int $changed) {
    LikeButtonComposables.LikeButton(this.modifier, this.isLiked, this.color, composer0, ComposeUtils.changedFlags(this.changed | 1), this.defaultFlags);
  }
}
