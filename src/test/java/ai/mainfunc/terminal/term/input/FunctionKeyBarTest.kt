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

@RunWith(RobolectricTestRunner::class)
class FunctionKeyBarTest {
    private fun show(content: @Composable () -> Unit): Activity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Texts of the clickable nodes under [root], in order (a chip merges its label into itself). */
    private fun clickables(root: View): List<Pair<String, SemanticsNode>> {
        val out = mutableListOf<Pair<String, SemanticsNode>>()
        fun walk(n: SemanticsNode) {
            val text = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
            if (text != null && n.config.getOrNull(SemanticsActions.OnClick) != null) out += text to n
            n.children.forEach(::walk)
        }
        UiDump.composeRoots(root).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    private fun click(root: View, label: String) {
        clickables(root).first { it.first == label }.second.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun barFollowsTheSavedOrderAndItsChipsSendKeysArmModifiersAndFireActions() {
        val mods = ModifierKeyState()
        val bytes = mutableListOf<List<Int>>()
        val actions = mutableListOf<BarAction>()
        val activity = show {
            FunctionKeyBar(
                modState = mods, onBytes = { bytes += it.map(Byte::toInt) }, onAction = { actions += it },
                expanded = false, onToggleExpanded = {}, keyboardHidden = false, onToggleKeyboardHidden = {},
                keyOrder = listOf("ctrl_c", "bogus", "esc", "ctrl_c"),
            )
        }
        val root = activity.window.decorView
        // Saved ids first (unknown and repeated ones dropped), then the rest of the catalogue.
        assertEquals(listOf("^C", "Esc", "Tab", "≡", "↑tmp"), clickables(root).take(5).map { it.first })
        assertEquals(FunctionKeyBarCatalog.all.size, clickables(root).size)
        click(root, "^C")
        click(root, "Esc")
        click(root, "Ctrl")
        click(root, "↑tmp")
        assertEquals(listOf(listOf(3), listOf(27)), bytes)
        assertTrue(mods.ctrl)
        assertEquals(listOf(BarAction.UploadToTmp), actions)
    }

    @Test
    fun orderEditorShowsTheResolvedOrderAndResetRestoresTheDefault() {
        var resets = 0
        show {
            FunctionKeyOrderEditor(order = listOf("end", "tab"), onOrderChange = {}, onReset = { resets++ }, onDismiss = {})
        }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        fun keys() = UiDump.composeRoots(dialog).flatMap { root ->
            val out = mutableListOf<String>()
            fun walk(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.children.forEach(::walk)
            }
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
            out
        }.dropWhile { it != "End" && it != "Esc" }.filter { it != "\u2261" }
        assertEquals(listOf("End", "Tab", "Esc", "≡"), keys().take(4))
        click(dialog, "Reset")
        assertEquals(1, resets)
        assertEquals(FunctionKeyBarCatalog.defaultOrder.size, keys().size)
        assertEquals(listOf("Esc", "Tab", "≡"), keys().take(3))
    }
}
