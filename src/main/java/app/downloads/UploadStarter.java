/*
 * Begins uploading a picked document to a remote host. startUpload reads the document's name and
 * size and builds a remote path under a temporary directory. It then records a task in the
 * tracker, launches a TmpUploadRunner in this object's scope, registers the job under the task id
 * and returns that id. The scope is created once per instance, so every upload started through the
 * same instance shares it.
 */
package app.downloads;

import android.content.Context;
import android.net.Uri;
import app.context.HostUtils;
import app.terminal.remote.SshCredentials;
import app.ui2.AppUiUtils;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UploadStarter
{
	private static final UploadStarterCompanion Companion = new UploadStarterCompanion();
	public final TransferTracker downloadsRepository;
	public final Context context;
	public final L4.c_2 scope;

	public UploadStarter(TransferTracker downloadsRepository, Context context)
	{
		super();
		Intrinsics.checkNotNullParameter(downloadsRepository, "downloadsRepository");
		this.downloadsRepository = downloadsRepository;
		this.context = context;
		G4.w0_2 job = G4.F_2.e();
		scope = G4.F_2.c(k5.c_2.s(job, N4.d_2.c));
	}

	public final long startUpload(SshCredentials credentials, long j, String hostLabel, Uri uri, String tmpPath, Function1<? super UploadResult, Unit> function1)
	{
		Intrinsics.checkNotNullParameter(credentials, "credentials");
		Intrinsics.checkNotNullParameter(hostLabel, "hostLabel");
		Intrinsics.checkNotNullParameter(uri, "sourceUri");
		SafInfo info = HostUtils.queryFileInfo(context, uri);
		String fileName = AppUiUtils.sanitizeFileName(info.displayName);
		// With no directory given, one is made under /tmp/genterminal- with a suffix taken from a
		// random UUID string.
		if (tmpPath == null)
		{
			String lowerCase = UUID.randomUUID().toString();
			Intrinsics.checkNotNullExpressionValue(lowerCase, "toString(...)");
			String uidSuffix = D4.o_2.j1(8, lowerCase);
			tmpPath = "/tmp/genterminal-".concat(uidSuffix);
		}
		String finalRemotePath = AppUiUtils.joinRemotePath(tmpPath, fileName);
		long sizeBytes = info.size;
		// A size of zero or less becomes -1 for the runner, so a size of 0 is passed on as -1;
		// addTask still receives the raw info.size.
		if (sizeBytes <= 0)
		{
			sizeBytes = -1L;
		}
		long totalBytes = sizeBytes;
		String mimeType = AppUiUtils.getMimeTypeFromName(fileName);
		TransferDirection direction = TransferDirection.Upload;
		String uri2 = uri.toString();
		DownloadTask task = downloadsRepository.addTask(j, hostLabel, fileName, finalRemotePath, mimeType, info.size, direction, uri2);
		// The runner gets both the directory and the joined final path, plus the adjusted total.
		TmpUploadRunner tmpUploadRunner = new TmpUploadRunner(this, task, credentials, uri, tmpPath, finalRemotePath, totalBytes, function1, null);
		G4.v0_2 jobLaunch = G4.F_2.w(scope, null, null, tmpUploadRunner, 3);
		long id = task.id;
		downloadsRepository.registerJob(id, jobLaunch);
		// The returned id is the same one the job was registered under.
		return id;
	}
}
