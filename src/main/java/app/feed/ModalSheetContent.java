/*
 * Restart lambda that redraws a modal sheet from the captured drag state, modifier, background
 * colour, shape, sheet content and main content. It forwards them unchanged to
 * ModalSheets.ModalSheet on every invocation.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import graphics.Shape;

import modal.ModalSheets;

import core.Unit;

import layout.ColumnScope;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lang.LambdaBase;

public final class ModalSheetContent extends LambdaBase implements Function2 {
  final Function2<Composer, Integer, Unit> content;
  /**
   * Drag state shared with the sheet, so the position it holds carries over between
   * recompositions.
   */
  final AnchoredDragState state;
  final Modifier modifier;
  final int changed;
  final Function3<ColumnScope, Composer, Integer, Unit> sheetContent;
  final long sheetBackgroundColor;
  final Shape sheetShape;
  final int defaultFlags;

/**
 * The wildcard lambda types are cast to exact Function types only for storage; the same objects
 * are kept and passed on later.
 */
public ModalSheetContent(AnchoredDragState state, Modifier modifier, long sheetBackgroundColor, Shape sheetShape, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> sheetContent, Function2<? super Composer, ? super Integer, Unit> content, int changed, int defaultFlags) {
    super(2);
    this.state = state;
    this.modifier = modifier;
    this.sheetBackgroundColor = sheetBackgroundColor;
    this.sheetShape = sheetShape;
    this.sheetContent = (Function3<ColumnScope, Composer, Integer, Unit>) sheetContent;
    this.content = (Function2<Composer, Integer, Unit>) content;
    this.changed = changed;
    this.defaultFlags = defaultFlags;
  }

  @Override
  // kotlin.jvm.functions.Function2
  public Object invoke(Object object0, Object object1) {
    this.invoke(((Composer)object0), ((Number)object1).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer composer0, int $changed) {
    // The $changed argument is not used. The captured flags, with the low bit set, go through
    // ComposeUtils.changedFlags, and the default flags are passed as they are.
    ModalSheets.ModalSheet(this.state, this.modifier, this.sheetBackgroundColor, this.sheetShape, this.sheetContent, this.content, composer0, ComposeUtils.changedFlags(this.changed | 1), this.defaultFlags);
  }
}
