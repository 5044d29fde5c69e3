package ai.mainfunc.terminal.ui.auth

import ai.mainfunc.genspark.terminal_mobile.R
import app.auth.AuthException
import app.auth.AuthFallbackAction
import app.auth.PendingLogin
import app.auth.SessionManager
import app.auth.SsoPending
import app.auth.SsoRequiredException
import app.login.PolicyChecker
import app.login.SettingsLoader
import app.login.UiMessage
import app.navigation.Navigator
import ai.mainfunc.terminal.auth.GoogleCredentialFlow
import ai.mainfunc.terminal.ui.theme.AppTheme
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

// Sign-in failure messaging. Recognized causes are mapped to a
// localized string resource; any other failure surfaces its own
// message verbatim as a labeled detail, or the exception's simple
// type name when the message is null or blank.
internal fun classifySignInError(t: Throwable): LoginUiState.Error {
    val simpleType = t.javaClass.simpleName
    // Checked before the message tests, so a missing credential always gets its own string
    // whatever its message says.
    if (t is NoCredentialException) {
        return LoginUiState.Error(messageRes = R.string.login_error_no_credential)
    }
    val msg = t.message.orEmpty()
    // Plain substring tests: "ID token" matches in any case, "28404" only as written. A message
    // such as "Invalid id token" maps to the re-auth string.
    if (msg.contains("ID token", ignoreCase = true) || msg.contains("28404")) {
        return LoginUiState.Error(messageRes = R.string.login_error_account_needs_reauth)
    }
    // No recognized cause → show the error's own message as a labeled
    // detail so the failure is diagnosable without logcat access.
    return LoginUiState.Error(messageRes = 0, detail = msg.ifBlank { simpleType })
}

/**
 * Login screen: wordmark, heading and subtitle, a Google sign-in CTA,
 * an ADB2C sign-in button, a "continue local only" text button and an
 * error line when sign-in failed.
 */
