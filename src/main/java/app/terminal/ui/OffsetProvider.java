/*
 * Produces a pixel offset whose x is the animated value rounded to an int and whose y is 0, for
 * use as an offset lambda; both kinds compute the same result.
 */
package app.terminal.ui;

public final class OffsetProvider implements func.types.Lambda1 {
  public final W.AnimatedValue offsetX;

  public OffsetProvider(W.AnimatedValue offsetX, int kind) {
    super();
    this.kind = kind;
    this.offsetX = offsetX;
  }

  @Override
  public final Object invoke(Object object) {
    long packed;
    switch (this.kind) {
      case 0:
        A1.DensityScope thisRef = ((A1.DensityScope) object);
        v4.Checks.requireParam(thisRef, "$this$offset");
        // The animated value is read through Number, so any boxed numeric type works. It is
        // rounded, then packed with a y of 0 into one long.
        packed = app.ui2.Numbers.packInts(app.ui2.Numbers.roundToInt(((Number) this.offsetX.getValue()).floatValue()), 0);
        return new A1.PixelOffset(packed);
      default:
        A1.DensityScope thisRef1 = ((A1.DensityScope) object);
        v4.Checks.requireParam(thisRef1, "$this$offset");
        packed = app.ui2.Numbers.packInts(app.ui2.Numbers.roundToInt(((Number) this.offsetX.getValue()).floatValue()), 0);
        return new A1.PixelOffset(packed);
    }
  }

  public final int kind;

}
