package ai.mainfunc.terminal.data.sftp

import java.util.concurrent.CancellationException

/**
 * Sentinel cause passed to [kotlinx.coroutines.Job.cancel] from [DownloadsRepository.stop] and
 * [DownloadsRepository.delete] to mark a user-requested stop.
 */
internal object StopRequested : CancellationException("Stopped by user")
