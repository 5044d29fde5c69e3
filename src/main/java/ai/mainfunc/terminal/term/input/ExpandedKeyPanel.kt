/*
 * Draws a panel of terminal keys, and optionally a second swipeable page of snippets. Key presses
 * reach the caller through onBytes and onAction, and snippet taps go through onRunSnippet.
 * ExpandedKeyPanel picks the layout: when onEditSnippets is null it shows the keys page alone.
 * Otherwise a two-page pager is used, and the keys page writes its measured height into state that
 * the snippets page reads as its minimum height. Both grids fill short last rows with weighted
 * spacers so every cell in a grid has the same width.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package ai.mainfunc.terminal.term.input

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Background alpha for cells. BarItemChip receives it directly, and SnippetChip multiplies it with
 * the theme colour's own alpha.
 */
private const val KEY_BG_ALPHA = 0.5f

/**
 * Maximum number of keys per FlowRow in the keys grid; the spacer padding in KeysPage uses the
 * same value.
 */
private const val PANEL_COLUMNS = 7

/**
 * Alpha applied to the tab bar colour behind the whole panel in both layouts.
 */
private const val PANEL_SCRIM_ALPHA = 0.88f

/**
 * Number of cells per row in the snippets grid, with the edit chip counted as a cell.
 */
private const val SNIPPET_COLUMNS = 3

/**
 * Both layouts wrap their content in KeyPressPreviewHost with one shared previewState, so key
 * presses on the keys page can show a preview over the panel.
 */
@Composable
fun ExpandedKeyPanel(
    modState: ModifierKeyState,
    onBytes: (ByteArray) -> Unit,
    onAction: (BarAction) -> Unit,
    modifier: Modifier = Modifier,
    snippets: List<CloudSnippet> = emptyList(),
    onRunSnippet: (CloudSnippet) -> Unit = {},
    onEditSnippets: (() -> Unit)? = null,
) {
    val colors = AppTheme.colors
    val previewState = rememberKeyPreviewState()
    // The panel's height is capped at 45% of the screen height, so an 800dp screen gives a cap of
    // 360dp. Taller content scrolls inside each page instead of growing the panel.
    val maxPanelHeight = (LocalConfiguration.current.screenHeightDp * 0.45f).dp

    // A null onEditSnippets means keys-only mode. No pager or page dots are drawn, and snippets
    // and onRunSnippet are ignored.
    if (onEditSnippets == null) {
        KeyPressPreviewHost(previewState, modifier.background(colors.bgTabbar.copy(alpha = PANEL_SCRIM_ALPHA))) {
            KeysPage(modState, onBytes, onAction, Modifier.heightIn(max = maxPanelHeight), previewState)
        }
        return
    }

    // The page count is fixed at two: page 0 holds the keys and page 1 the snippets.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // This starts at 0 and is set from the keys page's onSizeChanged. Until that first
    // measurement, the snippets page gets a minimum height of 0dp.
    var keysHeightPx by remember { mutableIntStateOf(0) }
    // Converts the measured pixel height to dp for SnippetsPage's heightIn; at density 2.0, 400px
    // becomes 200dp.
    val keysHeightDp = with(LocalDensity.current) { keysHeightPx.toDp() }

    KeyPressPreviewHost(
        previewState,
        modifier.fillMaxWidth().background(colors.bgTabbar.copy(alpha = PANEL_SCRIM_ALPHA)),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.Top,
            ) { page ->
                if (page == 0) {
                    KeysPage(
                        modState,
                        onBytes,
                        onAction,
                        Modifier
                            .heightIn(max = maxPanelHeight)
                            .onSizeChanged { keysHeightPx = it.height },
                        previewState,
                    )
                } else {
                    // Snippets page is at least as tall as the keys page so the pager doesn't jump.
                    SnippetsPage(
                        snippets = snippets,
                        onRunSnippet = onRunSnippet,
                        onEditSnippets = onEditSnippets,
                        minHeight = keysHeightDp,
                        maxHeight = maxPanelHeight,
                    )
                }
            }
            // Page indicator with one 6dp dot per page. The dot for pagerState.currentPage is
            // drawn in the text colour and the other in the hairline colour.
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {
                repeat(2) { i ->
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 3.dp)
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(if (pagerState.currentPage == i) colors.text else colors.hairline),
                    )
                }
            }
        }
    }
}

/**
 * Lays out every key group from PANEL_ROWS as a grid of equal-width cells and forwards presses
 * through onBytes and onAction.
 */
