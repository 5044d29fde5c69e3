/*
 * One Function1 serving two roles picked by kind, with the meaning of callback, primary and
 * secondary depending on the role. Kind 0 handles a checkbox change: it adds or removes the
 * VpnAppEntry's package in the current selection set and hands the new set to the callback. Any
 * other kind handles a Compose key event. It feeds key-downs to a DoubleShiftDetector and runs the
 * optional detection callback on a match. It also runs the optional submit callback on
 * Shift+Enter, returning whether the event was consumed.
 */
package app.vpn;

import android.view.KeyEvent;

import kotlin.collections.SetsKt;

import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

import ai.mainfunc.terminal.term.input.DoubleShiftDetector;

public final class KeyEventHandler implements Function1 {
   public final int kind;
   public final Function callback;
   public final Object primary;
   public final Object secondary;

   public KeyEventHandler(Function callback, Object primary, Object secondary, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         boolean checked = (Boolean)arg;
         String packageName = ((VpnAppEntry)this.secondary).packageName;
         Set selected = (Set)this.primary;
         // Kotlin's Set plus and minus return a new LinkedHashSet, so the captured set is
         // untouched and the cast holds; with {a} and checked true for b, the callback gets {a,
         // b}.
         LinkedHashSet updated = (LinkedHashSet) (checked ? SetsKt.plus(selected, packageName) : SetsKt.minus(selected, packageName));
         ((Function1)this.callback).invoke(updated);
         return Unit.INSTANCE;
      }
      default: {
         KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent)arg).getNativeKeyEvent();
         Intrinsics.checkNotNullParameter(event, "event");
         Boolean handled;
         // only key-down events are handled
         if(event.getAction() != 0) {
            handled = Boolean.FALSE;
         } else {
            Function0 onDetected = (Function0)this.callback;
            if(onDetected != null) {
               int keyCode = event.getKeyCode();
               int repeatCount = event.getRepeatCount();
               long eventTime = event.getEventTime();
               // The detector sees every key-down, repeats included, before the submit check, and
               // a detection alone does not mark the event consumed.
               if(((DoubleShiftDetector)this.primary).onKeyDown(keyCode, repeatCount, eventTime)) {
                  onDetected.invoke();
               }
            }

            Function0 onSubmit = (Function0)this.secondary;
            // Shift+Enter (66) or Shift+numpad Enter (160)
            if(onSubmit != null && event.getRepeatCount() == 0 && event.isShiftPressed()
                  && (event.getKeyCode() == 66 || event.getKeyCode() == 160)) {
               onSubmit.invoke();
               handled = Boolean.TRUE;
            } else {
               handled = Boolean.FALSE;
            }
         }

         return handled;
      }
      }
   }
}
