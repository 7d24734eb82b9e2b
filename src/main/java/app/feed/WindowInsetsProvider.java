/*
 * Composable that supplies the sheet's WindowInsets by reading them from SheetDefaults inside a
 * replace group. It is used through the single INSTANCE and returns the insets rather than drawing
 * anything.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import material.SheetDefaults;

import layout.WindowInsets;

import kotlin.jvm.functions.Function2;

import lang.LambdaBase;

public final class WindowInsetsProvider extends LambdaBase implements Function2 {
  public static final WindowInsetsProvider INSTANCE;

  static {
    INSTANCE = new WindowInsetsProvider();
  }

  public WindowInsetsProvider() {
    super(2);
  }

  @Override  // kotlin.jvm.functions.Function2
  public Object invoke(Object object0, Object object1) {
    return this.invoke(((Composer)object0), ((Number)object1).intValue());
  }

  public final WindowInsets invoke(Composer composer0, int $changed) {
    // The lookup sits between startReplaceGroup and endReplaceGroup under a fixed key. The two
    // calls must stay paired, or the composer's group structure is left unbalanced.
    composer0.startReplaceGroup(109296084);
    WindowInsets windowInsets0 = SheetDefaults.windowInsets(composer0);
    composer0.endReplaceGroup();
    return windowInsets0;
  }
}
