/*
 * Draws a full-screen line composer over the terminal, with a helper that deletes attachment
 * markers from the draft and a chip for each pending attachment. The overlay holds no text state
 * of its own: it shows the caller's TextFieldValue and reports edits, sends, recalls, snippet
 * saves and attachment actions through callbacks. A DoubleShiftDetector, rebuilt whenever focusKey
 * changes, sees Shift and Escape key events before the text field does. Text edits and recall taps
 * reset it. Each chip looks up its own upload progress in uploadProgress by remote path.
 * stripAttachmentMarker is a pure text function that drops every marker for one remote path and
 * moves the cursor to match.
 */
package ai.mainfunc.terminal.term.input

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.automirrored.outlined.StickyNote2
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.BookmarkAdd
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.InsertDriveFile
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource

/**
 * 전체 화면 라인 입력기 오버레이. 상단 제목/닫기 줄, 가운데 편집 영역, pending 첨부 칩 줄,
 * 하단 백로그·이전/다음 회수·스니펫 저장·첨부·메모 삽입·전송 버튼 줄로 구성된다.
 */
@Composable
fun LineComposerOverlay(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSend: () -> Unit,
    onSendRaw: () -> Unit,
    onRecallOlder: () -> Unit,
    onRecallNewer: () -> Unit,
    onOpenBacklog: () -> Unit,
    onDismiss: () -> Unit,
    /** 현재 입력을 스니펫으로 저장. */
    onSaveSnippet: () -> Unit,
    onPickAttachments: () -> Unit,
    /** 메모 삽입. null 이면 메모 버튼 미노출. */
    onInsertNote: (() -> Unit)? = null,
    uploading: Boolean,
    /** 첨부 업로드 취소. */
    onCancelUpload: () -> Unit = {},
    /** pending 파일 칩으로 표시. */
    attachments: List<ComposerAttachment> = emptyList(),
    onRemoveAttachment: (ComposerAttachment) -> Unit = {},
    /** 활성 업로드 진행률 (원격 경로 → 0~1). 값이 없으면 불확정 진행 피드백. */
    uploadProgress: Map<String, Float> = emptyMap(),
    /** draft/recall 위치 [ComposerDraftWalk.Position]. null 이면 미노출. */
    position: ComposerDraftWalk.Position? = null,
    modifier: Modifier = Modifier,
    /** 바뀌면 포커스를 다시 요청하고 단축키 detector 를 새로 만든다. */
    focusKey: Any = Unit,
    /** 더블 Shift 단축키. null 이면 비활성. */
    onDoubleShift: (() -> Unit)? = null,
    /** Esc 단축키. null 이면 비활성. */
    onEscape: (() -> Unit)? = null,
) {
    val colors = AppTheme.colors
    // The requester is attached to the text field's modifier below, so the effect can only move
    // focus once composition has bound it to that field.
    val focusRequester = remember { FocusRequester() }
    // focusKey 가 바뀔 때마다 새 detector.
    val doubleShiftDetector = remember(focusKey) { DoubleShiftDetector() }
    // The effect is keyed on focusKey, so focus is requested when the overlay first appears and
    // again each time focusKey takes a new value, in step with the new detector.
    LaunchedEffect(focusKey) {
        focusRequester.requestFocus()
    }
    // The Column fills its parent and paints the base color at 0.88 alpha, so the terminal stays
    // faintly visible behind the composer.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.bgBase.copy(alpha = 0.88f))
            // 오버레이 아래로 탭이 새지 않도록 클릭을 소비한다.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 2.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.terminal_line_composer_title),
                color = colors.textMute,
                fontSize = 11.sp,
            )
            // The weighted spacer takes the free width, which pushes the close button to the end
            // of the header row.
            Spacer(Modifier.weight(1f))
            IconButton(onClick = onDismiss, modifier = Modifier.size(36.dp)) {
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = stringResource(R.string.terminal_line_composer_close),
                    tint = colors.textMute,
                    modifier = Modifier.size(18.dp),
                )
            }
        }
        // The weight(1f) gives the editor all the height left over after the header, the optional
        // chip row and the button row take their own height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 12.dp),
        ) {
            // BasicTextField draws no decoration or placeholder, so the hint is drawn separately
            // in the same Box below.
            BasicTextField(
                value = value,
                onValueChange = { newValue ->
                    // 입력이 바뀌면 연타 판정을 초기화.
                    doubleShiftDetector.reset()
                    onValueChange(newValue)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    // Shift/Esc 단축키를 텍스트 필드보다 먼저 가로챈다.
                    .onPreviewKeyEvent { event ->
                        when {
                            // Returning true from onPreviewKeyEvent consumes the event before the
                            // text field gets it. Shift is tried first, and only when
                            // onDoubleShift is set. Whether the event counts is up to the
                            // detector's return value.
                            onDoubleShift != null && doubleShiftDetector.handleShift(
                                event, onDoubleShift,
                            ) -> true
                            // Escape is checked only when the Shift branch did not consume the
                            // event and onEscape is set. Any other key returns false and reaches
                            // the field as usual.
                            onEscape != null && doubleShiftDetector.handleEscape(
                                event, onEscape,
                            ) -> true
                            else -> false
                        }
                    },
                textStyle = TextStyle(
                    color = colors.textStrong,
                    fontSize = 15.sp,
                    fontFamily = FontFamily.Monospace,
                    lineHeight = 22.sp,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
                cursorBrush = SolidColor(colors.accent),
            )
            // The hint is shown only while the text is completely empty. It is drawn after the
            // field in the Box, so it sits over the field's top-left corner.
            if (value.text.isEmpty()) {
                Text(
                    text = stringResource(R.string.terminal_line_input_hint),
                    color = colors.textMute,
                    fontSize = 15.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        // 첨부 영역: pending 첨부 칩들.
        if (attachments.isNotEmpty()) {
            // The chip row scrolls sideways instead of wrapping, so many attachments never push
            // the editor's height around.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // A path with no entry in uploadProgress gives null, and the chip then shows an
                // indeterminate bar while uploading.
                attachments.forEach { attachment ->
                    AttachmentChip(
                        attachment = attachment,
                        uploading = uploading,
                        progress = uploadProgress[attachment.remotePath],
                        onRemove = { onRemoveAttachment(attachment) },
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The backlog button passes no state and leaves opening the backlog to the caller.
            IconButton(
                onClick = { onOpenBacklog() },
                modifier = Modifier.size(40.dp),
            ) {
                LineSearchIcon(colors)
            }
            // The detector is reset before asking for an older entry, the same way a text edit
            // resets it.
            IconButton(
                onClick = {
                    doubleShiftDetector.reset()
                    onRecallOlder()
                },
                modifier = Modifier.size(40.dp),
            ) {
                Icon(
                    imageVector = Icons.Outlined.KeyboardArrowUp,
                    contentDescription = stringResource(R.string.terminal_line_recall_older),
                    tint = colors.text,
                    modifier = Modifier.size(20.dp),
                )
            }
            // This button matches the older-entry button but asks the caller for a newer entry.
            IconButton(
                onClick = {
                    doubleShiftDetector.reset()
                    onRecallNewer()
                },
                modifier = Modifier.size(40.dp),
            ) {
                Icon(
                    imageVector = Icons.Outlined.KeyboardArrowDown,
                    contentDescription = stringResource(R.string.terminal_line_recall_newer),
                    tint = colors.text,
                    modifier = Modifier.size(20.dp),
                )
            }
            // draft/recall 위치를 n/total 로 표시.
            position?.let { pos ->
                Text(
                    text = stringResource(
                        if (pos.isDraft) R.string.terminal_line_position_draft
                        else R.string.terminal_line_position_history,
                        pos.ordinal,
                        pos.total,
                    ),
                    color = if (pos.isDraft) colors.accent else colors.textMute,
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
            }
            // The button is enabled only when the text has a non-whitespace character. For
            // example, a draft of three spaces disables it and mutes the icon tint to match.
            IconButton(
                onClick = onSaveSnippet,
                modifier = Modifier.size(40.dp),
                enabled = value.text.isNotBlank(),
            ) {
                Icon(
                    imageVector = Icons.Outlined.BookmarkAdd,
                    // 현재 draft 를 스니펫으로 저장.
                    contentDescription = stringResource(R.string.terminal_line_save_snippet),
                    tint = if (value.text.isNotBlank()) colors.text else colors.textMute,
                    modifier = Modifier.size(20.dp),
                )
            }
            // Picking more attachments is blocked while an upload is running. The dimmed tint
            // follows the same uploading flag.
            IconButton(
                onClick = onPickAttachments,
                modifier = Modifier.size(40.dp),
                enabled = !uploading,
            ) {
                Icon(
                    imageVector = Icons.Outlined.AttachFile,
                    contentDescription = stringResource(R.string.terminal_line_attach),
                    tint = if (uploading) colors.textMute else colors.text,
                    modifier = Modifier.size(20.dp),
                )
            }
            // The note button exists only when a callback is supplied, so a null onInsertNote
            // removes it from the row.
            onInsertNote?.let { insertNote ->
                IconButton(
                    onClick = insertNote,
                    modifier = Modifier.size(40.dp),
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.StickyNote2,
                        contentDescription = stringResource(R.string.terminal_composer_insert_note),
                        tint = colors.text,
                        modifier = Modifier.size(20.dp),
                    )
                }
            }
            // The weighted spacer pushes the send or cancel controls to the far end of the action
            // row.
            Spacer(Modifier.weight(1f))
            // 업로드 중엔 업로드 취소, 아니면 원본 전송/전송.
            if (uploading) {
                // During an upload, the text button and the spinner button both call
                // onCancelUpload, so tapping the spinner also cancels. Neither send action can be
                // reached until uploading turns false.
                TextButton(onClick = onCancelUpload) {
                    Text(
                        text = stringResource(R.string.terminal_line_cancel_upload),
                        color = colors.accent,
                    )
                }
                IconButton(onClick = onCancelUpload, modifier = Modifier.size(40.dp)) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp,
                    )
                }
            } else {
                // Raw send and normal send are separate callbacks. The overlay does nothing to the
                // text before either one.
                TextButton(onClick = onSendRaw) {
                    Text(
                        text = stringResource(R.string.terminal_line_send_raw),
                        color = colors.accent,
                    )
                }
                IconButton(onClick = onSend, modifier = Modifier.size(40.dp)) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.Send,
                        contentDescription = stringResource(R.string.terminal_line_send),
                        tint = colors.accent,
                        modifier = Modifier.size(22.dp),
                    )
                }
            }
        }
    }
}

/**
 * 입력값에서 [remotePath] 를 가리키는 `[ImageN](path)` / `[FileN](path)` 마커를 모두 지우고,
 * 커서를 지운 만큼 앞으로 옮긴다. 커서가 마커 안에 있었다면 그 마커 시작 위치로 옮긴다.
 */
fun stripAttachmentMarker(value: TextFieldValue, remotePath: String): TextFieldValue {
    // The pattern matches a literal "[", then Image or File, one or more digits, "](", the remote
    // path, and ")". Regex.escape makes characters such as "." or "(" in the path match literally.
    // An example match is "[Image2](/tmp/a.png)".
    val regex = Regex("\\[(?:Image|File)\\d+\\]\\(" + Regex.escape(remotePath) + "\\)")
    // The matches are kept as a list because their ranges, which refer to the original text, are
    // needed after the replace.
    val matches = regex.findAll(value.text).toList()
    // With no match, the original value comes back unchanged, including its selection.
    if (matches.isEmpty()) return value
    // All matches are removed in one pass. Their ranges do not overlap and come in text order,
    // which the cursor loop below depends on.
    val stripped = regex.replace(value.text, "")
    // Only the lower end of the selection is tracked. The result always has a collapsed cursor,
    // never a selected range.
    val cursor = minOf(value.selection.start, value.selection.end)
    // removedBefore adds up the lengths of markers that end before the cursor. landing is set only
    // when the cursor sat inside a marker.
    var removedBefore = 0
    var landing: Int? = null
    for (match in matches) {
        // The test cursor > last is also true when the cursor sits just past a marker's closing
        // ")", so that marker counts as fully before the cursor.
        if (cursor > match.range.last) {
            // In "ab[File1](/x)cd" the marker covers 2..12, which is 11 characters. With the
            // cursor at 15, removedBefore becomes 11 and the cursor ends at 4 in "abcd".
            removedBefore += match.range.last - match.range.first + 1
            continue
        }
        // The cursor is strictly inside a marker here, in first < cursor <= last. With the cursor
        // at 5 in the example above, landing is 2 - 0 = 2, the marker's start in the stripped
        // text. A cursor exactly at first is left to the general shift instead.
        if (cursor > match.range.first) {
            landing = match.range.first - removedBefore
        }
    }
    // Clamping keeps the new cursor within the stripped text. Any composition range from the input
    // is not carried into the new value.
    val newCursor = (landing ?: (cursor - removedBefore)).coerceIn(0, stripped.length)
    return TextFieldValue(stripped, TextRange(newCursor))
}

/** pending 첨부 한 개를 표시하는 칩 — 파일명 + 업로드 상태/제거 버튼. */
@Composable
private fun AttachmentChip(
    attachment: ComposerAttachment,
    uploading: Boolean,
    progress: Float?,
    onRemove: () -> Unit,
) {
    val colors = AppTheme.colors
    // The end padding is 0 when not uploading because the remove button then fills the chip's end.
    // The whole chip is capped at 200 dp wide.
    Column(
        modifier = Modifier
            .background(colors.bgSurface, RoundedCornerShape(8.dp))
            .padding(start = 8.dp, top = 2.dp, end = if (uploading) 8.dp else 0.dp, bottom = 4.dp)
            .widthIn(max = 200.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The image icon is chosen only by the attachment's isImage flag. Every other
            // attachment shows the generic file icon.
            Icon(
                imageVector = if (attachment.isImage) {
                    Icons.Outlined.Image
                } else {
                    Icons.Outlined.InsertDriveFile
                },
                contentDescription = null,
                tint = colors.textMute,
                modifier = Modifier.size(14.dp),
            )
            // Long file names are cut to one line at 140 dp with an ellipsis, leaving room for the
            // icon and the remove button inside the chip.
            Text(
                text = attachment.displayName,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .widthIn(max = 140.dp),
                color = colors.text,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // uploading is one flag for the whole overlay, so while any upload runs, every chip
            // loses its remove button, not just the one being uploaded.
            if (!uploading) {
                IconButton(
                    onClick = onRemove,
                    modifier = Modifier.size(28.dp),
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        contentDescription = stringResource(R.string.terminal_line_attachment_remove),
                        tint = colors.textMute,
                        modifier = Modifier.size(14.dp),
                    )
                }
            }
        }
        if (uploading) {
            // 진행률이 확정값이면 결정적(불확정 애니메이션 없음)으로, 아니면 불확정 진행 바.
            if (progress != null) {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth().height(3.dp),
                    color = colors.accent,
                )
            } else {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth().height(3.dp),
                    color = colors.accent,
                )
            }
        }
    }
}
