package app.terminal.ui;

import ai.mainfunc.terminal.mesh.AndroidAppContext;
import android.content.Context;
import android.util.Log;
import app.draberel.DrabeRelIdentityStore;
import app.diagnostics.DiagnosticsResult;
import app.diagnostics.DiagnosticsUploader;
import app.diagnostics.DoneResult;
import app.diagnostics.FailedResult;
import app.diagnostics.IdleState;
import app.mesh.MeshIdentityStore;
import app.session.ApiClient;
import app.terminal.util.TerminalUtils;
import app.terminal2.SftpSession;
import app.vault.crypto.PassphraseKey;
import app.vault.crypto.VaultCrypto2;
import kotlin.Unit;
import kotlinx.serialization.descriptors.SerialDescriptor;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;
import terminal.keys.TerminalInputView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lazy factory selected by f$0. f$1 is cast to a different type in each case, so it must be of the
 * type the chosen case expects.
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
            case 0:
                return ((d0.x_2) this.f$1).i.c();
            case 1: {
                J4.N_2 uploadState = ((DiagnosticsUploader) this.f$1).uploadState;
                // Loops until i returns true for the value just read. Done and Failed are turned
                // into Idle, and any other state is passed back unchanged.
                while (true) {
                    Object value = uploadState.getValue();
                    DiagnosticsResult diagnosticsResult = (DiagnosticsResult) value;
                    if ((diagnosticsResult instanceof DoneResult) || (diagnosticsResult instanceof FailedResult)) {
                        diagnosticsResult = IdleState.INSTANCE;
                    }
                    if (uploadState.i(value, diagnosticsResult)) {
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
                byte[] bytes = "gt-vault-v2/field".getBytes(D4.a_2.a);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                generator.init(new HKDFParameters(dek, null, bytes));
                // 32 bytes, i.e. a 256-bit key.
                byte[] fieldKey = new byte[32];
                generator.generateBytes(fieldKey, 0, 32);
                return fieldKey;
            }
            case 4:
                return TerminalUtils.buildSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.SyncAction", R4.b_2.b, new SerialDescriptor[0], new P4.b_2((P4.c_2) this.f$1, 0));
            case 5: {
                R4.e_2 descriptor = (R4.e_2) this.f$1;
                return T4.M_2.d(descriptor, descriptor.k);
            }
            case 6: {
                DrabeRelIdentityStore store = (DrabeRelIdentityStore) this.f$1;
                Context context = store.context;
                F0.E_2 builder = new F0.E_2(context);
                builder.i();
                B3.f_2 key = builder.c();
                // The store is chosen by this name. Cases 9 and 10 build their stores the same way
                // under other names, and renaming any of them points it at a different store.
                return N2.b_2.a(store.context, "cloud_vm_identity_store", key);
            }
            case 7:
                return Intrinsics.h((Object[]) this.f$1);
            case 8: {
                X4.s_2 builder = ((ApiClient) this.f$1).httpClient.a();
                builder.h = false;
                builder.i = false;
                return new X4.t_2(builder);
            }
            case 9: {
                AndroidAppContext store = (AndroidAppContext) this.f$1;
                Context context = store.context;
                F0.E_2 builder = new F0.E_2(context);
                builder.i();
                B3.f_2 key = builder.c();
                return N2.b_2.a(store.context, "mesh_state_store", key);
            }
            case 10: {
                MeshIdentityStore store = (MeshIdentityStore) this.f$1;
                Context context = store.appContext;
                F0.E_2 builder = new F0.E_2(context);
                builder.i();
                B3.f_2 key = builder.c();
                return N2.b_2.a(store.appContext, "mesh_identity_store", key);
            }
            case 11: {
                TerminalInputView terminalInputView = (TerminalInputView) this.f$1;
                // While the soft keyboard is suppressed, the request goes to onRequestKeyboard
                // instead of showing the keyboard.
                if (terminalInputView.suppressSoftKeyboard) {
                    terminalInputView.onRequestKeyboard.invoke();
                } else {
                    terminalInputView.showSoftKeyboard();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                v0.Z_2 counter = (v0.Z_2) this.f$1;
                // Adds one to the current value.
                counter.g(counter.f() + 1);
                return Unit.INSTANCE;
            }
            default:
                Log.i("Terminal.SftpSession", "Closed sftp session id:" + ((SftpSession) this.f$1).sessionId);
                return Unit.INSTANCE;
        }
    }
}
