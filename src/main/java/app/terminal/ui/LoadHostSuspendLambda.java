/*
 * Runs a coroutine body that decrypts a cloud host's secrets using a SettingsState. When
 * decryption yields a host, it upserts that host through the sync client, then clears the loading
 * state to null. invoke builds a fresh copy through create and calls invokeSuspend on it directly,
 * so the body runs to completion in one call without suspending.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.ui.terminal.CloudHostConfigs;

import base.Results;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import coroutines.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import scope.CoroutineScope;
import app.vault.crypto.SettingsState;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadHostSuspendLambda extends SuspendLambda implements Function2 {
   public final HostListItem route;
   public final SettingsState hostRef;
   public final CloudMetaSource syncClient;
   public final MutableState loading;

   public LoadHostSuspendLambda(HostListItem route, SettingsState hostRef, CloudMetaSource syncClient, MutableState loading, Continuation continuation) {
      super(2, continuation);
      this.route = route;
      this.hostRef = hostRef;
      this.syncClient = syncClient;
      this.loading = loading;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each invocation works on a new instance bound to the given continuation, and this
      // instance's fields serve only as the template.
      LoadHostSuspendLambda lambda = (LoadHostSuspendLambda)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The copy carries the same route, host reference, client and loading state; only the
      // continuation differs.
      CloudMetaSource metaSource = this.syncClient;
      MutableState loadingState = this.loading;
      LoadHostSuspendLambda suspendLambda = new LoadHostSuspendLambda(this.route, this.hostRef, metaSource, loadingState, continuation);
      return suspendLambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result carries a failure, before any decryption happens.
      Results.throwOnFailure(result);
      CloudHost host = CloudHostConfigs.decryptSecrets(this.route.host, this.hostRef);
      // A null host skips the upsert, but the loading state is still reset below, so it is cleared
      // on both paths.
      if (host != null) {
         this.syncClient.upsertHost(host);
      }

      AtomicBoolean syncFlag = SyncActions.SyncFlag;
      this.loading.setValue(null);
      return Unit.INSTANCE;
   }
}
