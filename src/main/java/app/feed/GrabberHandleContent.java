/*
 * Composable content for a sheet's drag handle: it draws the default handle from SheetDefaults,
 * tagged with a fixed test tag. It is exposed as the single INSTANCE.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import material.SheetDefaults;

import core.Unit;

import kotlin.jvm.functions.Function2;

import lang.LambdaBase;

import ui.ModifierCompanion;

import common.TextComposables;

public final class GrabberHandleContent extends LambdaBase implements Function2 {
  public static final GrabberHandleContent INSTANCE;

  static {
    INSTANCE = new GrabberHandleContent();
  }

  public GrabberHandleContent() {
    super(2);
  }

  @Override  // kotlin.jvm.functions.Function2
  public Object invoke(Object object0, Object object1) {
    this.invoke(((Composer)object0), ((Number)object1).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer composer0, int $changed) {
    // When the masked change flags equal 2 and the composer may skip, nothing is redrawn and the
    // call returns early.
    if(($changed & 0xB) == 2 && composer0.getSkipping()) {
      composer0.skipToGroupEnd();
      return;
    }
    // The remaining handle parameters are passed as zero or null, leaving them for the call to
    // resolve from its trailing flag arguments.
    SheetDefaults.INSTANCE.dragHandle(TextComposables.testTag(ModifierCompanion.INSTANCE, "[SBA] Grabber"), 0.0f, 0.0f, null, 0L, composer0, 0x30000, 30);
  }
}
