/*
 * Immutable rectangle stored as left, top, width and height, with the right edge derived on demand
 * and equality over all four floats.
 */
package terminal.keys;

public final class BalloonRect {
    public final float height;
    public final float left;
    public final float top;
    public final float width;

    public BalloonRect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public final float right() {
        // Derived, not stored: left 10 with width 40 gives 50.
        return this.left + this.width;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BalloonRect)) {
            return false;
        }
        BalloonRect balloonRect = (BalloonRect) other;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        if (Float.compare(this.left, balloonRect.left) != 0 || Float.compare(this.top, balloonRect.top) != 0 || Float.compare(this.width, balloonRect.width) != 0 || Float.compare(this.height, balloonRect.height) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses all four fields that equals compares.
        return Float.hashCode(this.height) + org.bouncycastle.math.ec.a_2.b(this.width, org.bouncycastle.math.ec.a_2.b(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    public String toString() {
        return "BalloonRect(left=" + this.left + ", top=" + this.top + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
