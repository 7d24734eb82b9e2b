// Stand-in for Glide's RequestManager (Glide is not served here): starts requests and clears them.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class RequestManager {
  private final Context context;
  private RequestOptions defaultOptions = new RequestOptions();

  public RequestManager(Context context) {
    this.context = context.getApplicationContext();
  }

  public RequestBuilder<Bitmap> asBitmap() {
    return new RequestBuilder<>(context, Bitmap.class).apply(defaultOptions);
  }

  public RequestBuilder<Drawable> asDrawable() {
    return new RequestBuilder<>(context, Drawable.class).apply(defaultOptions);
  }

  public RequestManager setDefaultRequestOptions(RequestOptions options) {
    defaultOptions = options;
    return this;
  }

  /**
   * Loads here finish inside into, so there is no request to cancel as Glide does; only
   * onLoadCleared(null) runs.
   */
  public void clear(Target<?> target) {
    if (target != null) {
      target.onLoadCleared(null);
    }
  }

  public void clear(View view) {
    if (view instanceof ImageView) {
      ((ImageView) view).setImageDrawable(null);
    }
  }
}