@Composable
fun LoginScreen(authRepository: SessionManager, modifier: Modifier = Modifier) {
    val colors = AppTheme.colors
    val activity = LocalContext.current as? Activity
    val scope = rememberCoroutineScope()
    // Read here because stringResource is composable and cannot be called inside the click lambda.
    val webClientId = stringResource(R.string.google_web_client_id)
    // One state is shared by all three buttons, so Authenticating from either sign-in path
    // disables every option and puts the spinner on the Google button.
    var uiState by remember { mutableStateOf<LoginUiState>(LoginUiState.Idle) }
    // ADB2C web-flow launcher. The ADB2C button launches the
    // authorization URL (an SSO login, its SSO page); the ActivityResult callback below completes
    // the login via PolicyChecker (SessionManager.handleLoginCallback).
    var adb2cPending by remember { mutableStateOf<PendingLogin?>(null) }
    // The app/login flows' states: the SSO login to open next (SettingsLoader's page for an address
    // that needs SSO, PolicyChecker's ContinueSsoState), their outcome (Done, Idle or a UiMessage)
    // and the login path of an SSO-required answer, which is opened as the next SSO login.
    val ssoNextState = remember { mutableStateOf<SsoPending?>(null) }
    val resultState = remember { mutableStateOf<Any?>(null) }
    val errorState = remember { mutableStateOf<UiMessage?>(null) }
    val loginPathState = remember { mutableStateOf<String?>(null) }
    // Registered unconditionally during composition, as the activity-result API requires, so it
    // exists before any ADB2C tap.
    val adb2cLauncher = rememberLauncherForActivityResult(Adb2cAuthContract()) { outcome ->
        val pending = adb2cPending
        // Cleared before branching so a later result can never reuse an earlier pending login;
        // every attempt must go through refreshSession again.
        adb2cPending = null
        when {
            // On success uiState is left as Authenticating, so the buttons stay disabled.
            outcome != null && pending != null -> scope.launch {
                PolicyChecker(authRepository, outcome, pending, ssoNextState, resultState, loginPathState).check()
            }
            // No result (e.g. the person backed out of the browser) or no
            // pending login: return to the idle CTA rather than leaving
            // the button stuck on the progress indicator.
            else -> {
                // Only a pending Authenticating is reset; an Error already on screen stays
                // visible.
                if (uiState is LoginUiState.Authenticating) {
                    uiState = LoginUiState.Idle
                }
            }
        }
    }

    // Opens an SSO login's page through the same launcher; its pending login, put in ssoNextState
    // by the flow, is stored before launch so the result callback can find it.
    val navigator = object : Navigator {
        override fun openUrl(url: String) {
            adb2cPending = ssoNextState.value
            ssoNextState.value = null
            adb2cLauncher.launch(url)
        }
    }
    LaunchedEffect(ssoNextState.value) {
        ssoNextState.value?.let { navigator.openUrl(it.authUrl) }
    }
    LaunchedEffect(loginPathState.value) {
        val loginPath = loginPathState.value ?: return@LaunchedEffect
        loginPathState.value = null
        try {
            ssoNextState.value = authRepository.startServerSsoLogin(loginPath)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            uiState = classifySignInError(t)
        }
    }
    // The flows' outcome: Done or Idle is back to the buttons, a UiMessage the error line.
    LaunchedEffect(resultState.value, errorState.value) {
        val result = resultState.value ?: errorState.value ?: return@LaunchedEffect
        resultState.value = null
        errorState.value = null
        uiState = if (result is UiMessage) LoginUiState.Error(result.messageRes, result.detail) else LoginUiState.Idle
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colors.bgBase)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Wordmark: the >_ glyph tile.
            Box(
                modifier = Modifier.size(72.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(colors.accentGradient()),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = ">_",
                    fontFamily = FontFamily.Monospace,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    color = colors.onAccent,
                )
            }

            Spacer(Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.login_title),
                color = colors.textStrong,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(Modifier.height(6.dp))

            Text(
                text = stringResource(R.string.login_subtitle),
                color = colors.textMute,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(28.dp))

            // Primary CTA — Google sign-in on the accent gradient.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(colors.accentGradient())
                    .clickable(enabled = uiState !is LoginUiState.Authenticating) {
                        // With no Activity the tap does nothing and uiState is untouched, because
                        // GoogleCredentialFlow is built from an Activity.
                        val act = activity ?: return@clickable
                        // Set synchronously before the coroutine starts, so the buttons are
                        // disabled from the next recomposition and a second tap cannot start a
                        // parallel flow.
                        uiState = LoginUiState.Authenticating
                        scope.launch {
                            runCatching {
                                val flow = GoogleCredentialFlow(act, webClientId)
                                val result = flow.getIdToken()
                                // Success leaves uiState as Authenticating, the same as the ADB2C
                                // completion path. app/login LoginFlow's branches, inline: it drops
                                // the Google address that SettingsLoader's check-sso needs.
                                try {
                                    authRepository.loginWithRegionalSso(result.idToken)
                                } catch (e: SsoRequiredException) {
                                    // The account's organisation signs in through SSO: check-sso and
                                    // its SSO page for this address.
                                    SettingsLoader(authRepository, result.email ?: throw e, navigator, ssoNextState, errorState).load()
                                } catch (e: AuthException) {
                                    // The account lives in another region: SSO there.
                                    ssoNextState.value = authRepository.startSsoLogin(e.regionalOrigin)
                                }
                            }
                                .onFailure { t ->
                                    // A dismissed credential sheet returns to Idle
                                    // instead of showing an error.
                                    uiState = if (t is GetCredentialCancellationException) LoginUiState.Idle
                                              else classifySignInError(t)
                                }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // This spinner also shows while an ADB2C login is in progress, since it keys off
                // the shared state rather than which button was tapped.
                if (uiState is LoginUiState.Authenticating) {
                    CircularProgressIndicator(
                        color = colors.onAccent,
                        strokeWidth = 2.dp,
                        modifier = Modifier.size(20.dp),
                    )
                } else {
                    Text(
                        text = stringResource(R.string.login_button_google),
                        color = colors.onAccent,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            Spacer(Modifier.height(12.dp))

            // Secondary CTA — translucent accent surface with an accent
            // hairline border.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .border(
                        width = 1.dp,
                        color = colors.accent.copy(alpha = 0.40f),
                        shape = RoundedCornerShape(14.dp),
                    )
                    .background(colors.accent.copy(alpha = 0.12f))
                    .clickable(enabled = uiState !is LoginUiState.Authenticating) {
                        // ADB2C: fetch the authorization URL and launch it; the
                        // result comes back through Adb2cAuthContract and is
                        // finished with handleLoginCallback.
                        uiState = LoginUiState.Authenticating
                        // This button shows no spinner of its own; it is only disabled while
                        // Authenticating.
                        scope.launch {
                            runCatching {
                                val pending = authRepository.refreshSession()
                                // Stored before launch so the result callback can find it.
                                // Launching first would let the callback read null and fall back
                                // to Idle.
                                adb2cPending = pending
                                adb2cLauncher.launch(pending.authUrl)
                            }
                                .onFailure { t ->
                                    adb2cPending = null
                                    // Covers failures from both refreshSession and the launch
                                    // call; pending is cleared above so a stray result cannot
                                    // complete with it.
                                    uiState = classifySignInError(t)
                                }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.login_button_adb2c),
                    color = colors.accent,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            Spacer(Modifier.height(12.dp))

            // "Continue local only" tertiary option, wired to
            // AuthFallbackAction kind 1 (local-only mode).
            TextButton(
                onClick = { AuthFallbackAction(authRepository, 1).invoke() },
                enabled = uiState !is LoginUiState.Authenticating,
            ) {
                Text(
                    text = stringResource(R.string.login_continue_local_only),
                    color = colors.accent,
                    fontSize = 13.sp,
                )
            }

            // Error line: a localized cause, or the prefixed detail text.
            (uiState as? LoginUiState.Error)?.let { err ->
                Spacer(Modifier.height(12.dp))
                // A nonzero messageRes takes priority and detail is ignored. With messageRes 0 and
                // detail "boom", the line reads "<prefix>: boom".
                val text = if (err.messageRes != 0) {
                    stringResource(err.messageRes)
                } else {
                    "${stringResource(R.string.login_error_prefix)}: ${err.detail.orEmpty()}"
                }
                Text(
                    text = text,
                    color = colors.statusErr,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
