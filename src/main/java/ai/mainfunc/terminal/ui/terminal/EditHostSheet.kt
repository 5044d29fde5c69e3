/*
 * A full-height bottom sheet edits one host record as a local HostDraft and hands it back only
 * through the save or run callbacks. Every field's onChange replaces the whole draft with a copy,
 * so the draft in EditHostSheet is the single source for all fields. Both the Save button and a
 * startup-command run call draft.validate() first. A non-null result is kept as a string resource
 * id and shown under the form; null lets the draft through. SectionTitle, LabeledField and
 * AppTextField are internal and give the fields shared styling; the header, auth tabs, advanced
 * fields and collapsible section are private to this sheet.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Bottom sheet that hosts the host editor.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditHostSheet(
    initial: HostDraft,
    singletonDefault: Boolean = false,
    onDismiss: () -> Unit,
    onSave: (HostDraft) -> Unit,
    onSaveAndConnect: ((HostDraft, StartupCommand) -> Unit)? = null,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val c = AppTheme.colors

    // Keyed on initial.id, so a different host resets the draft. A new initial with the same id
    // but other field values keeps the user's edits.
    var draft by remember(initial.id) { mutableStateOf(initial) }
    // Kept apart from draft.tags so the raw text survives while typing. A trailing "prod, " stays
    // on screen even though the parsed list is just ["prod"].
    var tagsText by remember(initial.id) { mutableStateOf(initial.tags.joinToString(", ")) }
    // Not keyed on initial.id, so the open or closed state of the advanced section carries over if
    // a different host is passed in while the sheet stays composed.
    var advancedExpanded by remember { mutableStateOf(false) }
    // Holds the string resource id returned by validate(); null means no message is shown.
    var validationError by remember { mutableStateOf<Int?>(null) }

    // Dismissing never saves. The edited draft leaves this composable only through onSave or
    // onSaveAndConnect, and the sheet does not close itself on save; that is left to the caller.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = c.bgModal,
        scrimColor = c.bgBase.copy(alpha = 0.55f),
    ) {
        // The outer column holds the fixed header and the scrolling body, so the header stays in
        // view while the fields scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
        ) {
            // The title picks the new or edit string from draft.isNew. The save lambda stores any
            // validation error instead of calling onSave, so an invalid draft never reaches the
            // caller.
            SheetHeader(
                title = stringResource(
                    if (draft.isNew) R.string.host_edit_title_new else R.string.host_edit_title_edit
                ),
                onDismiss = onDismiss,
                onSave = {
                    val error = draft.validate()
                    if (error != null) validationError = error else onSave(draft)
                },
            )

            // spacedBy(0.dp) adds no gap here; the vertical rhythm comes from LabeledField's
            // bottom padding and SectionTitle's top padding.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // ── General ─────────────────────────────────────────────────
                SectionTitle(stringResource(R.string.host_edit_section_general))
                LabeledField(stringResource(R.string.host_edit_field_label)) {
                    AppTextField(
                        value = draft.label,
                        onChange = { draft = draft.copy(label = it) },
                        placeholder = stringResource(R.string.host_edit_field_label_placeholder),
                    )
                }
                // Address and port share one row. Address takes the remaining width through
                // weight(1f), and port is fixed at 110dp.
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Box(Modifier.weight(1f)) {
                        LabeledField(stringResource(R.string.host_edit_field_address)) {
                            AppTextField(
                                value = draft.address,
                                onChange = { draft = draft.copy(address = it) },
                                keyboardType = KeyboardType.Uri,
                                monospace = true,
                            )
                        }
                    }
                    Box(Modifier.width(110.dp)) {
                        LabeledField(stringResource(R.string.host_edit_field_port)) {
                            // The port stays a String in the draft. KeyboardType.Number only asks
                            // for a numeric keyboard and does not filter what is typed.
                            AppTextField(
                                value = draft.port,
                                onChange = { draft = draft.copy(port = it) },
                                keyboardType = KeyboardType.Number,
                                monospace = true,
                            )
                        }
                    }
                }
                // For example, "web, , db ,prod" splits into ["web", "", "db", "prod"] after
                // trimming, and the empty entry is dropped, leaving ["web", "db", "prod"].
                LabeledField(stringResource(R.string.host_edit_field_tags)) {
                    // The tags are typed as one free-text string; the draft keeps them split on
                    // commas.
                    AppTextField(
                        value = tagsText,
                        onChange = { tagsText = it; draft = draft.copy(tags = it.split(',').map(String::trim).filter(String::isNotEmpty)) },
                        placeholder = stringResource(R.string.host_edit_field_tags_placeholder),
                    )
                }

                // ── Authentication ──────────────────────────────────────────
                SectionTitle(stringResource(R.string.host_edit_section_auth))
                LabeledField(stringResource(R.string.host_edit_field_username)) {
                    AppTextField(
                        value = draft.username,
                        onChange = { draft = draft.copy(username = it) },
                        monospace = true,
                    )
                }
                // Switching method only changes authMethod. The password and the private key are
                // both kept in the draft whichever tab is shown.
                LabeledField(stringResource(R.string.host_edit_field_method)) {
                    AuthMethodTabs(
                        method = draft.authMethod,
                        onSelect = { draft = draft.copy(authMethod = it) },
                    )
                }
                // Only the fields of the selected method are composed. The values typed for the
                // other method stay in the draft, hidden.
                when (draft.authMethod) {
                    HostDraft.AuthMethod.Password -> {
                        LabeledField(stringResource(R.string.host_edit_field_password)) {
                            AppTextField(
                                value = draft.password,
                                onChange = { draft = draft.copy(password = it) },
                                password = true,
                                monospace = true,
                            )
                        }
                    }
                    HostDraft.AuthMethod.PrivateKey -> {
                        LabeledField(stringResource(R.string.host_edit_field_privkey)) {
                            // The key field is multi-line and pinned to 120dp, so pasted key text
                            // scrolls inside the field.
                            AppTextField(
                                value = draft.privateKey,
                                onChange = { draft = draft.copy(privateKey = it) },
                                monospace = true,
                                singleLine = false,
                                minHeight = 120.dp,
                            )
                        }
                        LabeledField(stringResource(R.string.host_edit_field_passphrase)) {
                            AppTextField(
                                value = draft.passphrase,
                                onChange = { draft = draft.copy(passphrase = it) },
                                password = true,
                                monospace = true,
                            )
                        }
                    }
                }

                // ── Startup commands ────────────────────────────────────────
                // A run tap validates the draft and hands it over together
                // with the chosen command.
                SectionTitle(stringResource(R.string.host_settings_section_startup))
                // onConnect is null when the caller passes no onSaveAndConnect, so the editor gets
                // no run handler in that case. singletonDefault is passed through as
                // addAsSingleton.
                StartupCommandsEditor(
                    commands = draft.startupCommands,
                    onChange = { draft = draft.copy(startupCommands = it) },
                    onConnect = onSaveAndConnect?.let { connect ->
                        { command ->
                            val error = draft.validate()
                            // This is the same validation gate as Save. A failing draft sets the
                            // error text instead of calling connect, and the chosen command is
                            // dropped.
                            if (error != null) validationError = error else connect(draft, command)
                        }
                    },
                    addAsSingleton = singletonDefault,
                )

                // ── Advanced (collapsible) ─────────────────────────────────
                CollapsibleSection(
                    title = stringResource(R.string.host_edit_section_advanced),
                    expanded = advancedExpanded,
                    onToggle = { advancedExpanded = !advancedExpanded },
                ) {
                    // The advanced fields get the whole draft and return a replacement, so they
                    // are written back through the same draft state as every other field.
                    advancedSettingsContent(
                        draft = draft,
                        onDraftChange = { draft = it },
                    )
                }

                // The error appears at the end of the scrolling body, below the advanced section,
                // so on a long form it may be out of view until scrolled to.
                validationError?.let { resId ->
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(resId),
                        color = c.statusErr,
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }
}

/**
 * The close icon and the save pill sit at either end, and the title takes the space between them
 * through weight(1f).
 */
