// Stand-in for Glide's RequestBuilder (Glide is not served here). A drawable resource model is
// decoded and delivered; any other model (a URL) delivers the placeholder, as an offline load would.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class RequestBuilder<T> {
  private final Context context;
  private final Class<T> resourceClass;
  private Object model;
  private int placeholderId;
  private RequestOptions options = new RequestOptions();

  RequestBuilder(Context context, Class<T> resourceClass) {
    this.context = context;
    this.resourceClass = resourceClass;
  }

  public RequestBuilder<T> load(Object model) {
    this.model = model;
    return this;
  }

  public RequestBuilder<T> placeholder(int resourceId) {
    placeholderId = resourceId;
    return this;
  }

  /**
   * The options are kept but never read, so a transform given here, such as center crop, is not
   * applied, unlike Glide.
   */
  public RequestBuilder<T> apply(RequestOptions options) {
    this.options = options;
    return this;
  }

  public void into(ImageView view) {
    view.setImageDrawable(drawable());
  }

  public <Y extends Target<T>> Y into(Y target) {
    Drawable drawable = drawable();
    if (drawable == null) {
      target.onLoadCleared(null);
    } else {
      target.onResourceReady(resourceClass.cast(resourceClass == Bitmap.class ? toBitmap(drawable) : drawable), null);
    }
    return target;
  }

  private Drawable drawable() {
    int id = model instanceof Integer ? (Integer) model : placeholderId;
    return id == 0 ? null : ContextCompat.getDrawable(context, id);
  }

  private static Bitmap toBitmap(Drawable drawable) {
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    int width = Math.max(drawable.getIntrinsicWidth(), 1);
    int height = Math.max(drawable.getIntrinsicHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return bitmap;
  }
}
