/*
 * Coroutine body that wipes local mesh state for one signed-out account and returns the count
 * given by identityStore.deleteIdentity. It clears the cached backend prefs and advice
 * fingerprints and advances the repository generation. It blanks the active cogen id, publishes
 * the registry snapshot, and cancels that account's notifications. It then cancels the follow-up
 * job and sets the sync state to Disabled. Finally it resets the MeshClient, deletes the account's
 * mesh directory, clears the app preferences and deletes the stored identity.
 */
package app.mesh;

import kotlinx.coroutines.CoroutineScope;
import G4.Job;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import D4.Regex;

import g4.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import n4.SuspendLambda;

import s4.FilesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class WipeAppStateAction extends SuspendLambda implements Function2 {
    public final MeshRepository repository;
    public final String borrowed;

    public WipeAppStateAction(MeshRepository meshRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = meshRepository;
        this.borrowed = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((WipeAppStateAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WipeAppStateAction(this.repository, this.borrowed, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MeshRepository repository = this.repository;
        Regex pattern = MeshRepository.PATTERN;
        repository.backendPrefs.set(null);
        repository.visibleAdviceFingerprints.set(null);
        // Bumping the generation invalidates work still running for the old session.
        synchronized (repository.stateLock) {
            repository.generation.incrementAndGet();
        }
        String borrowed = this.borrowed;
        synchronized (repository.stateLock) {
            // Records "" for the new generation, so the snapshot published to cogenFlow agrees
            // with the blanked activeCogenId.
            repository.activeCogenId = "";
            repository.cogenRegistry.put(repository.generation.get(), "");
            repository.cogenFlow.publish(repository.cogenRegistry.snapshot());
            // Removes only notifications tagged "mesh-" plus this account's id: id "abc" matches
            // the tag "mesh-abc", and notifications with other tags stay.
            NotificationManager notificationManager = repository.appContext.getSystemService(NotificationManager.class);
            StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
            Intrinsics.checkNotNullExpressionValue(activeNotifications, "getActiveNotifications(...)");
            ArrayList<StatusBarNotification> matching = new ArrayList<>();
            for (StatusBarNotification notification : activeNotifications) {
                if (Intrinsics.areEqual(notification.getTag(), "mesh-" + borrowed)) {
                    matching.add(notification);
                }
            }
            for (StatusBarNotification notification : matching) {
                notificationManager.cancel(notification.getTag(), notification.getId());
            }
        }
        // Cancels the follow-up job only if one exists, then clears the field in either case.
        Job followUpJob = repository.followUpJob;
        if (followUpJob != null) {
            followUpJob.a(null);
        }
        repository.followUpJob = null;
        repository.syncStateFlow.k(null, DisabledState.INSTANCE);
        // Resolves the directory path before resetFor runs, and deletes the directory only after
        // the client has been reset.
        File meshDir = MeshRepository.getMeshDir(repository, this.borrowed);
        repository.getMeshClient().resetFor(this.borrowed);
        if (meshDir.exists()) {
            // The result of the recursive delete is only logged, and a false result does not stop
            // the remaining steps.
            boolean wiped = FilesKt.deleteRecursively(meshDir);
            Log.i("Terminal.Mesh.Repo", "wipeForSignOut state_dir:" + meshDir.getAbsolutePath() + " wiped:" + wiped);
        }
        ((SharedPreferences) repository.appPrefs.store.prefs.getValue()).edit().clear().commit();
        Log.i("Terminal.Mesh.AppCtx", "wipeAppState ok");
        int deleted = repository.identityStore.deleteIdentity(this.borrowed);
        // Boxes the count because the coroutine body returns Object.
        return new Integer(deleted);
    }
}
