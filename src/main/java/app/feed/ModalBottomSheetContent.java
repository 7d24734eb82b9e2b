/*
 * Restart lambda that redraws a modal bottom sheet with every argument captured when it was
 * created. Those arguments are the dismiss action, modifier, sheet state, size, shape, colours,
 * elevation, scrim, drag handle, insets, properties and content. Each invocation forwards them
 * unchanged to ModalBottomSheetComposables.ModalBottomSheet, so a recomposition repeats the
 * original call.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import graphics.Shape;

import material.ModalBottomSheetProperties;
import material.SheetState;

import core.Unit;

import layout.ColumnScope;
import layout.WindowInsets;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lang.LambdaBase;

import bottomsheet.ModalBottomSheetComposables;

public final class ModalBottomSheetContent extends LambdaBase implements Function2 {
  final float tonalElevation;
  final float sheetMaxWidth;
  final long scrimColor;
  final ModalBottomSheetProperties properties;
  /**
   * Composable slot drawn as the sheet's handle; it takes the composer and flags and returns Unit.
   */
  final Function2<Composer, Integer, Unit> dragHandle;
  final SheetState sheetState;
  final Function3<ColumnScope, Composer, Integer, Unit> content;
  final int changed2;
  final long containerColor;
  final Function0<Unit> onDismissRequest;
  final Modifier modifier;
  final long contentColor;
  final Shape shape;
  /**
   * Composable that returns the WindowInsets for the sheet content instead of drawing anything.
   */
  final Function2<Composer, Integer, WindowInsets> contentWindowInsets;
  final int changed;
  final int defaultFlags;

/**
 * The wildcard-typed lambdas are cast to exact Function types for storage. The casts only drop the
 * variance, so the same objects are kept, and the two change-flag words and the default flags are
 * stored as given.
 */
public ModalBottomSheetContent(Function0<Unit> onDismissRequest, Modifier modifier, SheetState sheetState, float sheetMaxWidth, Shape shape, long containerColor, long contentColor, float tonalElevation, long scrimColor, Function2<? super Composer, ? super Integer, Unit> dragHandle, Function2<? super Composer, ? super Integer, ? extends WindowInsets> contentWindowInsets, ModalBottomSheetProperties properties, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, int changed, int changed2, int defaultFlags) {
    super(2);
    this.onDismissRequest = onDismissRequest;
    this.modifier = modifier;
    this.sheetState = sheetState;
    this.sheetMaxWidth = sheetMaxWidth;
    this.shape = shape;
    this.containerColor = containerColor;
    this.contentColor = contentColor;
    this.tonalElevation = tonalElevation;
    this.scrimColor = scrimColor;
    this.dragHandle = (Function2<Composer, Integer, Unit>) dragHandle;
    this.contentWindowInsets = (Function2<Composer, Integer, WindowInsets>) contentWindowInsets;
    this.properties = properties;
    this.content = (Function3<ColumnScope, Composer, Integer, Unit>) content;
    this.changed = changed;
    this.changed2 = changed2;
    this.defaultFlags = defaultFlags;
  }

  @Override
  // kotlin.jvm.functions.Function2
  public Object invoke(Object object0, Object object1) {
    this.invoke(((Composer)object0), ((Number)object1).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer composer0, int $changed) {
    // The incoming $changed is ignored. The first change-flag word gets its low bit set before
    // ComposeUtils.changedFlags, while the second word goes through changedFlags unchanged and the
    // default flags pass straight through; the order of the three must match the callee's
    // parameters.
    ModalBottomSheetComposables.ModalBottomSheet(this.onDismissRequest, this.modifier, this.sheetState, this.sheetMaxWidth, this.shape, this.containerColor, this.contentColor, this.tonalElevation, this.scrimColor, this.dragHandle, this.contentWindowInsets, this.properties, this.content, composer0, ComposeUtils.changedFlags(this.changed | 1), ComposeUtils.changedFlags(this.changed2), this.defaultFlags);
  }
}
