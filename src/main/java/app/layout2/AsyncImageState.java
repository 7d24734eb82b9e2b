/*
 * Common view of an image load state: the painter to draw, or null when there is none.
 */
package app.layout2;

import painter.Painter;

public interface AsyncImageState {

    Painter getPainter();
}
