/*
 * Passes two values to a two-argument callback when invoked. Kind 0 sends the text of an editor
 * value and the raw input; other kinds send the source string and the trimmed input, or null.
 */
package app.terminal.ui;

public final class ValueSubmitAction implements func.types.Lambda0 {
  public ValueSubmitAction(func.types.Lambda2 onSubmit, v0.MutableValue source, v0.MutableValue input, int kind) {
    super();
    this.kind = kind;
    this.onSubmit = onSubmit;
    this.source = source;
    this.input = input;
  }

  public final v0.MutableValue source;

  public final func.types.Lambda2 onSubmit;

  public final v0.MutableValue input;

  @Override
  public final Object invoke() {
    String trimmedOrNull;
    switch (this.kind) {
      case 0:
        this.onSubmit.invoke(((editor.commands.TextValue) this.source.getValue()).annotated.text, ((String) this.input.getValue()));
        return kotlin.Unit.INSTANCE;
      default:
        String value = (String) this.source.getValue();
        // Input is trimmed and a blank result becomes null, so "  " submits null while " ab "
        // submits "ab".
        String trimmed = D4.Texts.trim(((String) this.input.getValue())).toString();
        if (D4.Texts.isBlank(trimmed)) {
          trimmedOrNull = null;
        } else {
          trimmedOrNull = trimmed;
        }
        this.onSubmit.invoke(value, trimmedOrNull);
        return kotlin.Unit.INSTANCE;
    }
  }

  public final int kind;

}
