// Stand-in for Glide's Transition (Glide is not served here): loads arrive without animation.
package com.bumptech.glide.request.transition;

/**
 * Declares no transition method, unlike Glide's.
 */
public interface Transition<R> {
}
