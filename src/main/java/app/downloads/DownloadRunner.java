/*
 * Starts and resumes transfers for a session. launch wraps a transfer body in a TransferRunner,
 * starts it in the session's scope and registers the resulting job with the tracker under the task
 * id. resume first moves a Paused or Failed task to Active in the tracker's state list. It then
 * branches on the task's direction: an upload restarts from the source URI stored in location, and
 * a download restarts from its remote path. Tasks that are missing, Active or Completed are left
 * untouched.
 */
package app.downloads;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import app.terminal.remote.PlannedDownload;
import app.terminal2.SftpSession;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadRunner
{
	public static final DownloadRunnerCompanion Companion;
	public final TransferTracker downloadsRepository;
	public final Context context;

	static
	{
		DownloadRunnerCompanion DownloadRunnerCompanion2 = new DownloadRunnerCompanion();
		Companion = DownloadRunnerCompanion2;
	}

	public DownloadRunner(TransferTracker downloadsRepository, Context context)
	{
		super();
		Intrinsics.checkNotNullParameter(downloadsRepository, "downloadsRepository");
		this.downloadsRepository = downloadsRepository;
		this.context = context;
	}

	/**
	 * block is the transfer body handed to TransferRunner, and offset is the byte position to
	 * start from; the started job is registered under task.id.
	 */
	public final void launch(SftpSession session, DownloadTask task, long offset, Function3 block)
	{
		TransferRunner transferRunner = new TransferRunner(offset, task, this, block, null);
		H4.d_2 dispatcher = L4.n_2.a.f;
		G4.v0_2 jobLaunch = G4.F_2.w(session.scope, dispatcher, null, transferRunner, 2);
		downloadsRepository.registerJob(task.id, jobLaunch);
	}

	public final void resume(SftpSession session, DownloadTask task)
	{
		TransferTracker repository;
		J4.N_2 stateFlow;
		List value;
		long id;
		ArrayList updated;
		// Atomically flip the task to Active; retried if the list changed meanwhile.
		do
		{
			repository = downloadsRepository;
			stateFlow = repository.state;
			value = (List) stateFlow.getValue();
			Iterator iterator = value.iterator();
			Object found;
			// Linear search by id; found stays null when no task in the list has that id.
			do
			{
				boolean hasNext = iterator.hasNext();
				id = task.id;
				if (!hasNext)
				{
					found = null;
					break;
				}
				found = iterator.next();
			} while (((DownloadTask) found).id != id);
			DownloadTask current = (DownloadTask) found;
			DownloadStatus status;
			// Missing, Active or Completed tasks return without any change, so a second resume
			// call sees Active and does not start another transfer.
			if (current == null || (status = current.state) instanceof ActiveState || status instanceof CompletedState)
			{
				Log.i("Terminal.Downloads.Runner", "Resume ignored — task not Paused/Failed or already in flight id:" + id);
				return;
			}
			if (!(status instanceof PausedState) && !(status instanceof FailedState))
			{
				// Any status other than the four checked here throws.
				throw new G4.v_2();
			}
			updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
			for (DownloadTask item : (Iterable<DownloadTask>) value)
			{
				if (item.id == id)
				{
					// Mask 2047 sets bits 0x40, 0x80 and 0x100 but not 0x1000, so the copy keeps
					// totalBytes, bytesTransferred and location and takes the current time and the
					// Active state.
					item = DownloadTask.copy(item, 0L, 0L, null, System.currentTimeMillis(), ActiveState.INSTANCE, 2047);
				}
				updated.add(item);
			}
		} while (!stateFlow.i(value, updated));
		// Ordinal 0 is Download and 1 is Upload, following TransferDirection's declaration order;
		// the Active state is already stored when either branch runs.
		int ordinal = task.direction.ordinal();
		String location = task.location;
		if (ordinal != 0)
		{
			if (ordinal != 1)
			{
				throw new G4.v_2();
			}
			if (location == null)
			{
				// An upload can only resume from its stored source URI, so without one the task is
				// marked failed instead.
				repository.markFailed("Upload source unavailable; re-pick the file", id);
			}
			else
			{
				Uri uri = Uri.parse(location);
				// An upload resumes at the bytes already sent; for example, 4096 bytes sent gives
				// offset 4096.
				long offset3 = task.bytesTransferred;
				Log.i("Terminal.Downloads.Runner", "Resume upload task id:" + id + " offset:" + offset3 + " source:" + location);
				Intrinsics.checkNotNull(uri);
				launch(session, task, offset3, new UriTransferStarter(this, session, uri, task, offset3, null));
			}
		}
		else
		{
			// A fresh PlannedDownload is built from the task's name, remote path and total size to
			// drive the restart.
			PlannedDownload resumePlanned = new PlannedDownload(task.fileName, task.remotePath, false, false, task.totalBytes, 0L);
			// A download keeps its progress only when it has a stored location; for example,
			// bytesTransferred 5000 with a null location gives offset 0.
			long offset2 = location != null ? task.bytesTransferred : 0L;
			Log.i("Terminal.Downloads.Runner", "Resume download task id:" + id + " offset:" + offset2 + " location:" + location);
			launch(session, task, offset2, new TransferLauncher(this, session, resumePlanned, task.location, offset2, null));
		}
	}
}
