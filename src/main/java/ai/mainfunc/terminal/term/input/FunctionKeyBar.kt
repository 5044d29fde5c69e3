/*
 * Draws the terminal's extra-key row and turns taps into raw bytes, modifier-state changes or
 * caller-defined actions. FunctionKeyBar resolves the user's key order into catalog entries and
 * renders each one through BarItemChip. After the strip it appends fixed toggles for compose mode,
 * the soft keyboard and the expanded panel; these only read flags passed in and call back to the
 * caller. BarItemChip picks colours and a click handler from the item's type, and BarChip draws
 * the chip. When BarChip is given a KeyPreviewState, it feeds its press interactions into that
 * state, and every strip chip shares the one preview state that FunctionKeyBar creates and hosts.
 */
package ai.mainfunc.terminal.term.input

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Notes
import androidx.compose.material.icons.outlined.Keyboard
import androidx.compose.material.icons.outlined.KeyboardHide
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The function-key bar: a horizontally scrollable row of [BarItem]s resolved from [keyOrder],
 * followed by fixed trailing toggles for compose mode, the soft keyboard and the expanded key panel.
 */
@Composable
fun FunctionKeyBar(
    modState: ModifierKeyState,
    onBytes: (ByteArray) -> Unit,
    onAction: (BarAction) -> Unit,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    /** Whether the soft keyboard is currently hidden (drives the hide/show keyboard icon). */
    keyboardHidden: Boolean,
    /** Hides/shows the soft keyboard. */
    onToggleKeyboardHidden: () -> Unit,
    /** Show the hide/show-keyboard button. */
    showKeyboardToggle: Boolean = true,
    /** When true, the Compose/Line-mode toggle renders as a fixed, always-visible button on the
     *  trailing edge (outside the scrollable strip) rather than as a strip item. */
    pinComposeToggle: Boolean = false,
    /** Whether compose/line mode is active — drives the pinned compose button's highlight. */
    composeActive: Boolean = false,
    onToggleCompose: () -> Unit = {},
    /** User key order (item IDs). */
    keyOrder: List<String> = emptyList(),
    modifier: Modifier = Modifier,
) {
    // Colours are read from the theme on each composition, so a theme change recolours every chip
    // and toggle in the bar.
    val colors = AppTheme.colors
    // The scroll state is remembered, so the strip keeps its offset across recompositions. Only
    // the strip scrolls, so the trailing toggles stay reachable however many keys the user has.
    val scroll = rememberScrollState()
    // A single preview state serves the whole bar. It is handed to the host and to every strip
    // chip, so they all report presses to the same place.
    val keyPreviewState = rememberKeyPreviewState()
    // The caller's modifier goes to the host, not to the inner Row, so outside sizing applies once
    // to the host and the row always builds on a fresh Modifier.
    KeyPressPreviewHost(keyPreviewState, modifier) {
        // The bar is 44dp tall. The strip below gets weight 1f, so it takes whatever width remains
        // after the trailing toggles are measured.
        Row(
            modifier = Modifier
                .background(colors.bgTabbar)
                .fillMaxWidth()
                .height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Scrollable strip of the user-ordered items.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .horizontalScroll(scroll)
                    .padding(start = 6.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Chips appear in the order resolve returns. That list is recomputed on each
                // recomposition of this lambda.
                val items = FunctionKeyBarCatalog.resolve(keyOrder)
                for (catalogKey in items) {
                    // The pinned toggle lives outside the scroller (below); skip its strip slot.
                    if (pinComposeToggle && catalogKey.id == "compose") continue
                    // Action items ignore the preview state: BarItemChip passes it only to
                    // modifier and key chips.
                    BarItemChip(catalogKey.item, modState, onBytes, onAction, keyPreviewState)
                }
            }

            // Pinned compose/line-mode toggle — fixed (not scrolling).
            if (pinComposeToggle) {
                // The outer box fills the row height, and its 4dp top and bottom padding leaves 44
                // − 8 = 36dp. That matches the inner chip's height, so the chip sits centred.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(top = 4.dp, end = 4.dp, bottom = 4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // When active, both background and border switch to the accent colour, so the
                    // border merges into the fill. When inactive, it uses the raised background
                    // with the stronger hairline. Clickable comes after clip so the ripple follows
                    // the rounded shape, and the padding after clickable keeps the whole chip
                    // tappable.
                    Box(
                        modifier = Modifier
                            .height(36.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (composeActive) colors.accent else colors.bgRaised)
                            .border(
                                1.dp,
                                if (composeActive) colors.accent else colors.hairlineStrong,
                                RoundedCornerShape(8.dp),
                            )
                            .clickable { onToggleCompose() }
                            .padding(horizontal = 9.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The content description changes with composeActive, so accessibility
                        // services announce the current line-mode state rather than a fixed label.
                        Icon(
                            imageVector = Icons.AutoMirrored.Outlined.Notes,
                            contentDescription = stringResource(
                                if (composeActive) R.string.terminal_line_mode_on
                                else R.string.terminal_line_mode_off
                            ),
                            modifier = Modifier.size(18.dp),
                            tint = if (composeActive) colors.onAccent else colors.text,
                        )
                    }
                }
            }

            // Hide/show-keyboard toggle.
            if (showKeyboardToggle) {
                // This button has the same layout as the pinned compose button but is never
                // highlighted; only its icon and description follow keyboardHidden.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(top = 4.dp, end = 4.dp, bottom = 4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        modifier = Modifier
                            .height(36.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(colors.bgRaised)
                            .border(1.dp, colors.hairlineStrong, RoundedCornerShape(8.dp))
                            .clickable { onToggleKeyboardHidden() }
                            .padding(horizontal = 9.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon shows what a tap will do: the keyboard icon while the keyboard
                        // is hidden (tap to show), and the hide icon while it is shown.
                        Icon(
                            imageVector = if (keyboardHidden) Icons.Outlined.Keyboard else Icons.Outlined.KeyboardHide,
                            contentDescription = stringResource(
                                if (keyboardHidden) R.string.terminal_show_keyboard else R.string.terminal_hide_keyboard
                            ),
                            modifier = Modifier.size(18.dp),
                            tint = colors.text,
                        )
                    }
                }
            }

            // Expand toggle — fixed, not scrolling.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = 4.dp, bottom = 4.dp, end = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The expand toggle is always rendered, with no flag to hide it. It takes the
                // accent fill while expanded is true.
                Box(
                    modifier = Modifier
                        .height(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(if (expanded) colors.accent else colors.bgRaised)
                        .border(
                            1.dp,
                            if (expanded) colors.accent else colors.hairlineStrong,
                            RoundedCornerShape(8.dp),
                        )
                        .clickable { onToggleExpanded() }
                        .padding(horizontal = 9.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The tint switches to onAccent together with the accent background, so the
                    // icon keeps contrast in both states.
                    Icon(
                        imageVector = Icons.Outlined.MoreHoriz,
                        contentDescription = stringResource(
                            if (expanded) R.string.terminal_hide_key_panel else R.string.terminal_show_key_panel
                        ),
                        modifier = Modifier.size(18.dp),
                        tint = if (expanded) colors.onAccent else colors.text,
                    )
                }
            }
        }
    }
}

/**
 * Maps one BarItem onto a BarChip. A modifier item takes its colours from whether it is armed and
 * passes modState to its own onTap. A key item sends its bytes through onBytes. An action item
 * always uses accent colours and calls onAction. The alpha parameter fades only the container
 * colour, leaving border and label opaque. Action chips get neither previewState nor armed, so
 * they never report presses to a preview.
 */
@Composable
fun BarItemChip(
    item: BarItem,
    modState: ModifierKeyState,
    onBytes: (ByteArray) -> Unit,
    onAction: (BarAction) -> Unit,
    previewState: KeyPreviewState? = null,
    modifier: Modifier = Modifier,
    /** Horizontal padding inside the chip. */
    horizontalPadding: Dp = 10.dp,
    /** Opacity multiplier for the chip's container color. */
    alpha: Float = 1f,
) {
    // Multiplies the colour's existing alpha instead of replacing it. For example, a colour at
    // alpha 0.8 with alpha 0.5 gives 0.4, so colours that are already translucent stay
    // proportionally lighter. The parameter shadows the outer alpha.
    fun faded(color: Color, alpha: Float): Color = color.copy(alpha = color.alpha * alpha)

    val colors = AppTheme.colors
    when (item) {
        is ModifierItem -> {
            // The armed flag is read from modState during composition. It both selects the accent
            // colours and is forwarded so the preview can reflect the armed state.
            val armed = item.isArmed(modState)
            BarChip(
                item.label,
                faded(if (armed) colors.accent else colors.bgRaised, alpha),
                if (armed) colors.accent else colors.hairline,
                if (armed) colors.onAccent else colors.text,
                onClick = { item.onTap(modState) },
                previewState = previewState,
                armed = armed,
                modifier = modifier,
                horizontalPadding = horizontalPadding,
            )
        }
        is KeyItem -> BarChip(
            item.label,
            faded(colors.bgRaised, alpha),
            colors.hairline,
            colors.text,
            onClick = { onBytes(item.bytes) },
            previewState = previewState,
            modifier = modifier,
            horizontalPadding = horizontalPadding,
        )
        is ActionItem -> BarChip(
            item.label,
            faded(colors.accent, alpha),
            colors.accent,
            colors.onAccent,
            onClick = { onAction(item.action) },
            modifier = modifier,
            horizontalPadding = horizontalPadding,
        )
    }
}

/**
 * Draws a 36dp rounded chip with a monospace label. When previewState is non-null, it also streams
 * this chip's press interactions, bounds, label and armed flag into that shared state under a
 * per-chip id.
 */
@Composable
fun BarChip(
    label: String,
    containerColor: Color,
    borderColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    previewState: KeyPreviewState? = null,
    armed: Boolean = false,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 10.dp,
) {
    // One remembered interaction source feeds both the clickable's indication and the preview
    // collector, so the ripple and the preview see the same press events.
    val interactionSource = remember { MutableInteractionSource() }
    // Holds the chip's latest layout coordinates, written by onGloballyPositioned and read by the
    // collector when a press arrives. It starts as null until the first layout.
    val chipBoundsRef = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // With no preview state, none of the setup below happens and the chip is a plain clickable.
    if (previewState != null) {
        // The id is allocated once per chip instance and names this chip's entries in the shared
        // preview state, both while collecting and on dispose.
        val previewId = remember { KeyPreviewState.allocateId() }
        // These updated-state wrappers let the long-running collector read the newest label and
        // armed flag through lambdas, without restarting the effect when they change.
        val currentLabel by rememberUpdatedState(label)
        val currentArmed by rememberUpdatedState(armed)
        // The effect is keyed on the source and the preview state, so collection restarts only
        // when one of them changes. The collect call suspends until the effect is cancelled.
        LaunchedEffect(interactionSource, previewState) {
            interactionSource.interactions.collect(
                chipInteractionCollector(
                    previewState = previewState,
                    previewId = previewId,
                    chipBoundsRef = chipBoundsRef,
                    currentLabel = { currentLabel },
                    currentArmed = { currentArmed },
                )
            )
        }
        // When the chip leaves composition, or previewState changes, disposeKeyPreview runs with
        // the old state and this chip's id.
        DisposableEffect(previewState) {
            onDispose { disposeKeyPreview(previewState, previewId) }
        }
    }

    // Modifier order matters here. The 1dp outer padding comes before onGloballyPositioned, so the
    // recorded bounds exclude that gap. Clip precedes background and border so both are rounded,
    // and horizontalPadding sits inside clickable so the padded area also takes taps.
    Box(
        modifier = modifier
            .height(36.dp)
            .padding(horizontal = 1.dp)
            .onGloballyPositioned { chipBoundsRef.value = it }
            .clip(RoundedCornerShape(8.dp))
            .background(containerColor)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .clickable(interactionSource = interactionSource, indication = LocalIndication.current, onClick = onClick)
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The label uses a fixed 13sp medium monospace font, so key glyphs line up the same way in
        // every chip.
        Text(
            text = label,
            color = contentColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Monospace,
        )
    }
}