@Composable
private fun SheetHeader(
    title: String,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
) {
    val c = AppTheme.colors
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        IconButton(onClick = onDismiss) {
            Icon(
                Icons.Outlined.Close,
                contentDescription = stringResource(R.string.host_edit_close_description),
                tint = c.text,
            )
        }
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = c.textStrong,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // clip comes before background and clickable, so both the gradient and the touch ripple
        // follow the rounded shape. Padding after clickable keeps the inner space inside the touch
        // area.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(brush = c.accentGradient())
                .clickable(onClick = onSave)
                .padding(horizontal = 16.dp, vertical = 10.dp),
        ) {
            Text(
                stringResource(R.string.host_edit_save_button),
                color = c.onAccent,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * 11sp uppercase, muted section title.
 */
@Composable
internal fun SectionTitle(text: String) {
    // Kotlin's uppercase() does not depend on the locale, so the same title gives the same
    // capitals on every device language.
    Text(
        text.uppercase(),
        modifier = Modifier.padding(start = 4.dp, top = 18.dp, bottom = 6.dp),
        color = AppTheme.colors.textMute,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.8.sp,
    )
}

@Composable
internal fun LabeledField(label: String, content: @Composable () -> Unit) {
    // The 12dp bottom padding is the gap between consecutive fields in the sheet.
    Column(Modifier.padding(bottom = 12.dp)) {
        Text(
            label,
            modifier = Modifier.padding(bottom = 4.dp),
            color = AppTheme.colors.textMute,
            fontSize = 12.sp,
        )
        content()
    }
}

@Composable
internal fun AppTextField(
    value: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    password: Boolean = false,
    monospace: Boolean = false,
    singleLine: Boolean = true,
    minHeight: Dp = 0.dp,
    enabled: Boolean = true,
) {
    val c = AppTheme.colors
    // The field always fills the available width. A positive minHeight sets a fixed height rather
    // than a minimum, so 120.dp keeps the private-key field exactly that tall.
    var resolvedModifier = modifier.fillMaxWidth()
    if (minHeight > 0.dp) resolvedModifier = resolvedModifier.height(minHeight)

    // Monospace text is drawn at 13sp and other text at 14sp. The password transformation only
    // masks what is shown; onChange still receives the plain typed text.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = resolvedModifier,
        enabled = enabled,
        textStyle = TextStyle(
            color = c.textStrong,
            fontSize = if (monospace) 13.sp else 14.sp,
            fontFamily = if (monospace) FontFamily.Monospace else FontFamily.Default,
        ),
        placeholder = placeholder?.let {
            {
                Text(
                    it,
                    color = c.textDisabled,
                    fontSize = 13.sp,
                )
            }
        },
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = singleLine,
        shape = RoundedCornerShape(10.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = c.textStrong,
            unfocusedTextColor = c.textStrong,
            disabledTextColor = c.textDisabled,
            focusedContainerColor = c.bgInput,
            unfocusedContainerColor = c.bgInput,
            disabledContainerColor = c.bgInput,
            cursorColor = c.accent,
            focusedBorderColor = c.accent,
            unfocusedBorderColor = c.hairlineStrong,
            disabledBorderColor = c.hairlineStrong,
            disabledPlaceholderColor = c.textDisabled,
        ),
    )
}

@Composable
private fun AuthMethodTabs(
    method: HostDraft.AuthMethod,
    onSelect: (HostDraft.AuthMethod) -> Unit,
) {
    // A segmented control: a padded input-coloured track holding one equal-width tab per auth
    // method.
    val c = AppTheme.colors
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(c.bgInput)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One tab is drawn for each enum constant, in declaration order. The when at the label is
        // exhaustive, so adding a constant also needs a new label branch.
        HostDraft.AuthMethod.values().forEach { m ->
            val sel = m == method
            // The selected tab gets the surface background and bold, strong text. The others stay
            // transparent on the track, with muted text.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (sel) c.bgSurface else Color.Transparent)
                    .clickable { onSelect(m) }
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    when (m) {
                        HostDraft.AuthMethod.Password -> stringResource(R.string.host_edit_auth_method_password)
                        HostDraft.AuthMethod.PrivateKey -> stringResource(R.string.host_edit_auth_method_privkey)
                    },
                    color = if (sel) c.textStrong else c.textMute,
                    fontSize = 12.sp,
                    fontWeight = if (sel) FontWeight.SemiBold else FontWeight.Normal,
                )
            }
        }
    }
}

