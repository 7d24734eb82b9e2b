// Stand-in for the Glide image loader (not served here): only the members the pre-purchase SDK
// calls. Images given as drawable resources are shown; remote URLs show the placeholder.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
  private Glide() {}

  public static RequestManager with(Context context) {
    // A new manager on every call, unlike Glide, which reuses one per lifecycle.
    return new RequestManager(context);
  }
}
