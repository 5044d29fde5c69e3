/*
 * Captures every argument of a function key bar call so it can be run again through lambdaBody1
 * with a supplied Composer. invoke forwards each stored field by name, unchanged. The Composer and
 * the invoke argument go in as the last two parameters.
 */
package ai.mainfunc.terminal.term.input

/** Recomposition entry that re-invokes the function key bar with its captured arguments. */
class FunctionKeyBarKtLambda1(
    private val state: ModifierKeyState,
    private val onKeyPress: (KeyItem) -> Unit,
    private val onTextInput: (String) -> Unit,
    private val isEnabled: Boolean,
    private val onLongPress: () -> Unit,
    private val isPinned: Boolean,
    private val onToggle: () -> Unit,
    private val isSelected: Boolean,
    private val isVisible: Boolean,
    private val isOpen: Boolean,
    private val onClose: () -> Unit,
    private val items: List<KeyItem>,
    private val modifier: androidx.compose.ui.Modifier,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * The three stored masks fill $changed, $changed1 and $changed2 as captured. Only $changed3
     * comes from the caller of invoke, so a new mask from a later call never replaces the stored
     * ones.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        lambdaBody1(
            state = this.state,
            onKeyPress = this.onKeyPress,
            onTextInput = this.onTextInput,
            isEnabled = this.isEnabled,
            onLongPress = this.onLongPress,
            isPinned = this.isPinned,
            onToggle = this.onToggle,
            isSelected = this.isSelected,
            isVisible = this.isVisible,
            isOpen = this.isOpen,
            onClose = this.onClose,
            items = this.items,
            modifier = this.modifier,
            `$changed` = this.changed,
            `$changed1` = this.changed1,
            `$changed2` = this.changed2,
            `$composer` = composer,
            `$changed3` = changed
        )
    }
}