@Composable
private fun KeysPage(
    modState: ModifierKeyState,
    onBytes: (ByteArray) -> Unit,
    onAction: (BarAction) -> Unit,
    modifier: Modifier = Modifier,
    previewState: KeyPreviewState? = null,
) {
    // The caller's modifier, including the heightIn cap, comes before verticalScroll. The column
    // is therefore bounded first, and any overflow scrolls.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Each group gets its own FlowRow, so keys from different groups never share a row, even
        // when a group leaves its last row short.
        for (group in PANEL_ROWS) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                maxItemsInEachRow = PANEL_COLUMNS,
            ) {
                for (item in group) {
                    BarItemChip(
                        item, modState, onBytes, onAction, previewState,
                        modifier = Modifier.weight(1f),
                        horizontalPadding = 2.dp,
                        alpha = KEY_BG_ALPHA,
                    )
                }
                // Pad the last row with spacers so its keys keep the same width as full rows.
                val remainder = group.size % PANEL_COLUMNS
                // For example, a group of 10 keys gives a remainder of 3. That adds 4 spacers, so
                // the last row has 3 keys plus 4 spacers, or 7 cells.
                if (remainder != 0) repeat(PANEL_COLUMNS - remainder) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * Shows the snippets grid, or an empty-state prompt. The height is held between the keys page's
 * measured height and the same panel cap.
 */
@Composable
private fun SnippetsPage(
    snippets: List<CloudSnippet>,
    onRunSnippet: (CloudSnippet) -> Unit,
    onEditSnippets: () -> Unit,
    minHeight: Dp,
    maxHeight: Dp,
) {
    val colors = AppTheme.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minHeight, max = maxHeight)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalArrangement = if (snippets.isEmpty()) Arrangement.Center else Arrangement.Top,
    ) {
        // With no snippets, the page shows a message and an add chip that calls onEditSnippets.
        // This centred block is the page's only content.
        if (snippets.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.snippets_empty),
                    color = colors.textMute,
                    style = MaterialTheme.typography.bodySmall,
                )
                BarChip(
                    label = stringResource(R.string.snippets_add),
                    containerColor = colors.accent,
                    borderColor = colors.accent,
                    contentColor = colors.onAccent,
                    onClick = onEditSnippets,
                )
            }
        } else {
            // Snippets appear in list order, three per row, and each chip runs its own snippet
            // through onRunSnippet.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                maxItemsInEachRow = SNIPPET_COLUMNS,
            ) {
                for (snippet in snippets) {
                    SnippetChip(snippet = snippet, onClick = { onRunSnippet(snippet) }, modifier = Modifier.weight(1f))
                }
                // The edit chip is always the last cell, after every snippet.
                EditSnippetsChip(onClick = onEditSnippets, modifier = Modifier.weight(1f))
                // The edit chip counts as one more cell when padding the last row.
                val remainder = (snippets.size + 1) % SNIPPET_COLUMNS
                // For example, 4 snippets plus the edit chip make 5 cells; 5 % 3 gives 2, so 1
                // spacer completes the second row.
                if (remainder != 0) repeat(SNIPPET_COLUMNS - remainder) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * Edit chip with an accent border on a 15%-alpha accent fill, weighted like a snippet cell so it
 * fits the grid.
 */
@Composable
private fun EditSnippetsChip(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = AppTheme.colors
    Box(
        modifier = modifier
            .heightIn(min = 44.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colors.accent.copy(alpha = 0.15f))
            .border(0.5.dp, colors.accent, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(R.string.snippets_edit), color = colors.accent, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * A cell with the snippet label on top and a muted one-line preview of its command below. Both
 * lines are monospace and end in an ellipsis when they overflow.
 */
@Composable
private fun SnippetChip(snippet: CloudSnippet, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = AppTheme.colors
    // Background alpha is the theme alpha times KEY_BG_ALPHA, so an opaque bgRaised is drawn at
    // 0.5. The 44dp minimum height matches the edit chip.
    Column(
        modifier = modifier
            .heightIn(min = 44.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colors.bgRaised.copy(alpha = colors.bgRaised.alpha * KEY_BG_ALPHA))
            .border(0.5.dp, colors.hairline, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            snippet.label,
            color = colors.text,
            style = MaterialTheme.typography.labelMedium,
            fontFamily = FontFamily.Monospace,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The command is trimmed and newlines are turned into spaces, so a multi-line command
        // shows as one line ending in an ellipsis rather than showing only its first line.
        Text(
            snippet.command.trim().replace("\n", " "),
            color = colors.textMute,
            style = MaterialTheme.typography.labelSmall,
            fontFamily = FontFamily.Monospace,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
