/*
 * Holds the arguments of one bar chip call and replays them into lambdaBody4 with a supplied
 * Composer. The colors are kept as Long values and passed through without conversion.
 */
package ai.mainfunc.terminal.term.input

/** Recomposition entry that re-invokes a bar chip with its captured arguments. */
class FunctionKeyBarKtLambda4(
    private val label: String,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val borderColor: Long,
    private val onClick: () -> Unit,
    private val previewState: KeyPreviewState,
    private val isArmed: Boolean,
    private val modifier: androidx.compose.ui.Modifier,
    private val elevation: Float,
    private val changed: Int,
    private val changed1: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * isArmed is passed as armed. The two stored masks fill $changed and $changed1, and the invoke
     * argument becomes $changed2.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        lambdaBody4(
            label = this.label,
            backgroundColor = this.backgroundColor,
            contentColor = this.contentColor,
            borderColor = this.borderColor,
            onClick = this.onClick,
            previewState = this.previewState,
            armed = this.isArmed,
            modifier = this.modifier,
            elevation = this.elevation,
            `$changed` = this.changed,
            `$changed1` = this.changed1,
            `$composer` = composer,
            `$changed2` = changed
        )
    }
}
