/*
 * Single-method callback that returns an int height from bounds, a packed size and a height.
 */
package app.textstyle;

public interface IntrinsicMeasurer {
    int measureHeight(A1.j_2 bounds, long size, int height);
}
