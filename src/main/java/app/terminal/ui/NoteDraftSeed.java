/*
 * Immutable value that pairs note text with an optional color and an update timestamp, and is
 * compared and hashed by all three fields.
 */
package app.terminal.ui;

public final class NoteDraftSeed {
  public final String color;

  public final long updatedAt;

  public final String text;

  /**
   * text is passed through requireParam; color is stored without a check and may be null.
   */
  public NoteDraftSeed(String text, String color, long updatedAt) {
    super();
    v4.Checks.requireParam(text, "text");
    this.text = text;
    this.color = color;
    this.updatedAt = updatedAt;
  }

  @Override
  public final boolean equals(Object object) {
    boolean same;
    if (this == object) {
      same = true;
    } else if (!(object instanceof NoteDraftSeed)) {
      same = false;
    } else {
      NoteDraftSeed noteDraftSeed = (NoteDraftSeed) object;
      if (!v4.Checks.equal(this.text, noteDraftSeed.text)) {
        same = false;
      } else if (!v4.Checks.equal(this.color, noteDraftSeed.color)) {
        same = false;
      } else if (this.updatedAt != noteDraftSeed.updatedAt) {
        same = false;
      } else {
        same = true;
      }
    }
    return same;
  }

  @Override
  public final int hashCode() {
    int colorHash;
    // Fields are combined in order as ((text hash times 31) plus color hash) times 31 plus the
    // timestamp hash. A null color counts as 0, so seeds with no color still hash consistently.
    int i = this.text.hashCode() * 31;
    if (this.color == null) {
      colorHash = 0;
    } else {
      colorHash = this.color.hashCode();
    }
    return (i + colorHash) * 31 + Long.hashCode(this.updatedAt);
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("NoteDraftSeed(text=");
    sb.append(this.text);
    sb.append(", color=");
    sb.append(this.color);
    sb.append(", updatedAt=");
    sb.append(this.updatedAt);
    sb.append(")");
    return sb.toString();
  }
}
