package app.diagnostics

/**
 * State of a diagnostics upload as [DiagnosticsUploader] publishes it. [DoneResult] and
 * [FailedResult] end a run; the objects below mark the steps in between.
 */
interface DiagnosticsResult

data object IdleState : DiagnosticsResult

data object PreparingState : DiagnosticsResult

/** Set by BuildBundleJob while the zip is written. */
data object BuildingState : DiagnosticsResult

data object UploadingState : DiagnosticsResult

data object SubmittingState : DiagnosticsResult
