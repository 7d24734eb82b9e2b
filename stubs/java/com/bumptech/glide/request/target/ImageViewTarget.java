// Stand-in for Glide's ImageViewTarget (Glide is not served here).
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public abstract class ImageViewTarget<Z> implements Target<Z> {
  protected final ImageView view;

  public ImageViewTarget(ImageView view) {
    this.view = view;
  }

  protected abstract void setResource(Z resource);

  @Override
  public void onResourceReady(Z resource, Transition<? super Z> transition) {
    // Ignores the transition, which Glide lets animate the change.
    setResource(resource);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    view.setImageDrawable(placeholder);
  }
}
