/*
 * One no-argument action whose behaviour is chosen by kind. Kind 0 opens a web page, 1 opens the
 * app's store listing with a browser fallback, 2 shows a connect-failure toast, and 3 starts the
 * VPN service in the foreground. Kinds 4, 5 and 6, and any other value, open one of four encrypted
 * preference files. Only the preference cases return something other than Unit, namely the opened
 * SharedPreferences.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.R;
import ai.mainfunc.terminal.vpn.TerminalVpnService;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import app.auth.MiscUtils;
import app.vault.UrlOpener;

import java.io.IOException;
import java.security.GeneralSecurityException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchAction2 implements Function0 {
    /**
     * Selects the branch in invoke; values above 6 and negative values all take the default
     * branch.
     */
    public final int kind;
    public final Context context;

    public LaunchAction2(Context context_param, int kind_param) {
        this.kind = kind_param;
        this.context = context_param;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                UrlOpener.openUrl(context, "https://www.product.example");
                return Unit.INSTANCE;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                Context context = this.context;
                // The listing URL ends with this app's own package name, so it follows whatever id
                // the app is installed under.
                String url = MiscUtils.concatStrings("https://play.google.com/store/apps/details?id=", context.getPackageName());
                Object result;
                try {
                    // Restricting the intent to the store app's package makes startActivity throw
                    // when that app is missing or disabled, which triggers the browser fallback.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url)).setPackage("com.android.vending");
                    // NEW_TASK is set because the context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    result = unit;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // Fall back to the browser when the Play Store app cannot be opened
                if (result instanceof Result.Failure) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Throwable e) {
                        // A second failure is wrapped and dropped, so the action still returns
                        // Unit without opening anything.
                        ResultKt.createFailure(e);
                    }
                }
                return unit;
            }
            case 2: {
                Toast.makeText(context, R.string.workspace_cloud_connect_failed, 0).show();
                return Unit.INSTANCE;
            }
            case 3: {
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, TerminalVpnService.class).setAction("ai.mainfunc.terminal.vpn.START");
                // startForegroundService needs API 26 or later, and the started service is then
                // expected to call startForeground promptly.
                context.startForegroundService(intent);
                return Unit.INSTANCE;
            }
            case 4: {
                Context context = this.context;
                // Each call rebuilds the master key and reopens the file; the four preference
                // cases differ only in the file name.
                MasterKey.Builder builder = new MasterKey.Builder(context);
                builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                return createStore(context, "cloud_settings_store", builder);
            }
            case 5: {
                Context context = this.context;
                MasterKey.Builder builder = new MasterKey.Builder(context);
                builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                return createStore(context, "pending_push_store", builder);
            }
            case 6: {
                Context context = this.context;
                MasterKey.Builder builder = new MasterKey.Builder(context);
                builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                return createStore(context, "host_cache_store", builder);
            }
            default: {
                Context context = this.context;
                MasterKey.Builder builder = new MasterKey.Builder(context);
                builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                return createStore(context, "session_store", builder);
            }
        }
    }

    // Opens (or creates) the encrypted preferences file name under the builder's master key: keys
    // are encrypted with AES256-SIV, values with AES256-GCM.
    static Object createStore(Context context, String name, MasterKey.Builder builder) {
        // Any GeneralSecurityException or IOException, such as a key that cannot be loaded,
        // escapes to the caller unchecked.
        try {
            return EncryptedSharedPreferences.create(context, name, builder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as is. The
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
