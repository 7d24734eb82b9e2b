/*
 * Holds a balloon's position and size as an immutable value with field-wise equality and a
 * readable string form.
 */
package app.balloon;

public final class BalloonLayoutInfo {
    public final int height;
    public final float positionX;
    public final float positionY;
    public final int width;

    /**
     * Parameters arrive as width, x, height, y, which differs from the field order, so callers
     * must pass them in this interleaved order.
     */
    public BalloonLayoutInfo(int width, float positionX, int height, float positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BalloonLayoutInfo)) {
            return false;
        }
        BalloonLayoutInfo balloonLayoutInfo = (BalloonLayoutInfo) obj;
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f distinct, unlike ==.
        return Float.compare(this.positionX, balloonLayoutInfo.positionX) == 0 && Float.compare(this.positionY, balloonLayoutInfo.positionY) == 0 && this.width == balloonLayoutInfo.width && this.height == balloonLayoutInfo.height;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.height) + j9.a_2.b(this.width, j9.a_2.a(Float.hashCode(this.positionX) * 31, this.positionY, 31), 31);
    }

    @Override
    public final String toString() {
        // positionX and positionY are printed under the labels x and y.
        return "BalloonLayoutInfo(x=" + this.positionX + ", y=" + this.positionY + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
