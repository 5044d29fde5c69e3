/*
 * Suspend lambda of arity two that captures a cloud host, its command details, and the UI states,
 * settings and services needed to act on it, then hands them all to SyncActions.run when it runs.
 * invoke builds a fresh copy through create and runs that copy's body once with Unit. The body
 * calls SyncActions.run directly and returns Unit instead of a suspension marker, so it completes
 * in a single step. Every field is final and is passed through unchanged, so each instance only
 * carries values.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import A1.Density;
import kotlinx.coroutines.CoroutineScope;
import I.SettingsState;
import android.content.Context;
import android.view.View;
import app.terminal.storage.UserSettings;
import g4.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import ai.mainfunc.terminal.mesh.MeshRepository;
import kotlin.jvm.functions.Function2;
import app.terminal2.TerminalSessionManager;
import androidx.compose.runtime.MutableState;

public final class CloudHostSyncCoroutine extends SuspendLambda implements Function2 {
   public final CloudHost host;
   public final Command details;
   public final TerminalSessionManager actions;
   public final View anchorView;
   public final UserSettings dialogState;
   public final SettingsState navigator;
   public final Integer badgeCount;
   public final MutableState titleState;
   public final MutableState subtitleState;
   public final MutableState statusState;
   public final String label;
   public final MeshRepository meshRepository;
   public final MutableState pendingState;
   public final long timeoutMillis;
   public final Density density;
   public final float elevation;
   public final MutableState selectionState;
   public final MutableState loadingState;
   public final Context context;

   public CloudHostSyncCoroutine(
      CloudHost host,
      Command details,
      TerminalSessionManager actions,
      View anchorView,
      UserSettings dialogState,
      SettingsState navigator,
      Integer badgeCount,
      MutableState titleState,
      MutableState subtitleState,
      MutableState statusState,
      String label,
      MeshRepository meshRepository,
      MutableState pendingState,
      long timeoutMillis,
      Density density,
      float elevation,
      MutableState selectionState,
      MutableState loadingState,
      Context context,
      Continuation continuation
   ) {
      // Arity 2 matches the scope and continuation pair that invoke receives; the base class keeps
      // the continuation.
      super(2, continuation);
      this.host = host;
      this.details = details;
      this.actions = actions;
      this.anchorView = anchorView;
      this.dialogState = dialogState;
      this.navigator = navigator;
      this.badgeCount = badgeCount;
      this.titleState = titleState;
      this.subtitleState = subtitleState;
      this.statusState = statusState;
      this.label = label;
      this.meshRepository = meshRepository;
      this.pendingState = pendingState;
      this.timeoutMillis = timeoutMillis;
      this.density = density;
      this.elevation = elevation;
      this.selectionState = selectionState;
      this.loadingState = loadingState;
      this.context = context;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A new instance is made per call so each run gets its own continuation; the scope is cast
      // here but create does not store it.
      CloudHostSyncCoroutine coroutine = (CloudHostSyncCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // The value returned by invokeSuspend is dropped and Unit is returned; the two agree because
      // the body itself always returns Unit.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      CloudHost host = this.host;
      Command details = this.details;
      TerminalSessionManager actions = this.actions;
      View anchorView = this.anchorView;
      UserSettings dialogState = this.dialogState;
      SettingsState navigator = this.navigator;
      Integer badgeCount = this.badgeCount;
      MutableState titleState = this.titleState;
      MutableState subtitleState = this.subtitleState;
      MutableState statusState = this.statusState;
      String label = this.label;
      MeshRepository meshRepository = this.meshRepository;
      MutableState pendingState = this.pendingState;
      long timeoutMillis = this.timeoutMillis;
      Density density = this.density;
      float elevation = this.elevation;
      MutableState selectionState = this.selectionState;
      MutableState loadingState = this.loadingState;
      Context context = this.context;
      return new CloudHostSyncCoroutine(
         host,
         details,
         actions,
         anchorView,
         dialogState,
         navigator,
         badgeCount,
         titleState,
         subtitleState,
         statusState,
         label,
         meshRepository,
         pendingState,
         timeoutMillis,
         density,
         elevation,
         selectionState,
         loadingState,
         context,
         continuation
      );
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows when the lambda was resumed with a failed result, so SyncActions.run is reached
      // only on a successful resume.
      ResultKt.throwOnFailure(result);
      MutableState titleState = this.titleState;
      MutableState subtitleState = this.subtitleState;
      MutableState statusState = this.statusState;
      Density density = this.density;
      MutableState selectionState = this.selectionState;
      CloudHost host = this.host;
      Command details = this.details;
      TerminalSessionManager actions = this.actions;
      View anchorView = this.anchorView;
      UserSettings dialogState = this.dialogState;
      SettingsState navigator = this.navigator;
      Integer badgeCount = this.badgeCount;
      String label = this.label;
      MeshRepository meshRepository = this.meshRepository;
      MutableState pendingState = this.pendingState;
      long timeoutMillis = this.timeoutMillis;
      float elevation = this.elevation;
      MutableState loadingState = this.loadingState;
      Context context = this.context;
      // The argument order here differs from the constructor: the services and UI states come
      // first, and the host and its details come last. Several arguments are MutableState, so
      // swapping two of them would still compile but would route state to the wrong place.
      SyncActions.run(
         actions,
         anchorView,
         dialogState,
         navigator,
         badgeCount,
         titleState,
         subtitleState,
         statusState,
         label,
         meshRepository,
         pendingState,
         timeoutMillis,
         density,
         elevation,
         selectionState,
         loadingState,
         context,
         host,
         details
      );
      return Unit.INSTANCE;
   }
}
