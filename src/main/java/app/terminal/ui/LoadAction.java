/*
 * No-argument callback that calls SyncActions.load with captured repositories, a coroutine scope,
 * settings, a context and a set of Compose states, then returns Unit. The constructor used sets
 * mode. A mode 0 action first writes false into busyState and passes busyState as load's last
 * argument. A mode 1 action passes its states through in the order its constructor received them,
 * with busyState sixth.
 */
package app.terminal.ui;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import app.draberel.DrabeRelRepository;
import app.terminal.storage.UserSettings;
import app.vault.crypto.SettingsState;
import app.vpn2.RuleSetCache;
import app.vpn2.VpnController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class LoadAction implements Function0 {
    public final MutableState busyState;
    public final VpnController hostDao;
    public final DrabeRelRepository sync;
    public final List items;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SettingsState settings;
    public final MutableState errorState;
    public final MutableState resultState;
    public final UserSettings userSettings;
    public final Context context;
    public final RuleSetCache ruleSetCache;
    public final MutableState dataState;
    public final MutableState flagState;
    public final MutableState extraState;
    public final MutableState statusState;
    public final MutableState sessionState;
    public final MutableState targetState;
    public final MutableState viewState;
    public final MutableState waitState;
   /**
    * Either 0 or 1, fixed by the constructor; any value other than 0 takes the default branch.
    */
   public final int mode;

   /**
    * Mode 1 constructor: its parameters appear in the same order as the arguments of the load call
    * in the default branch, and since many are MutableState, swapping two still compiles.
    */
   public LoadAction(VpnController hostDao, DrabeRelRepository sync, List items, kotlinx.coroutines.CoroutineScope scope, SettingsState settings,
           MutableState busyState, MutableState errorState, UserSettings userSettings, Context context,
           RuleSetCache ruleSetCache, MutableState resultState, MutableState dataState, MutableState flagState,
           MutableState extraState, MutableState statusState, MutableState sessionState, MutableState targetState,
           MutableState viewState, MutableState waitState) {
      this.mode = 1;
      this.hostDao = hostDao;
      this.sync = sync;
      this.items = items;
      this.scope = scope;
      this.settings = settings;
      this.busyState = busyState;
      this.errorState = errorState;
      this.userSettings = userSettings;
      this.context = context;
      this.ruleSetCache = ruleSetCache;
      this.resultState = resultState;
      this.dataState = dataState;
      this.flagState = flagState;
      this.extraState = extraState;
      this.statusState = statusState;
      this.sessionState = sessionState;
      this.targetState = targetState;
      this.viewState = viewState;
      this.waitState = waitState;
   }

   /**
    * Mode 0 constructor: after the leading busyState, its parameters are in the order case 0
    * passes them to load, which then receives busyState last.
    */
   public LoadAction(MutableState busyState, VpnController hostDao, DrabeRelRepository sync, List items, kotlinx.coroutines.CoroutineScope scope,
           SettingsState settings, MutableState errorState, MutableState resultState, UserSettings userSettings,
           Context context, RuleSetCache ruleSetCache, MutableState dataState, MutableState flagState,
           MutableState extraState, MutableState statusState, MutableState sessionState, MutableState targetState,
           MutableState viewState, MutableState waitState) {
        this.mode = 0;
        this.busyState = busyState;
        this.hostDao = hostDao;
        this.sync = sync;
        this.items = items;
        this.scope = scope;
        this.settings = settings;
        this.errorState = errorState;
        this.resultState = resultState;
        this.userSettings = userSettings;
        this.context = context;
        this.ruleSetCache = ruleSetCache;
        this.dataState = dataState;
        this.flagState = flagState;
        this.extraState = extraState;
        this.statusState = statusState;
        this.sessionState = sessionState;
        this.targetState = targetState;
        this.viewState = viewState;
        this.waitState = waitState;
   }

    @Override
    public final Object invoke() {
        switch (this.mode) {
        case 0:
                MutableState busyState = this.busyState;
                // busyState is set to false before load is called, and the same state object is
                // then handed to load as its final argument.
                busyState.setValue(Boolean.FALSE);
                SyncActions.load(this.hostDao, this.sync, this.items, this.scope, this.settings, this.errorState,
                        this.resultState, this.userSettings, this.context, this.ruleSetCache, this.dataState,
                        this.flagState, this.extraState, this.statusState, this.sessionState, this.targetState,
                        this.viewState, this.waitState, busyState);
               return Unit.INSTANCE;
        default:
                // Each state lands in a different load slot than in case 0: here busyState is
                // sixth and errorState seventh, while case 0 passes errorState sixth and busyState
                // last; busyState is not reset on this path.
                SyncActions.load(this.hostDao, this.sync, this.items, this.scope, this.settings, this.busyState,
                        this.errorState, this.userSettings, this.context, this.ruleSetCache, this.resultState,
                        this.dataState, this.flagState, this.extraState, this.statusState, this.sessionState,
                        this.targetState, this.viewState, this.waitState);
               return Unit.INSTANCE;
      }
   }
}
