/*
 * Forwards each JavaScript login call to a replaceable UnifiedFanCookiesListener. While the
 * listener is null, every call is ignored.
 */
package com.dranotix.prepurchase.login

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.dranotix.foundation.UnifiedFanCookiesListener

@Keep
internal class UnifiedFanCookiesJsInterface(listener: UnifiedFanCookiesListener) : IUnifiedFanCookiesJsInterface {

  /**
   * This field is mutable and nullable so setListener can swap or clear the listener after
   * construction.
   */
  private var listener: UnifiedFanCookiesListener? = listener

  @JavascriptInterface
  override fun appviewShowSignIn(json: String) {
    listener?.onShowSignIn(json)
  }

  @JavascriptInterface
  override fun appviewShowSignIn() {
    listener?.onShowSignIn()
  }

  @JavascriptInterface
  override fun appviewGetLoginStatus() {
    listener?.onLoginStatusRequested()
  }

  @JavascriptInterface
  override fun appviewInitMFA(json: String) {
    listener?.onInitMFA(json)
  }

  @JavascriptInterface
  override fun appviewUpdateLogin() {
    listener?.onUpdateLogin()
  }

  /**
   * Passing null detaches the old listener while the WebView keeps this object.
   */
  fun setListener(listener: UnifiedFanCookiesListener?) {
    this.listener = listener
  }
}
