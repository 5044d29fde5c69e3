/*
 * Callback with no arguments that changes a SessionManager's auth state; the variant fixed at
 * construction selects which of two actions invoke runs, and every call returns Unit.
 */
package app.auth;

import android.util.Log;

public final class AuthFallbackAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final SessionManager auth;

    public AuthFallbackAction(SessionManager sessionManager, int variant) {
        this.variant = variant;
        this.auth = sessionManager;
    }

    // Variant 0 prompts for a fresh login; any other variant switches to local-only mode.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SessionManager sessionManager = this.auth;
                // Only a SignedIn state raises the SSO-in-progress flag; in any other state this
                // branch just returns.
                if (sessionManager.authState.getValue() instanceof AuthState.SignedIn) {
                    Log.i("Terminal.Auth", "GSK key needs a fresh login, prompting");
                    sessionManager.ssoInProgressState.setValue(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            default:
                SessionManager sessionManager2 = this.auth;
                Log.i("Terminal.Auth", "Continuing in local-only mode (no cloud sync)");
                // The preference is written before auth state flips to SkipLogin; apply() updates
                // the in-memory preferences at once and saves to disk in the background.
                sessionManager2.sessionStore.preferences().edit().putBoolean("skip_login", true).apply();
                Log.i("Terminal.Session", "Skip-login flag updated value:true");
                sessionManager2.authState.setValue(AuthState.SkipLogin.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
