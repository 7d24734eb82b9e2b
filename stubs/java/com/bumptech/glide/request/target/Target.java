// Stand-in for Glide's Target (Glide is not served here): where a loaded resource is delivered.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Has no start, failure or size callbacks, unlike Glide.
 */
public interface Target<R> {
  void onResourceReady(R resource, Transition<? super R> transition);

  void onLoadCleared(Drawable placeholder);
}
