/*
 * Stores each argument of one SessionFactory.render call so the call can be replayed later, when
 * invoked with a composer. Each replay passes all captured values unchanged and returns Unit.
 */
package app.terminal.ui;

import java.util.List;
import java.util.Map;

public final class ScreenInvoker implements func.types.Lambda2 {
  public final List items;

  public final app.terminal.storage.NoteTrashStore options;

  /**
   * Raw changed-flag bits captured with the call. On each replay they are ORed with 1 and passed
   * through updateChangedFlags.
   */
  public final int changedFlags;

  public final String title;

  public final func.types.Lambda2 onChange;

  public final String subtitle;

  public final func.types.Lambda1 onSubmit;

  public final func.types.Lambda1 onValue;

  public final func.types.Lambda0 onClick;

  public final Map extras;

  public ScreenInvoker(List items, String title, String subtitle, app.terminal.storage.NoteTrashStore options, func.types.Lambda0 onClick, func.types.Lambda1 onValue, Map extras, func.types.Lambda2 onChange, func.types.Lambda1 onSubmit, int changedFlags) {
    super();
    this.items = items;
    this.title = title;
    this.subtitle = subtitle;
    this.options = options;
    this.onClick = onClick;
    this.onValue = onValue;
    this.extras = extras;
    this.onChange = onChange;
    this.onSubmit = onSubmit;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    final int i = 1;
    v0.ComposerHandle composer = (v0.ComposerHandle) object;
    SessionFactory.render(this.items, this.title, this.subtitle, this.options, this.onClick, this.onValue, this.extras, this.onChange, this.onSubmit, composer, v0.ComposeRuntime.updateChangedFlags(this.changedFlags | i));
    return kotlin.Unit.INSTANCE;
  }
}
