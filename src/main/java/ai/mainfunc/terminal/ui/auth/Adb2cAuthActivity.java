/*
 * Runs a browser sign-in in a Custom Tab and returns the redirect URI to its caller as the
 * activity result. On the first resume it opens the URL from the AUTH_URL extra and sets
 * authStarted; the redirect later arrives through onNewIntent, and the next onResume finishes with
 * RESULT_OK and that URI. Resuming after the tab was opened without any URI, or with a missing or
 * unopenable URL, finishes with RESULT_CANCELED. authStarted is saved in instance state so a
 * recreated activity does not open the tab a second time.
 */
package ai.mainfunc.terminal.ui.auth;

import androidx.activity.ComponentActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class Adb2cAuthActivity extends ComponentActivity {

    /**
     * Distinguishes the first resume, which opens the tab, from a later one, which means the user
     * came back.
     */
    public boolean authStarted;

    public final void finishWithUri(Uri uri) {
        if (uri != null) {
            Log.i("Terminal.Adb2c", "ADB2C callback received host:" + uri.getHost());
            // Only the URI's host is logged, not the URI itself; -1 is RESULT_OK and 0 below is
            // RESULT_CANCELED.
            setResult(-1, new Intent().setData(uri));
        } else {
            setResult(0);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            authStarted = bundle.getBoolean("auth_started", false);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // onResume follows onNewIntent, so replacing the stored intent here is what lets it find
        // the callback URI.
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A URI on the current intent means the redirect has arrived, whatever state authStarted
        // is in.
        Uri data = getIntent().getData();
        if (data != null) {
            finishWithUri(data);
            return;
        }

        if (!authStarted) {
            String urlString = getIntent().getStringExtra("ai.mainfunc.terminal.adb2c.AUTH_URL");
            if (urlString != null && !StringsKt.isBlank(urlString)) {
                Object outcome;
                try {
                    CustomTabsIntent pair = new CustomTabsIntent.Builder().build();
                    Uri uri = Uri.parse(urlString);
                    Intent intent = pair.intent;
                    intent.setData(uri);
                    startActivity(intent, pair.startAnimationBundle);
                    outcome = Unit.INSTANCE;
                } catch (Throwable error) {
                    // Any failure while building or starting the tab, such as no activity able to
                    // handle the URL, is captured here and ends the flow as cancelled.
                    outcome = ResultKt.createFailure(error);
                }
                if (outcome instanceof Result.Failure) {
                    Log.w("Terminal.Adb2c", "ADB2C custom tab launch failed");
                    finishWithUri(null);
                } else {
                    authStarted = true;
                }
            } else {
                Log.w("Terminal.Adb2c", "ADB2C auth activity missing auth url");
                finishWithUri(null);
            }
        } else {
            // Returned from the browser without a callback.
            finishWithUri(null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Keeps the flag across recreation, read back in onCreate, so a returning user is not sent
        // to the browser again.
        bundle.putBoolean("auth_started", authStarted);
    }
}
