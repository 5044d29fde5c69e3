package ai.mainfunc.terminal.data.sync

import ai.mainfunc.terminal.http.SessionCredentials

/**
 * The app's one [SyncRepository] (App.cloudSync), under the name App and the Java screens use.
 */
class CloudMetaSource(
    transport: SyncTransport,
    cache: HostCacheStore?,
    pendingStore: PendingPushStore,
    credentials: SessionCredentials? = null,
    settingsStore: CloudSettingsStore? = null,
) : SyncRepository(transport, cache, pendingStore, credentials, settingsStore)
