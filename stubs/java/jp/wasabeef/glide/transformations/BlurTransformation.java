// Stand-in for the blur transformation of glide-transformations (not served here, nor Glide): the
// image is shown unblurred.
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Takes no radius or sampling, unlike the library's.
 */
public class BlurTransformation implements Transformation<Bitmap> {
}
