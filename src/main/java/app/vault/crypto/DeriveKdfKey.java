/*
 * Derives a 32-byte key with Argon2id from a passphrase, using the cost parameters and salt
 * carried in a VaultKdf, and rejects any parameters outside fixed bounds before doing any hashing.
 * It is a Kotlin suspend lambda: invoke builds a fresh copy through create and runs invokeSuspend,
 * which does the whole derivation in one step without suspending. The passphrase's UTF-8 bytes are
 * wiped after hashing, whether hashing succeeds or throws.
 */
package app.vault.crypto;

import ai.mainfunc.terminal.data.sync.dto.VaultKdf;

import java.util.Base64;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;

public final class DeriveKdfKey extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VaultKdf kdf;
    public final String passphrase;

    public DeriveKdfKey(VaultKdf vaultKdf, String str, Continuation continuation) {
        super(2, continuation);
        this.kdf = vaultKdf;
        this.passphrase = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeriveKdfKey) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeriveKdfKey(this.kdf, this.passphrase, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        VaultCrypto2 vaultCrypto2 = VaultCrypto2.INSTANCE;
        VaultKdf vaultKdf = this.kdf;
        Intrinsics.checkNotNullParameter(vaultKdf, "kdf");
        // Only algorithm "argon2id" at version 19 (Argon2 1.3 in Bouncy Castle's numbering) is
        // accepted; any other algorithm string or version fails before the bounds are read.
        if (!Intrinsics.areEqual((Object) vaultKdf.algorithm, (Object) "argon2id") || vaultKdf.version != 19) {
            throw new IllegalArgumentException("unsupported kdf");
        }
        int memoryKib = vaultKdf.memoryKib;
        // The bounds are memory 65536 to 1048576 KiB, iterations 3 to 10 and parallelism 1 to 8.
        // Failing any one of them falls through to "kdf out of bounds", for example memoryKib
        // 1048577 or iterations 11.
        if (65536 <= memoryKib && memoryKib < 1048577) {
            int iterations = vaultKdf.iterations;
            if (3 <= iterations && iterations < 11) {
                int parallelism = vaultKdf.parallelism;
                if (1 <= parallelism && parallelism < 9) {
                    // Invalid Base64 makes the decoder throw IllegalArgumentException; valid
                    // Base64 of the wrong length, such as 32 bytes, is rejected on the next check.
                    byte[] decode = Base64.getDecoder().decode(vaultKdf.salt);
                    if (decode.length == 16) {
                        Argon2BytesGenerator argon2BytesGenerator = new Argon2BytesGenerator();
                        // Builder(2) selects the Argon2id variant, and the checked values are
                        // passed in unchanged, so the same VaultKdf always yields the same key for
                        // the same passphrase.
                        argon2BytesGenerator.init(new Argon2Parameters.Builder(2).withVersion(19).withSalt(decode).withMemoryAsKB(memoryKib).withIterations(iterations).withParallelism(parallelism).build());
                        byte[] bArr = new byte[32];
                        byte[] bytes = this.passphrase.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                        try {
                            argon2BytesGenerator.generateBytes(bytes, bArr);
                            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
                            return bArr;
                        } catch (Throwable th) {
                            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
                            throw th;
                        }
                    } else {
                        throw new IllegalArgumentException("kdf salt must be 16 bytes");
                    }
                }
            }
        }
        throw new IllegalArgumentException("kdf out of bounds");
    }
}
