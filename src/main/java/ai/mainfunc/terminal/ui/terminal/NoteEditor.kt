/*
 * Renders a Compose note editor: a full-screen dialog holding the note text and a color key, a row
 * of color swatches, and a small dialog for naming a color. Colors travel as string keys.
 * noteColor maps a key to a swatch color and noteColorLabel maps it to a localized name; a null or
 * unrecognized key means no color. NoteEditorScreen keeps the text, the chosen key and the color
 * being renamed as local state, and feeds the key to NoteColorRow. A long-press on a swatch opens
 * NoteColorNameDialog. Text and color reach the caller through onCommit only when the editor
 * closes. Renames go straight to onRenameColor, and custom names come back in through colorNames.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val LOG_TAG = "Terminal.UI"

/** Swatch color for a note color key, or null for no color / an unknown key. */
fun noteColor(key: String?): Color? = when (key) {
    "orange" -> Color(0xFFF76B15)
    "purple" -> Color(0xFF9A5CD0)
    "yellow" -> Color(0xFFF0C000)
    "red" -> Color(0xFFE5484D)
    "blue" -> Color(0xFF3B9EFF)
    "green" -> Color(0xFF46A758)
    else -> null
}

/**
 * Localized name for a color key, read from string resources, so it must be called during
 * composition. Null and unrecognized keys both resolve to the "none" string, which matches
 * noteColor returning null for them.
 */
@Composable
fun noteColorLabel(key: String?): String = stringResource(
    when (key) {
        "red" -> R.string.note_color_red
        "orange" -> R.string.note_color_orange
        "yellow" -> R.string.note_color_yellow
        "green" -> R.string.note_color_green
        "blue" -> R.string.note_color_blue
        "purple" -> R.string.note_color_purple
        else -> R.string.note_color_none
    }
)

/**
 * Color picker row: None plus the note palette colors. Tapping a swatch
 * calls [onSelect] with its key (or null for None). The swatch's semantics
 * label picks up a custom [labels] name first, falling back to the
 * localized default.
 *
 * Long-press (optional, not offered for None) reports the color key to
 * [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NoteColorRow(
    selectedKey: String?,
    onSelect: (String?) -> Unit,
    modifier: Modifier = Modifier,
    labels: Map<String, String> = emptyMap(),
    onLongClick: ((String) -> Unit)? = null,
) {
    // Theme colors read once here and shared by every swatch drawn below.
    val c = AppTheme.colors
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // None comes first as a null key, so it is the leftmost swatch and selecting it passes
        // null to onSelect.
        val options = listOf<String?>(null) + NOTE_COLOR_KEYS
        options.forEach { key ->
            val dot = noteColor(key)
            // A custom name from labels wins over the localized default. None has a null key, so
            // it never looks up labels and always uses the default label.
            val label = (key?.let { labels[it] }) ?: noteColorLabel(key)
            // Only one swatch can match, since each key appears once. If selectedKey is not in the
            // list, no swatch shows as selected.
            val selected = key == selectedKey
            // The border rules are checked in order. A selected swatch gets the accent ring. An
            // unselected None swatch has no fill, so it gets a hairline to stay visible.
            // Unselected colored swatches get no visible border.
            val borderColor = when {
                selected -> c.accent
                dot == null -> c.hairlineStrong
                else -> Color.Transparent
            }
            // The selected ring is twice as thick as the others.
            val borderWidth = if (selected) 2.dp else 1.dp
            // Clipping to a circle before the background and the click makes both the fill and the
            // touch ripple round.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(dot ?: Color.Transparent)
                    .border(borderWidth, borderColor, CircleShape)
                    .combinedClickable(
                        onClick = { onSelect(key) },
                        onLongClick = if (key != null && onLongClick != null) {
                            { onLongClick(key) }
                        } else null,
                    )
                    .semantics { contentDescription = label },
                contentAlignment = Alignment.Center,
            ) {
                // The check mark is tinted with the accent on the unfilled None swatch and with
                // onAccent on a colored fill, so it contrasts with whatever is under it.
                if (selected) {
                    Icon(
                        imageVector = Icons.Outlined.Check,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = if (dot == null) c.accent else c.onAccent,
                    )
                }
            }
        }
    }
}

/** Name a palette color: the dot swatch, a one-line note of what it
 * highlights, and an editable field (empty shows the default color name). */
