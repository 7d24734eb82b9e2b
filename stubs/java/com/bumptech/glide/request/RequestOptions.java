// Stand-in for Glide's RequestOptions (Glide is not served here): the options are recorded only.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Transformation;

public class RequestOptions {
  public static RequestOptions centerCropTransform() {
    return new RequestOptions();
  }

  /**
   * Drops the transformation, which Glide records.
   */
  public RequestOptions transform(Transformation<?> transformation) {
    return this;
  }
}
