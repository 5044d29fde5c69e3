/*
 * Composable content lambda, called with a Composer and an int, that supplies a remembered
 * SessionStarter2 as the click handler passed to ui.widgets.F0_2.e. Each run either skips to the
 * group end or checks every captured input against the previous composition. A fresh
 * SessionStarter2 is built from all inputs only when one changed or nothing is stored yet, so
 * while inputs are unchanged the same handler instance is reused. The handler goes to the widget
 * call together with FieldDescriptors.fixedKey19 and the composer.
 */
package app.terminal.ui;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.MutableState;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import tmux.TmuxRepository;
import tmux.TmuxSessionRecord;
import app.vault.crypto.SettingsState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class HostScreenContent implements Function2 {
   public final float weight;
   public final long longValue;
   public final androidx.compose.ui.unit.Density density;
   public final MutableState expandedState;
   public final MutableState menuState;
   public final MutableState dialogState;
   public final SettingsState settingsState;
   public final Integer requestCode;
   public final String label;
   public final List items;
   public final Context context;
   public final TmuxSessionRecord command;
   public final TmuxRepository source;
   public final MeshRepository meshRepository;
   public final TerminalSessionManager client;
   public final MutableState hostsState;
   public final MutableState sessionState;
   public final MutableState statusState;
   public final MutableState errorState;
   public final MutableState resultState;
   public final MutableState pendingState;
   public final MutableState launchState;
   public final View view;
   public final UserSettings settings;

   /**
    * The parameter order differs from the field order and from the SessionStarter2 argument order,
    * and most parameters are MutableState, so a swapped argument still compiles; callers must
    * match positions exactly.
    */
   public HostScreenContent(float weight, long longValue, androidx.compose.ui.unit.Density density, SettingsState settingsState, Context context,
           View view, UserSettings settings, Integer requestCode, String label, List items, TmuxSessionRecord command,
           TmuxRepository source, MeshRepository meshRepository, TerminalSessionManager client,
           MutableState hostsState, MutableState expandedState, MutableState menuState, MutableState dialogState,
           MutableState sessionState, MutableState statusState, MutableState errorState, MutableState resultState,
           MutableState pendingState, MutableState launchState) {
      this.weight = weight;
      this.longValue = longValue;
      this.density = density;
      this.expandedState = expandedState;
      this.menuState = menuState;
      this.dialogState = dialogState;
      this.settingsState = settingsState;
      this.requestCode = requestCode;
      this.label = label;
      this.items = items;
      this.context = context;
      this.command = command;
      this.source = source;
      this.meshRepository = meshRepository;
      this.client = client;
      this.hostsState = hostsState;
      this.sessionState = sessionState;
      this.statusState = statusState;
      this.errorState = errorState;
      this.resultState = resultState;
      this.pendingState = pendingState;
      this.launchState = launchState;
      this.view = view;
      this.settings = settings;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
      // The body runs unless the low two bits of p2 equal 2 and composer.getSkipping() is true. Otherwise
      // composer.skipToGroupEnd() is called and nothing is rebuilt.
      if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
         // The group opened here encloses the change checks and the remembered-value slot, and
         // endReplaceGroup must close it before the widget call.
         composer.startReplaceGroup(-737116679);
         // changed compares by equals and changedInstance by reference; the checks are joined with
         // | rather than || so every call runs and the composer reads its slots in the same order
         // on each pass.
         boolean changed = composer.changed(this.hostsState) | composer.changedInstance(this.client) | composer.changedInstance(this.view)
                 | composer.changedInstance(this.settings) | composer.changedInstance(this.source);
         changed = changed | composer.changedInstance(this.items) | composer.changedInstance(this.context) | composer.changed(this.longValue);
         changed = changed | composer.changed(this.density) | composer.changed(this.expandedState) | composer.changed(this.weight);
         changed |= composer.changed(this.menuState);
         changed = changed | composer.changed(this.dialogState) | composer.changedInstance(this.settingsState)
                 | composer.changed(this.requestCode) | composer.changed(this.label) | composer.changedInstance(this.meshRepository);
         // Every captured value is checked here; a value added to SessionStarter2 without a
         // matching check would leave the remembered handler holding its old value.
         changed |= composer.changedInstance(this.command);
         Object remembered = composer.rememberedValue();
         // A new SessionStarter2 is built only when a checked input changed or the stored value
         // equals androidx.compose.runtime.Composer.Companion.getEmpty().
         if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new SessionStarter2(this.weight, this.longValue, this.density, this.settingsState,
                    this.context, this.view, this.settings, this.requestCode, this.label, this.items, this.command,
                    this.source, this.meshRepository, this.client, this.sessionState, this.statusState,
                    this.hostsState, this.errorState, this.expandedState, this.menuState, this.resultState,
                    this.dialogState, this.pendingState, this.launchState);
            // Stores the new handler so later passes with unchanged inputs get this same instance
            // back.
            composer.updateRememberedValue(remembered);
         }

         Function0 onClick = (Function0) remembered;
         composer.endReplaceGroup();
         // The remembered handler is the first argument; the nulls, false and the two trailing
         // ints are passed the same way on every call.
         ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey19, composer, 805306368, 510);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
