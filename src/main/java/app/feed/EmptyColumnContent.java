/*
 * Shared no-op composable content for a column scope, reached through the single INSTANCE.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import core.Unit;

import layout.ColumnScope;

import kotlin.jvm.functions.Function3;

import lang.Intrinsics;
import lang.LambdaBase;

public final class EmptyColumnContent extends LambdaBase implements Function3 {
  public static final EmptyColumnContent INSTANCE;

  static {
    INSTANCE = new EmptyColumnContent();
  }

  public EmptyColumnContent() {
    super(3);
  }

  @Override  // kotlin.jvm.functions.Function3
  public Object invoke(Object object0, Object object1, Object object2) {
    this.invoke(((ColumnScope)object0), ((Composer)object1), ((Number)object2).intValue());
    return Unit.INSTANCE;
  }

  /**
   * Emits nothing in every case. When the masked change flags equal 16 and the composer reports it
   * may skip, it calls skipToGroupEnd; otherwise it just returns.
   */
  public final void invoke(ColumnScope $this$null, Composer composer0, int $changed) {
    Intrinsics.checkNotNullParameter($this$null, "$this$null");
    if(($changed & 0x51) == 16 && composer0.getSkipping()) {
      composer0.skipToGroupEnd();
    }
  }
}
