// Stand-in for Glide's Transformation type (Glide is not served here).
package com.bumptech.glide.load;

/**
 * Declares no transform method, unlike Glide's.
 */
public interface Transformation<T> {
}
