/*
 * Restart lambda that redraws the web view composable for the URL and modifier captured when it
 * was created.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import modal.WebViewComposables;

import core.Unit;

import runtime.ComposeUtils;

import kotlin.jvm.functions.Function2;

import lang.LambdaBase;

public final class WebViewContent extends LambdaBase implements Function2 {
  final String url;
  final Modifier modifier;
  final int changed;
  final int defaultFlags;

public WebViewContent(String url, Modifier modifier, int changed, int defaultFlags) {
    super(2);
    this.url = url;
    this.modifier = modifier;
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
    // The incoming $changed is not used. The stored change flags, with their low bit set, go
    // through ComposeUtils.changedFlags, and the default flags pass unchanged.
    WebViewComposables.WebView(this.url, this.modifier, composer0, ComposeUtils.changedFlags(this.changed | 1), this.defaultFlags);
  }
}
