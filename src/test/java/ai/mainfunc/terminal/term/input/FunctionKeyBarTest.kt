/*
 * Renders the function-key bar, its order editor and the expanded key panel in a Robolectric
 * ComponentActivity, and drives them through Compose semantics actions instead of touches. The
 * internal helpers show, clickables and click are also used by other tests in this package. show
 * composes and settles the content, clickables finds labelled clickable nodes, and click invokes
 * one node's OnClick action and then idles the main looper, so callbacks and recomposition finish
 * before the next assertion.
 */
package ai.mainfunc.terminal.term.input

import ai.mainfunc.terminal.UiDump
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

internal fun show(content: @Composable () -> Unit): Activity {
    // setup() takes the activity to resumed before the content is set.
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent(content = content)
    // Idling runs the first composition, so a semantics tree exists before any lookup.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Labels (text, else content description) of the clickable nodes under [root], in order. */
internal fun clickables(root: View): List<Pair<String, SemanticsNode>> {
    val out = mutableListOf<Pair<String, SemanticsNode>>()
    fun walk(n: SemanticsNode) {
        // Text is preferred and the content description is the fallback. Several values are joined
        // with the default ", " separator.
        val text = (n.config.getOrNull(SemanticsProperties.Text) ?: n.config.getOrNull(SemanticsProperties.ContentDescription))
            ?.joinToString { it.toString() }
        // Only nodes with both a label and an OnClick action are kept. The pre-order walk keeps
        // them in tree order.
        if (text != null && n.config.getOrNull(SemanticsActions.OnClick) != null) out += text to n
        n.children.forEach(::walk)
    }
    // Walks every Compose root that UiDump.composeRoots returns under root, in that order.
    UiDump.composeRoots(root).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
    return out
}

internal fun click(root: View, label: String) {
    // first throws if no clickable has the label. With duplicate labels, the earliest in walk
    // order wins.
    clickables(root).first { it.first == label }.second.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class FunctionKeyBarTest {
    @Test
    fun barFollowsTheSavedOrderAndItsChipsSendKeysArmModifiersAndFireActions() {
        val mods = ModifierKeyState()
        val bytes = mutableListOf<List<Int>>()
        val actions = mutableListOf<BarAction>()
        val activity = show {
            // keyOrder holds an unknown id and a repeated "ctrl_c" to test how the saved order is
            // resolved.
            FunctionKeyBar(
                modState = mods, onBytes = { bytes += it.map(Byte::toInt) }, onAction = { actions += it },
                expanded = false, onToggleExpanded = {}, keyboardHidden = false, onToggleKeyboardHidden = {},
                keyOrder = listOf("ctrl_c", "bogus", "esc", "ctrl_c"),
            )
        }
        val root = activity.window.decorView
        // Saved ids first (unknown and repeated ones dropped), then the rest of the catalogue.
        assertEquals(listOf("^C", "Esc", "Tab", "≡", "↑tmp"), clickables(root).take(5).map { it.first })
        // Every catalogue key once, then the keyboard and key-panel toggles.
        assertEquals(FunctionKeyBarCatalog.all.size + 2, clickables(root).size)
        click(root, "^C")
        click(root, "Esc")
        click(root, "Ctrl")
        click(root, "↑tmp")
        // ^C sends byte 3 and Esc sends byte 27. Ctrl only arms mods and sends nothing, and ↑tmp
        // reports a BarAction instead of bytes.
        assertEquals(listOf(listOf(3), listOf(27)), bytes)
        assertTrue(mods.ctrl)
        assertEquals(listOf(BarAction.UploadToTmp), actions)
    }

    @Test
    fun orderEditorListsEveryKeyInTheResolvedOrderAndOffersReset() {
        var resets = 0
        show {
            FunctionKeyOrderEditor(order = listOf("end", "tab"), onOrderChange = {}, onReset = { resets++ }, onDismiss = {})
        }
        // The editor opens as a dialog, so lookups use the dialog's window, not the activity's.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The unmerged tree keeps each text on its own node. dropWhile skips any text before the
        // first key label: "End" when the saved order leads, "Esc" otherwise.
        fun keys() = UiDump.composeRoots(dialog).flatMap { root ->
            val out = mutableListOf<String>()
            fun walk(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.children.forEach(::walk)
            }
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
            out
        }.dropWhile { it != "End" && it != "Esc" }.filterIndexed { i, _ -> i % 2 == 0 } // each row: key, drag handle
        // The saved ids end and tab come first, then the rest of the default order starting with
        // Esc.
        assertEquals(listOf("End", "Tab", "Esc", "≡"), keys().take(4))
        // There is one row per catalogue key, with no duplicates.
        assertEquals(FunctionKeyBarCatalog.defaultOrder.size, keys().size)
        click(dialog, "Reset")
        assertEquals(1, resets)
    }

    @Test
    fun expandedPanelSendsFunctionKeySequences() {
        val bytes = mutableListOf<String>()
        // A fresh ModifierKeyState with nothing armed, so the sequences come out unmodified.
        val activity = show { ExpandedKeyPanel(ModifierKeyState(), onBytes = { bytes += String(it) }, onAction = {}) }
        listOf("F1", "F5", "F12", "PgUp", "Home").forEach { click(activity.window.decorView, it) }
        // F1 uses the SS3 form, while F5, F12 and PgUp use CSI number-tilde forms.
        assertEquals(listOf("\u001bOP", "\u001b[15~", "\u001b[24~", "\u001b[5~", "\u001b[H"), bytes)
    }
}