@Composable
fun NoteColorNameDialog(
    colorKey: String,
    defaultName: String?,
    onSave: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Theme colors for the naming dialog.
    val c = AppTheme.colors
    // The localized color name shown in the supporting line and as the placeholder while the field
    // is empty.
    val defaultLabel = noteColorLabel(colorKey)
    // The draft starts from the existing custom name, or empty when there is none. Remembered
    // without a key, so later changes to defaultName do not reset what the user typed.
    var draft by remember { mutableStateOf(defaultName ?: "") }
    val focusRequester = remember { FocusRequester() }
    // Runs once when the dialog enters composition and moves focus to the field so typing can
    // start at once.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(c.bgModal)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .size(22.dp)
                        .clip(CircleShape)
                        .background(noteColor(colorKey) ?: Color.Transparent)
                )
                Text(
                    stringResource(R.string.note_color_name_title),
                    color = c.textStrong,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The supporting text is formatted with the default color label, so it names the color
            // whatever custom name is set.
            Text(
                stringResource(R.string.note_color_name_supporting, defaultLabel),
                color = c.textMute,
                fontSize = 12.5.sp,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(c.bgRaised)
                    .border(1.dp, c.hairline, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // singleLine alone may not stop newlines that arrive through paste, so
                // onValueChange also strips every newline from the input. The draft therefore
                // never contains a line break.
                BasicTextField(
                    value = draft,
                    onValueChange = { draft = it.replace("\n", "") },
                    textStyle = TextStyle(color = c.text, fontSize = 14.sp),
                    singleLine = true,
                    cursorBrush = SolidColor(c.accent),
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                )
                // The placeholder sits in the same Box under the field and shows only while the
                // draft is empty. An empty draft still goes to onSave as an empty string when Save
                // is tapped.
                if (draft.isEmpty()) {
                    Text(defaultLabel, color = c.textMute, fontSize = 14.sp)
                }
            }
            // Cancel only calls onDismiss. Save passes the current draft without trimming or
            // checking it.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Text(
                    stringResource(R.string.recent_note_cancel),
                    color = c.textMute,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onDismiss)
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                )
                Text(
                    stringResource(R.string.recent_note_save),
                    color = c.accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onSave(draft) }
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                )
            }
        }
    }
}

/**
 * Full-screen note editor modal. The text and the chosen color are handed
 * to [onCommit] when the editor closes (back button, back gesture, or the
 * top-left arrow).
 */
