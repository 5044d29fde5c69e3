/*
 * Runs callback from a trailing block tied to viewModel.navigateToDownloads.
 */
package app.terminal.ui

private suspend fun startJob(viewModel: ScreenState, callback: () -> Unit) {
	kotlinx.coroutines.flow.StateFlowKt.d(
		J4.h_2(1, v0.d_2.a0 { viewModel.navigateToDownloads })
	) {
		callback()
	}
}
