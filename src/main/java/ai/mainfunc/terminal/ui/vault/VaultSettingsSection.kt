package ai.mainfunc.terminal.ui.vault

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.SyncRepository
import android.content.Context
import android.os.Build
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import api.VaultApiClient
import app.mesh.MeshIdentityStore
import app.session.ApiException
import app.vault.crypto.PasswordPolicy
import app.vault.crypto.VaultCoords
import app.vault.crypto.VaultOutcome
import app.vault.crypto.VaultRotator
import app.vault.crypto.VaultSecret
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * The vault rows of the settings sheet, as the first commit's Java vault section holds them: the
 * passphrase rotation (app.status.SyncSectionContent's rules over [VaultRotator]) and the reset
 * entry (app.status.SyncMessageContent's vault_reset_entry) that opens [VaultResetDialog].
 */
@Composable
fun VaultSettingsSection(syncRepository: SyncRepository) {
    val sync = syncRepository as? CloudMetaSource ?: return
    val app = LocalContext.current.applicationContext as App
    val rotator = remember(sync) { vaultRotator(app, sync) }
    var resetOpen by remember { mutableStateOf(false) }
    VaultRotationRow(rotator)
    TextButton(onClick = { resetOpen = true }) { Text(stringResource(R.string.vault_reset_entry)) }
    if (resetOpen) VaultResetDialog(sync, onResetDone = {}, onDismiss = { resetOpen = false })
}

/**
 * The rotator as the first commit wires it (AppServiceFactory 10): the mesh identity's private key
 * is sealed again under the new vault key into the rotation journal, and stored once the rotation
 * commits.
 */
private fun vaultRotator(app: App, sync: CloudMetaSource): VaultRotator {
    val meshIdentity = MeshIdentityStore(app, app.vaultKeys)
    return VaultRotator(
        VaultApiClient(app.sessionFactory), app.vaultStore, app.vaultKeys, sync,
        { old, new -> resealMeshKey(app, old, new) },
        { key -> meshIdentity.storeRotatedPrivateKey(app.vaultStore.userId() ?: "", key) },
    )
}

/** The profile's mesh private key sealed under [new], or null when there is none to move. */
private fun resealMeshKey(app: App, old: VaultSecret?, new: VaultSecret): String? {
    // A null owner is stored under the empty string, as the rotation's store hook does.
    val owner = app.vaultStore.userId() ?: ""
    val sealed = app.getSharedPreferences("mesh-identity", Context.MODE_PRIVATE)
        .getString(MeshIdentityStore.privateKeyPref(owner), null) ?: return null
    val plain = old?.decrypt(sealed, VaultCoords.forCogen(owner)) ?: return null
    return new.encrypt(plain, VaultCoords.forCogen(owner))
}

/**
 * Passphrase rotation: current, new and confirmed passphrase, then the rotation with its browser
 * approval; a rotation left pending is finished with the new passphrase. Once it has an outcome
 * the row shows nothing more.
 */
@Composable
private fun VaultRotationRow(rotator: VaultRotator) {
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    var current by remember { mutableStateOf("") }
    var replacement by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    var pairingCode by remember { mutableStateOf<String?>(null) }
    var outcome by remember { mutableStateOf<VaultOutcome?>(null) }
    if (outcome != null) return
    val pending = rotator.hasPendingRotation()
    // A new passphrase equal to its confirmation; with no rotation pending also a current one,
    // different from the new one, and a new one the password policy accepts.
    val enabled = !busy && replacement.isNotEmpty() && replacement == confirm &&
        (pending || (current.isNotEmpty() && current != replacement && PasswordPolicy.check(replacement) == null))
    Text(stringResource(R.string.vault_section_title), style = MaterialTheme.typography.titleSmall)
    if (!pending) PassphraseField(current, { current = it }, R.string.vault_unlock_password_label)
    PassphraseField(replacement, { replacement = it }, R.string.vault_reset_password_hint)
    PassphraseField(confirm, { confirm = it }, R.string.vault_reset_password_confirm_hint)
    pairingCode?.let { Text(stringResource(R.string.vault_reset_progress_line, it)) }
    if (failed) Text(stringResource(R.string.vault_error_generic), color = MaterialTheme.colorScheme.error)
    TextButton(
        enabled = enabled,
        onClick = {
            busy = true
            failed = false
            scope.launch {
                try {
                    outcome = if (pending) {
                        rotator.resumeRotation(replacement)
                    } else {
                        rotator.rotate(current, replacement, Build.MODEL, { code, url -> pairingCode = code; uriHandler.openUri(url) }, { false }, {})
                    }
                    // The fields are cleared only after a rotation that went through.
                    current = ""
                    replacement = ""
                    confirm = ""
                } catch (e: IOException) {
                    failed = true
                } catch (e: ApiException) {
                    failed = true
                } catch (e: IllegalStateException) {
                    failed = true
                } catch (e: IllegalArgumentException) {
                    failed = true
                } finally {
                    busy = false
                    pairingCode = null
                }
            }
        },
    ) {
        Text(stringResource(R.string.mesh_rotate_action))
    }
}

@Composable
private fun PassphraseField(value: String, onValueChange: (String) -> Unit, labelRes: Int) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(labelRes)) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}