/** The advanced fields, terminal type and keepalive interval, edited on the whole draft. */
@Composable
private fun advancedSettingsContent(draft: HostDraft, onDraftChange: (HostDraft) -> Unit) {
    // Terminal type and keepalive are plain strings. Each edit builds a copy from the draft passed
    // in and hands it to onDraftChange.
    LabeledField(stringResource(R.string.host_settings_field_terminal_type)) {
        AppTextField(value = draft.terminalType, onChange = { onDraftChange(draft.copy(terminalType = it)) }, monospace = true)
    }
    LabeledField(stringResource(R.string.host_settings_field_keepalive)) {
        // The keepalive stays text in the draft; the number keyboard does not reject other
        // characters.
        AppTextField(
            value = draft.keepaliveSeconds,
            onChange = { onDraftChange(draft.copy(keepaliveSeconds = it)) },
            keyboardType = KeyboardType.Number,
            monospace = true,
        )
    }
}

@Composable
private fun CollapsibleSection(
    title: String,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable () -> Unit,
) {
    val c = AppTheme.colors
    // A hairline divider separates the toggle row from the fields above it.
    Column(Modifier.padding(top = 14.dp).fillMaxWidth()) {
        // The padding comes first, so the hairline colour fills only the inner 1dp strip below the
        // 12dp top gap.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .background(c.hairline)
                .height(1.dp),
        )
        // The whole row toggles, not just the chevron. The chevron shows ExpandLess when the
        // section is open and ExpandMore when it is closed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggle)
                .padding(top = 12.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = c.textStrong,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The icon has no content description because the title text beside it already labels
            // the row.
            Icon(
                if (expanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp),
                tint = c.textMute,
            )
        }
        // Collapsed content leaves composition entirely. Its values live in the caller's draft, so
        // nothing is lost when the section is closed.
        if (expanded) content()
    }
}
