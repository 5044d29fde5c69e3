/*
 * Runs account deletion as one dialog whose phase starts at Loading. A preflight call moves the
 * phase to Blocked, Ready or Error, and the send request moves Ready through Sending to Sent or
 * Error. The top-level composable owns the phase and the coroutine scope. The private content
 * composables only render the screen and report clicks through callbacks, which then change the
 * phase. Block-reason codes become string resources through a lookup, and the retry actions on the
 * Blocked and Error screens both rerun the same preflight.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.auth.AccountDeletionException
import ai.mainfunc.terminal.auth.AccountDeletionGateway
import ai.mainfunc.terminal.http.HttpException
import ai.mainfunc.terminal.ui.theme.AppTheme
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

/**
 * Self-serve account-deletion dialog.
 *
 * On open it runs the deletion preflight:
 *   - blocked -> lists the block reasons, offers to open Genspark for the manual fix and a "Check again";
 *   - eligible -> shows the account email and a "Send deletion email" button, then a confirmation
 *     with "Done" (closes the dialog).
 *
 * The [AccountDeletionGateway] is injected so the dialog can run against a real or a fake backend.
 */
@Composable
fun DeleteAccountDialog(
    authRepository: AccountDeletionGateway,
    onDismiss: () -> Unit,
) {
    val colors = AppTheme.colors
    // This scope is tied to the composition, so coroutines launched from click handlers are
    // cancelled if the dialog leaves composition.
    val scope = rememberCoroutineScope()
    // The phase is the single source of truth for what the body shows. Starting at Loading makes
    // the first frame show the checking spinner before the preflight returns.
    var phase by remember { mutableStateOf<DeletePhase>(DeletePhase.Loading) }

    // Fetches eligibility and maps it to a phase: a non-empty reason list gives Blocked, otherwise
    // Ready, and each caught failure gives Error. HTTP and parse failures share the preflight
    // message, while an explicit rejection gets its own message.
    suspend fun runPreflight() {
        // Shows the spinner while the call is in flight, even when the caller has already set
        // Loading.
        phase = DeletePhase.Loading
        phase = try {
            val preflight = authRepository.accountDeletionPreflight()
            // Null and an empty list both count as eligible, so a reply with no reasons falls to
            // Ready.
            if (!preflight.blockReasons.isNullOrEmpty()) {
                // Blocked means the server listed at least one reason.
                DeletePhase.Blocked(preflight.blockReasons as List<String>, preflight.accountEmail)
            } else {
                // The email may be null here; the ready screen then shows a generic note instead.
                DeletePhase.Ready(preflight.accountEmail)
            }
        } catch (e: HttpException) {
            DeletePhase.Error(R.string.delete_account_error_preflight)
        } catch (e: AccountDeletionException) {
            DeletePhase.Error(R.string.delete_account_error_rejected)
        } catch (e: SerializationException) {
            DeletePhase.Error(R.string.delete_account_error_preflight)
        }
    }

    // Keyed on Unit, so the preflight runs once when the dialog first composes and not on every
    // recomposition. Later checks come only from the retry actions.
    LaunchedEffect(Unit) { runPreflight() }

    // Caps the card at 85% of screen height, so long reason lists scroll inside it; for example,
    // an 800 dp tall screen gives 680 dp.
    val maxHeight = (LocalConfiguration.current.screenHeightDp * 0.85f).dp

    // Back press and outside taps dismiss through the same callback as the Close label, in every
    // phase, including while a request is in flight.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = maxHeight)
                .clip(RoundedCornerShape(18.dp))
                .background(colors.bgModal)
                .border(1.dp, colors.hairline, RoundedCornerShape(18.dp))
                .padding(18.dp),
        ) {
            // Header
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.delete_account_title),
                    color = colors.textStrong,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.weight(1f),
                )
                // Close is a clickable text rather than a button, and it stays active in every
                // phase.
                Text(
                    text = stringResource(R.string.delete_account_close),
                    color = colors.textMute,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onDismiss)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                )
            }
            Spacer(Modifier.height(12.dp))

            // Only this body scrolls, so the header with Close stays fixed above it under the
            // height cap.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Reads the phase once into p so each branch renders its own data, while the click
                // handlers below re-read the live phase for their guards.
                when (val p = phase) {
                    DeletePhase.Loading -> ProgressRow(stringResource(R.string.delete_account_checking))
                    DeletePhase.Sending -> ProgressRow(stringResource(R.string.delete_account_sending))
                    is DeletePhase.Ready -> ReadyContent(p.email) {
                        // Guards against a second tap before recomposition: the first tap sets
                        // Sending at once, so a repeated tap returns without launching another
                        // request.
                        if (phase !is DeletePhase.Ready) return@ReadyContent
                        phase = DeletePhase.Sending
                        scope.launch {
                            phase = try {
                                authRepository.requestAccountDeletionEmail()
                                // Reuses the email captured from the Ready snapshot, because the
                                // request's result is not used.
                                DeletePhase.Sent(p.email)
                            } catch (e: HttpException) {
                                DeletePhase.Error(R.string.delete_account_error_send)
                            } catch (e: AccountDeletionException) {
                                DeletePhase.Error(R.string.delete_account_error_rejected)
                            }
                        }
                    }
                    is DeletePhase.Blocked -> BlockedContent(p.reasons) {
                        // Setting Loading before launching makes a second tap in the same frame
                        // fail this check, so each retry starts only one preflight.
                        if (phase !is DeletePhase.Loading) {
                            phase = DeletePhase.Loading
                            scope.launch { runPreflight() }
                        }
                    }
                    is DeletePhase.Sent -> SentContent(p.email, onDismiss)
                    is DeletePhase.Error -> ErrorContent(p.messageRes) {
                        // Same retry as on the blocked screen: an error from either the preflight
                        // or the send step restarts from the preflight, not from the send.
                        if (phase !is DeletePhase.Loading) {
                            phase = DeletePhase.Loading
                            scope.launch { runPreflight() }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Centered spinner with a caption, shared by the checking and sending phases.
 */
@Composable
private fun ProgressRow(text: String) {
    val colors = AppTheme.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp,
            color = colors.accent,
        )
        Spacer(Modifier.size(10.dp))
        Text(text, color = colors.textMute, fontSize = 14.sp)
    }
}

/**
 * Eligible state: a warning title and body, a note naming the email when one is known, and the
 * destructive send button.
 */
@Composable
private fun ReadyContent(email: String?, onSend: () -> Unit) {
    val colors = AppTheme.colors
    Text(
        stringResource(R.string.delete_account_ready_title),
        color = colors.statusErr,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
    Text(
        stringResource(R.string.delete_account_ready_body),
        color = colors.text,
        fontSize = 13.sp,
    )
    // A null or blank email falls back to the generic note, so the format string always receives a
    // real address.
    Text(
        if (!email.isNullOrBlank()) {
            stringResource(R.string.delete_account_email_note, email)
        } else {
            stringResource(R.string.delete_account_email_note_generic)
        },
        color = colors.textMute,
        fontSize = 12.sp,
    )
    DialogButton(text = stringResource(R.string.delete_account_send_button), destructive = true, onClick = onSend)
}

/**
 * Blocked state: lists every reason code as a bullet, then offers the external site and a recheck.
 */
@Composable
private fun BlockedContent(reasons: List<String>, onCheckAgain: () -> Unit) {
    val colors = AppTheme.colors
    val context = LocalContext.current
    Text(
        stringResource(R.string.delete_account_blocked_title),
        color = colors.textStrong,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
    Text(
        stringResource(R.string.delete_account_blocked_body),
        color = colors.text,
        fontSize = 13.sp,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colors.bgSurface)
            .border(1.dp, colors.hairline, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Adds one row per code in the order received. Duplicate codes each get their own row, and
        // unknown codes show the generic reason text.
        reasons.forEach { code ->
            Row(verticalAlignment = Alignment.Top) {
                Text("•", color = colors.textMute, fontSize = 13.sp)
                Spacer(Modifier.size(8.dp))
                // Codes pass through friendlyReasonRes, so raw code strings never appear on
                // screen.
                Text(stringResource(friendlyReasonRes(code)), color = colors.text, fontSize = 13.sp)
            }
        }
    }
    // Block reasons are resolved manually on the Genspark site.
    DialogButton(
        text = stringResource(R.string.delete_account_open_web),
        destructive = false,
        onClick = { context.openGenspark() },
    )
    // Recheck runs the full preflight again, so once the reasons are resolved elsewhere the dialog
    // can move on to Ready without being reopened.
    TextActionRow(stringResource(R.string.delete_account_check_again), onCheckAgain)
}

/**
 * Final state after the email request succeeded; Done only dismisses the dialog.
 */
@Composable
private fun SentContent(email: String?, onDone: () -> Unit) {
    val colors = AppTheme.colors
    Text(
        stringResource(R.string.delete_account_sent_title),
        color = colors.textStrong,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
    // Same null-or-blank fallback as the ready note, choosing between the formatted and the
    // generic body.
    Text(
        if (!email.isNullOrBlank()) {
            stringResource(R.string.delete_account_sent_body, email)
        } else {
            stringResource(R.string.delete_account_sent_body_generic)
        },
        color = colors.text,
        fontSize = 13.sp,
    )
    DialogButton(text = stringResource(R.string.delete_account_done), destructive = false, onClick = onDone)
}

/**
 * Failure screen whose body comes from the resource chosen by the caught exception type.
 */
@Composable
private fun ErrorContent(messageRes: Int, onTryAgain: () -> Unit) {
    val colors = AppTheme.colors
    Text(
        stringResource(R.string.delete_account_error_title),
        color = colors.textStrong,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
    Text(stringResource(messageRes), color = colors.text, fontSize = 13.sp)
    TextActionRow(stringResource(R.string.delete_account_try_again), onTryAgain)
}

/**
 * Full-width 44 dp button in two styles. Destructive uses the surface background with an
 * error-colored border and text; otherwise it uses the accent gradient with on-accent text.
 */
@Composable
private fun DialogButton(text: String, destructive: Boolean, onClick: () -> Unit) {
    val colors = AppTheme.colors
    val shape = RoundedCornerShape(10.dp)
    // Built as a Modifier and chained in with then, because the two branches pass different
    // background values.
    val bg = if (destructive) Modifier.background(colors.bgSurface) else Modifier.background(colors.accentGradient())
    // Clip comes before the background and clickable, so both the fill and the press ripple follow
    // the rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(shape)
            .then(bg)
            .border(1.dp, if (destructive) colors.statusErr else colors.hairlineStrong, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = if (destructive) colors.statusErr else colors.onAccent,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Text-only secondary action that spans the full width, so the tap target is wider than the label.
 */
@Composable
private fun TextActionRow(text: String, onClick: () -> Unit) {
    val colors = AppTheme.colors
    Text(
        text,
        color = colors.accent,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
    )
}

/** Maps a preflight block-reason code to its user-facing string resource. */
private fun friendlyReasonRes(code: String): Int = when (code) {
    "vm_active", "vm_winding_down" -> R.string.delete_account_reason_vm
    "google_play_active" -> R.string.delete_account_reason_google_play
    "apple_iap_active" -> R.string.delete_account_reason_apple_iap
    "stripe_active", "stripe_winding_down" -> R.string.delete_account_reason_subscription
    "sole_org_admin" -> R.string.delete_account_reason_org_admin
    "credit_balance" -> R.string.delete_account_reason_credit
    else -> R.string.delete_account_reason_generic
}

/** Opens the product site, where the reasons blocking a deletion are resolved. */
private fun Context.openGenspark() {
    // The new-task flag lets this start an activity from a Context that may not be an Activity.
    // The view intent goes to whichever app handles the link.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.product.example")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
