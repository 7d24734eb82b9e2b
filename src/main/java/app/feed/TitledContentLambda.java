/*
 * Restart lambda that redraws titled content from a captured title and an array of composable
 * children. It forwards them to TextComposables.TitledContent on each invocation.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import java.util.Arrays;

import core.Unit;

import kotlin.jvm.functions.Function2;

import lang.LambdaBase;

import common.TextComposables;

public final class TitledContentLambda extends LambdaBase implements Function2 {
  final String title;
  final int changed;
  final Function2<Composer, Integer, Unit>[] content;
  final int defaultFlags;

public TitledContentLambda(String title, Function2<? super Composer, ? super Integer, Unit>[] content, int changed, int defaultFlags) {
    super(2);
    this.title = title;
    this.content = (Function2<Composer, Integer, Unit>[]) content;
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
    // Arrays.copyOf hands the callee a fresh array of the same length every time, so anything the
    // callee does to that array never reaches the captured one. An empty array stays empty.
    TextComposables.TitledContent(this.title, (Function2[])Arrays.copyOf(this.content, this.content.length), composer0, ComposeUtils.changedFlags(this.changed | 1), this.defaultFlags);
  }
}
