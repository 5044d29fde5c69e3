package cloudsync

import ai.mainfunc.terminal.data.sync.SyncRepository

/** The state App reads as "hosts loaded": the sync mirror is ready. */
typealias HostsLoaded = SyncRepository.State.Ready

typealias SyncScheduler = ai.mainfunc.terminal.data.sync.SyncScheduler
