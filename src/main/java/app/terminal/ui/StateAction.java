/*
 * One zero-argument action whose four constructors each fix kind at a value from 0 to 3 and store
 * their arguments in the untyped fields first to fourth. invoke casts those fields back according
 * to kind. Kind 0 launches a push job, kind 1 launches a reset job or runs a fallback, kind 2
 * calls one of two callbacks, and kind 3 toggles a shown flag with its selection.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.PendingPush;

public final class StateAction implements func.types.Lambda0 {
  public StateAction(boolean flag, String first, v0.MutableValue fourth, v0.MutableValue second, v0.MutableValue third) {
    super();
    kind = 3;
    this.flag = flag;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.third = third;
  }

  /**
   * Its meaning depends on kind, as does each Object field's. Each constructor decides which
   * argument lands in which field, so invoke must cast them to match.
   */
  public final boolean flag;

  public final Object second;

  public final Object third;

  public final Object fourth;

  public final Object first;

  public StateAction(L4.TaskScope first, ai.mainfunc.terminal.data.sync.CloudMetaSource second, PendingPush third, boolean flag, v0.MutableValue fourth) {
    super();
    kind = 0;
    this.first = first;
    this.second = second;
    this.third = third;
    this.flag = flag;
    this.fourth = fourth;
  }

  public StateAction(boolean flag, func.types.Lambda2 first, SheetState second, func.types.Lambda0 third, v0.MutableValue fourth) {
    super();
    kind = 2;
    this.flag = flag;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  public StateAction(boolean flag, IndexHolder second, func.types.Lambda0 third, L4.TaskScope first, W.AnimatedValue fourth) {
    super();
    kind = 1;
    this.flag = flag;
    this.second = second;
    this.third = third;
    this.first = first;
    this.fourth = fourth;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        // Launches a PushSender in the given scope, built from the source, the pending push, flag
        // and the state value, with null as its last argument.
        G4.Launcher.launch(((L4.TaskScope) this.first), null, null, new PushSender(((ai.mainfunc.terminal.data.sync.CloudMetaSource) this.second), ((PendingPush) this.third), this.flag, ((v0.MutableValue) this.fourth), null), 3);
        return kotlin.Unit.INSTANCE;
      case 1:
        // When flag is set, a ResetFloatJob for the animated value is launched. Otherwise third
        // runs only if the holder is not marked handled; when it is handled, nothing happens.
        if (this.flag) {
          G4.Launcher.launch(((L4.TaskScope) this.first), null, null, new ResetFloatJob(((W.AnimatedValue) this.fourth), null), 3);
        } else if (!((IndexHolder) this.second).handled) {
          ((func.types.Lambda0) this.third).invoke();
        }
        return kotlin.Unit.INSTANCE;
      case 2:
        // flag chooses between calling first with the state's current value and the sheet state,
        // and calling third with no arguments.
        if (this.flag) {
          ((func.types.Lambda2) this.first).invoke(((v0.MutableValue) this.fourth).getValue(), ((SheetState) this.second));
        } else {
          ((func.types.Lambda0) this.third).invoke();
        }
        return kotlin.Unit.INSTANCE;
      default:
        boolean shown = this.flag;
        v0.MutableValue shownState = (v0.MutableValue) this.fourth;
        v0.MutableValue selectedState = (v0.MutableValue) this.second;
        // Kind 3 toggles. If shown was true, it becomes false and the selection is cleared;
        // otherwise it becomes true and the selection becomes the string in first. third is reset
        // to null in both cases.
        if (shown) {
          shownState.setValue(Boolean.FALSE);
          selectedState.setValue(null);
        } else {
          shownState.setValue(Boolean.TRUE);
          selectedState.setValue(((String) this.first));
        }
        ((v0.MutableValue) this.third).setValue(null);
        return kotlin.Unit.INSTANCE;
    }
  }

  public final int kind;

}