@Composable
fun NoteEditorScreen(
    initialText: String,
    initialColor: String?,
    onCommit: (String, String?) -> Unit,
    colorNames: Map<String, String> = emptyMap(),
    onRenameColor: ((String, String) -> Unit)? = null,
) {
    // The theme colors, a coroutine scope for the copy-feedback timer, and the clipboard, all
    // captured once for this screen.
    val c = AppTheme.colors
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    // The caret starts at the end of the initial text, so typing appends. Remembered without a
    // key, so a new initialText has no effect while the screen stays composed.
    var value by remember { mutableStateOf(TextFieldValue(initialText, TextRange(initialText.length))) }
    var color by remember { mutableStateOf(initialColor) }
    // Drives the brief check-mark feedback on the copy button.
    var copied by remember { mutableStateOf(false) }
    // Key of the color being renamed. When it is non-null, the naming dialog is shown.
    var namingColor by remember { mutableStateOf<String?>(null) }
    val focusRequester = remember { FocusRequester() }

    // The one commit path. The arrow button and dialog dismissal both call it, passing the latest
    // text and color key. Nothing is committed while editing.
    val onClose = { onCommit(value.text, color) }

    // Focuses the body field once on entry, which normally brings up the keyboard.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Full-width dialog that does not fit decor to the system windows. The content therefore draws
    // edge to edge and handles its own system-bar and keyboard insets below. Back and outside
    // dismissals go to onClose, so they also commit.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(c.bgBase)
                // Keep the top bar out from under the system bars.
                .windowInsetsPadding(WindowInsets.systemBars)
                // Track the keyboard so the editor reflows above it.
                .imePadding(),
        ) {
            // Minimum height of the top bar, also used when keeping the caret in view.
            val barButtonHeight = 56.dp

            // Top bar: back arrow, title with the autosave hint, then a weighted spacer that
            // pushes the copy button to the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = barButtonHeight)
                    .padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                        contentDescription = null,
                        tint = c.textStrong,
                    )
                }
                Column(Modifier.padding(start = 6.dp)) {
                    Text(
                        stringResource(R.string.note_editor_title),
                        color = c.textStrong,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        stringResource(R.string.note_editor_autosave_hint),
                        color = c.textMute,
                        fontSize = 11.sp,
                    )
                }
                Spacer(Modifier.weight(1f))
                // Copies the plain text, not the selection, then shows the check mark for 1500 ms
                // before a launched coroutine turns it back off.
                IconButton(onClick = {
                    clipboard.setText(AnnotatedString(value.text))
                    copied = true
                    scope.launch {
                        delay(1500)
                        copied = false
                    }
                }) {
                    Icon(
                        imageVector = if (copied) Icons.Outlined.Check else Icons.Outlined.ContentCopy,
                        contentDescription = null,
                        tint = if (copied) c.accent else c.textMute,
                    )
                }
            }

            // Selecting a swatch only updates local state. The key reaches the caller when the
            // editor closes.
            NoteColorRow(
                selectedKey = color,
                onSelect = { color = it },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                labels = colorNames,
                onLongClick = onRenameColor?.let { { key: String -> namingColor = key } },
            )

            // Shown while a key is being renamed. Saving forwards the key and name to
            // onRenameColor. Both save and dismiss clear namingColor, which closes the dialog.
            namingColor?.let { key ->
                NoteColorNameDialog(
                    colorKey = key,
                    defaultName = colorNames[key],
                    onSave = { name ->
                        onRenameColor?.invoke(key, name)
                        namingColor = null
                    },
                    onDismiss = { namingColor = null },
                )
            }

            // Body: a scrollable text field filling the remaining height.
            val scrollState = rememberScrollState()
            // The latest text layout, saved from onTextLayout and used to find where the caret
            // sits.
            var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
            // The bar height converted to pixels, used as a fallback viewport height before the
            // scroll container has been measured.
            val barMinHeightPx = with(LocalDensity.current) { barButtonHeight.toPx() }

            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            ) {
                // The whole TextFieldValue is stored, not just the text, so the selection survives
                // recomposition and can drive the scroll effect below.
                BasicTextField(
                    value = value,
                    onValueChange = { newValue ->
                        value = newValue
                    },
                    textStyle = TextStyle(color = c.text, fontSize = 17.sp, lineHeight = 24.sp),
                    cursorBrush = SolidColor(c.accent),
                    maxLines = Int.MAX_VALUE,
                    onTextLayout = { layout = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .focusRequester(focusRequester),
                    decorationBox = { inner ->
                        Box {
                            // The placeholder is drawn under the inner field only while the text
                            // is empty.
                            if (value.text.isEmpty()) {
                                Text(
                                    stringResource(R.string.note_editor_placeholder),
                                    color = c.textMute,
                                    fontSize = 17.sp,
                                )
                            }
                            inner()
                        }
                    },
                )
            }

            // Keep the caret in view as the text or the selection changes.
            LaunchedEffect(layout, value.selection) {
                // Restarts whenever the layout or the selection changes. It does nothing until a
                // first layout exists.
                val l = layout ?: return@LaunchedEffect
                // The selection end is clamped into the laid-out text, which can lag the value by a
                // frame, so that getCursorRect always gets a valid offset.
                val caret = value.selection.end.coerceIn(0, l.layoutInput.text.length)
                // Caret rectangle in the text's own coordinates, which match the scroll content's
                // coordinates.
                val rect = l.getCursorRect(caret)
                val minHeight = barMinHeightPx.roundToInt()
                // A viewport of 0 means the scroll area has not been measured yet, so the bar
                // height stands in to keep the arithmetic meaningful.
                val viewport = scrollState.viewportSize.takeIf { it > 0 } ?: minHeight
                // Scroll down just enough for the caret's bottom to touch the viewport's bottom.
                // With viewport 600, scroll 100 and rect.bottom 800, the visible bottom is 700 >
                // 600, so desired = 800 − 600 = 200.
                val desired = if (rect.bottom - scrollState.value > viewport) {
                    (rect.bottom - viewport).roundToInt().coerceAtLeast(0)
                } else if (rect.top < scrollState.value) {
                    // The caret is above the visible area, so scroll up until its top is at the
                    // viewport's top. With rect.top 50 and scroll 100, desired becomes 50.
                    rect.top.roundToInt().coerceAtLeast(0)
                } else {
                    scrollState.value // already fully visible — hold position
                }
                // scrollTo is only called when the position would change, which avoids a redundant
                // jump on every selection change.
                if (desired != scrollState.value) {
                    scrollState.scrollTo(desired)
                }
            }
        }
    }
}
