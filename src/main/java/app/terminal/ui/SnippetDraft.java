/*
 * Immutable value that describes a snippet being edited: an optional source snippet, its label and
 * command, and whether Enter is pressed after the command. Equality and hashing cover all four
 * fields.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

public final class SnippetDraft {
  /**
   * Created once in the static initializer; the companion type has no members.
   */
  public static final app.terminal.ui.SnippetDraftCompanion Companion;

  public final boolean pressEnter;

  public final String label;

  public final CloudSnippet original;

  public final String command;

  /**
   * label and command go through requireParam. original is not checked and may be null, which
   * hashCode maps to 0.
   */
  public SnippetDraft(CloudSnippet original, String label, String command, boolean pressEnter) {
    super();
    v4.Checks.requireParam(label, "label");
    v4.Checks.requireParam(command, "command");
    this.original = original;
    this.label = label;
    this.command = command;
    this.pressEnter = pressEnter;
  }

  static {
    Companion = new SnippetDraftCompanion();
  }

  @Override
  public final boolean equals(Object object) {
    // Starts as true, so the identity case needs no assignment. A mismatch on original, label,
    // command or pressEnter sets it to false.
    boolean same = true;
    if (this == object) {
    } else {
      if (!(object instanceof SnippetDraft)) {
        same = false;
      } else {
        if (!v4.Checks.equal(this.original, ((SnippetDraft)object).original)) {
          same = false;
        } else {
          if (!v4.Checks.equal(this.label, ((SnippetDraft)object).label)) {
            same = false;
          } else {
            if (!v4.Checks.equal(this.command, ((SnippetDraft)object).command)) {
              same = false;
            } else {
              if (this.pressEnter != ((SnippetDraft)object).pressEnter) {
                same = false;
              }
            }
          }
        }
      }
    }
    return same;
  }

  @Override
  public final int hashCode() {
    // Starts from original's hash times 31 (0 when null), folds in label and then command with
    // multiplier 31 through accumulate, and adds the Boolean hash of pressEnter last.
    int i = A1.Hashing.accumulate(A1.Hashing.accumulate((this.original == null ? 0 : this.original.hashCode()) * 31, 31, this.label), 31, this.command) + Boolean.hashCode(this.pressEnter);
    return i;
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("SnippetDraft(original=");
    stringBuilder.append(this.original);
    stringBuilder.append(", label=");
    stringBuilder.append(this.label);
    stringBuilder.append(", command=");
    stringBuilder.append(this.command);
    stringBuilder.append(", pressEnter=");
    stringBuilder.append(this.pressEnter);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
