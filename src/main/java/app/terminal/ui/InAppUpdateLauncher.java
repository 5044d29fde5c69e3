/*
 * Drives a Play in-app update. Kind 0 takes an Activity and launches the confirmation flow held in
 * the checker's pending update info. Kind 1 receives the flow's integer result. Kind 0 turns every
 * outcome into a PlayTask, either one that has already failed or one completed through a result
 * receiver. It then attaches a failure listener bound to the checker and a success listener
 * wrapping a new kind-1 launcher over the same checker. Kind 1 records an UpdateError in the
 * checker's update state when the result is 1, and only logs otherwise.
 */
package app.terminal.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import kotlin.Unit;
import checks.Checks;
import app.flow2.MutableFlow;
import kotlin.jvm.functions.Function1;
import install.AppUpdateException;
import listeners.CompleteListener;
import playcore.InstallStateListener;
import playcore.PlayUpdateInfo;
import playcore.PlayUpdateManager;
import tasks.PlayTask;
import tasks.PlayTaskSource;
import app.update.AppUpdateChecker;
import app.update.UpdateError;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class InAppUpdateLauncher implements Function1 {
   public final int kind;
   /**
    * Both kinds share this checker: kind 0 reads pendingUpdateInfo and appUpdateManager from it,
    * and kind 1 writes its updateState.
    */
   public final AppUpdateChecker manager;

   public InAppUpdateLauncher(AppUpdateChecker manager, int kind) {
      super();
      this.kind = kind;
      this.manager = manager;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.kind) {
      case 0: {
         Activity activity = (Activity)argument;
         Checks.checkNotNullParameter(activity, "activity");
         AppUpdateChecker checker = this.manager;
         checker.getClass();
         PlayUpdateInfo info = checker.pendingUpdateInfo;
         // Without pending info nothing is launched and no listeners are attached; the call just
         // returns Unit.
         if (info != null) {
            Log.i("Terminal.Update", "Play update flow start version_code:" + info.versionCode);
            // Both required option flags are always set here.
            byte setFlags = (byte)((byte)(0 | 1) | 2);
            if (setFlags != 3) {
               StringBuilder missing = new StringBuilder();
               if ((setFlags & 1) == 0) {
                  missing.append(" appUpdateType");
               }

               if ((setFlags & 2) == 0) {
                  missing.append(" allowAssetPackDeletion");
               }

               throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }

            PlayUpdateManager updateManager = checker.appUpdateManager;
            updateManager.getClass();
            PlayTask task;
            // Info whose flow has already started yields a task that has already failed, so
            // launching again from the same info never reopens the dialog.
            if (info.flowStarted) {
               AppUpdateException error = new AppUpdateException(-4);
               task = new PlayTask();
               task.setException(error);
            } else {
               PendingIntent intent = null;
               PendingIntent confirmationIntent = info.confirmationIntent;
               if ((confirmationIntent != null ? confirmationIntent : null) != null) {
                  // The info is marked started before the activity launches, so a repeat call with
                  // it takes the failed-task branch above.
                  info.flowStarted = true;
                  Intent wrapperIntent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                  wrapperIntent.putExtra("confirmation_intent", confirmationIntent != null ? confirmationIntent : intent);
                  PlayTaskSource source = new PlayTaskSource();
                  // The wrapper activity receives the confirmation intent and a receiver built
                  // over source, and the task returned is source.task.
                  wrapperIntent.putExtra("result_receiver", new InstallStateListener(updateManager.handler, source));
                  activity.startActivity(wrapperIntent);
                  task = source.task;
               } else {
                  // Without a confirmation intent nothing is launched and the task fails.
                  AppUpdateException error = new AppUpdateException(-6);
                  task = new PlayTask();
                  task.setException(error);
               }
            }

            task.addOnFailureListener(new CompleteListener(2, checker));
            InAppUpdateLauncher resultHandler = new InAppUpdateLauncher(checker, 1);
            // On success the task result goes to a new kind-1 launcher over the same checker.
            task.addOnSuccessListener(new CompleteListener(3, resultHandler));
         }

         return Unit.INSTANCE;
      }
      default: {
         Integer result = (Integer)argument;
         // Only result 1 counts as a failure; null or any other value, such as 0 or -1, is logged
         // as finished. compareAndSet(null, error) stores the error only while the state is still
         // null, so an earlier value is kept.
         if (result != null && result == 1) {
            MutableFlow updateState = this.manager.updateState;
            UpdateError error = new UpdateError("in-app update failed");
            updateState.getClass();
            updateState.compareAndSet(null, error);
            Log.w("Terminal.Update", "Play update flow failed result:" + result);
         } else {
            Log.i("Terminal.Update", "Play update flow finished result:" + result);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
