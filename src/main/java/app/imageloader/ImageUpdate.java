/*
 * Value pairing a loaded bitmap with whether it should fade in; equals and hashCode use both
 * fields, and toString lists them.
 */
package app.imageloader;

import android.graphics.Bitmap;

import runtime.Intrinsics;

public final class ImageUpdate {
  public final Bitmap bitmap;
  public final boolean shouldFade;

  public ImageUpdate(Bitmap bitmap, boolean shouldFade) {
    this.bitmap = bitmap;
    this.shouldFade = shouldFade;
  }

  @Override
  public final String toString() {
    return "ImageUpdate(bitmap=" + this.bitmap + ", shouldFade=" + this.shouldFade + ")";
  }

  @Override
  public final int hashCode() {
    // Hash is the bitmap hash times 31, plus 1 when fading. Example: bitmap hash 10 with fade
    // gives 311, without fade 310.
    int hash = this.bitmap.hashCode() * 31;
    int fade = this.shouldFade ? 1 : 0;
    return hash + fade;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ImageUpdate)) {
      return false;
    }
    ImageUpdate update = (ImageUpdate) other;
    if (!Intrinsics.areEqual(this.bitmap, update.bitmap)) {
      return false;
    }
    return this.shouldFade == update.shouldFade;
  }
}
