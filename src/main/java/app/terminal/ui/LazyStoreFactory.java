package app.terminal.ui;

import android.content.Context;
import android.util.Log;
import app.draberel.DrabeRelIdentityStore;
import androidx.compose.runtime.MutableIntState;
import app.diagnostics.DiagnosticsResult;
import app.diagnostics.DiagnosticsUploader;
import app.diagnostics.DoneResult;
import app.diagnostics.FailedResult;
import app.diagnostics.IdleState;
import app.session.ApiClient;
import ai.mainfunc.terminal.term.session.SftpSessionEntry;
import androidx.security.crypto.MasterKey;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.OkHttpClient;
import app.vault.crypto.PassphraseKey;
import app.vault.crypto.VaultCrypto2;
import kotlin.Unit;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;
import ai.mainfunc.terminal.term.input.TerminalInputView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lazy factory selected by f$0. (Kinds 0, 4, 5, 7, 9 and 10 of the R8-merged class are not here:
 * 0, 4, 5 and 7 were Compose/kotlinx.serialization-internal lambdas the libraries carry themselves,
 * 9 and 10 the store lazies of AndroidAppContext and the old MeshIdentityStore, whose built copies,
 * MeshAppContext and MeshIdentityStore, open their own stores.) f$1 is cast to a different type in
 * each case, so it must be of the type the chosen case expects.
 */
public final class LazyStoreFactory implements Function0 {
    public final int f$0;
    public final Object f$1;

    public LazyStoreFactory(int i, Object obj) {
        this.f$0 = i;
        this.f$1 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.f$0) {
            case 1: {
                MutableStateFlow uploadState = ((DiagnosticsUploader) this.f$1).uploadState;
                // Loops until compareAndSet succeeds for the value just read. Done and Failed are turned
                // into Idle, and any other state is passed back unchanged.
                while (true) {
                    Object value = uploadState.getValue();
                    DiagnosticsResult diagnosticsResult = (DiagnosticsResult) value;
                    if ((diagnosticsResult instanceof DoneResult) || (diagnosticsResult instanceof FailedResult)) {
                        diagnosticsResult = IdleState.INSTANCE;
                    }
                    if (uploadState.compareAndSet(value, diagnosticsResult)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 2:
                return this.f$1;
            case 3: {
                VaultCrypto2 vaultCrypto = VaultCrypto2.INSTANCE;
                byte[] dek = ((PassphraseKey) this.f$1).keyBytes;
                Intrinsics.checkNotNullParameter(dek, "dek");
                // HKDF-SHA256 with no salt and a fixed info label. The same DEK always gives the
                // same field key, and changing the label changes every derived key.
                SHA256Digest digest = new SHA256Digest();
                HKDFBytesGenerator generator = new HKDFBytesGenerator(digest);
                byte[] bytes = "gt-vault-v2/field".getBytes(kotlin.text.Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                generator.init(new HKDFParameters(dek, null, bytes));
                // 32 bytes, i.e. a 256-bit key.
                byte[] fieldKey = new byte[32];
                generator.generateBytes(fieldKey, 0, 32);
                return fieldKey;
            }
            case 6: {
                DrabeRelIdentityStore store = (DrabeRelIdentityStore) this.f$1;
                Context context = store.context;
                MasterKey.Builder builder = new MasterKey.Builder(context);
                builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                // The store is chosen by this name; renaming it points it at a different store.
                return LaunchAction2.createStore(store.context, "cloud_vm_identity_store", builder);
            }
            case 8: {
                OkHttpClient.Builder builder = ((ApiClient) this.f$1).getHttpClient().newBuilder();
                builder.followRedirects(false);
                builder.followSslRedirects(false);
                return builder.build();
            }
            case 11: {
                TerminalInputView terminalInputView = (TerminalInputView) this.f$1;
                // While the soft keyboard is suppressed, the request goes to onRequestKeyboard
                // instead of showing the keyboard.
                if (terminalInputView.getSuppressSoftKeyboard()) {
                    terminalInputView.getOnRequestKeyboard().invoke();
                } else {
                    terminalInputView.showSoftKeyboard();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                MutableIntState counter = (MutableIntState) this.f$1;
                // Adds one to the current value.
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            default:
                Log.i("Terminal.SftpSession", "Closed sftp session id:" + ((SftpSessionEntry) this.f$1).getId());
                return Unit.INSTANCE;
        }
    }
}
