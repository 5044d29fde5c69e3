package app.terminal.ui

import androidx.compose.runtime.snapshotFlow

/** Collects the record with [recordId] while an id is set. */
private suspend fun observeRecordFlow(
    recordId: Long?,
    records: F0.A_2,
    target: X.G0_2,
) { if (recordId != null) {
            val flow = kotlinx.coroutines.flow.StateFlowKt.e(J4.h_2(2, snapshotFlow(RecordLookup(records, recordId))))
            // Suspends here while collecting; a null id returns at once.
            flow.collect(RecordCollector(0, target))
        } }
