/*
 * Adapts an ImageResult into a painter. Its intrinsic size comes from the image's pixel
 * dimensions, and drawing scales the canvas so that the image fills the draw area before the
 * native canvas is handed to the image.
 */
package app.layout2;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;

import geometry.Size;

import registrar.DefinitionRegistrar;

import app.util4.KoinInstanceRegistry;

import transform.TransformImpl;

import drawscope.DrawScope;

import painter.Painter;

import image.ImageResult;

import icons.Icons;

public final class ImagePainter extends Painter {
    public final ImageResult source;

    public ImagePainter(ImageResult source) {
        this.source = source;
    }

    @Override
    public long getIntrinsicSize() {
        int intrinsicWidth = this.source.getWidth();
        // A non-positive dimension becomes NaN, leaving that axis without an intrinsic size.
        float width = intrinsicWidth > 0 ? intrinsicWidth : Float.NaN;
        int intrinsicHeight = this.source.getHeight();
        float height = intrinsicHeight > 0 ? intrinsicHeight : Float.NaN;
        return Icons.size(width, height);
    }

    @Override
    public void onDraw(DrawScope drawScope) {
        int intrinsicWidth = this.source.getWidth();
        // The scale maps image pixels to draw size. For example, a 100-pixel-wide image in a scope
        // 250 wide gives 2.5; a non-positive width leaves the scale at 1.
        float scaleX = intrinsicWidth > 0 ? Size.getWidth(drawScope.getSize()) / intrinsicWidth : 1.0F;
        int intrinsicHeight = this.source.getHeight();
        float scaleY = intrinsicHeight > 0 ? Size.getHeight(drawScope.getSize()) / intrinsicHeight : 1.0F;

        KoinInstanceRegistry registry = drawScope.getDrawContext();
        long size = registry.getSize();
        // The canvas is saved before scaling and restored with the saved size in finally, so the
        // scale does not carry over into later drawing even if draw throws.
        registry.getCanvas().save();

        try {
            TransformImpl transform = (TransformImpl) registry.transform;
            transform.scale(scaleX, scaleY, 0L);
            this.source.draw(AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas()));
        }
        finally {
            DefinitionRegistrar.restore(registry, size);
        }

    }
}
