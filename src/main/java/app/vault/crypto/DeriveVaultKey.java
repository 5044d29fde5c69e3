/*
 * Derives the version 1 vault key: Argon2id over the passphrase with a fixed salt and fixed costs,
 * giving 32 bytes. Like DeriveKdfKey, it is a suspend lambda whose invokeSuspend completes in one
 * step, so VaultCrypto.deriveKey can call it directly. It logs how long the derivation took and
 * wipes the passphrase bytes.
 */
package app.vault.crypto;

import android.util.Log;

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

public final class DeriveVaultKey extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String passphrase;

    public DeriveVaultKey(String str, Continuation continuation) {
        super(2, continuation);
        this.passphrase = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeriveVaultKey) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeriveVaultKey(this.passphrase, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The fixed parameters are variant 2 (Argon2id), version 19, 65536 KiB memory, 3
        // iterations and 4 lanes, which equal the lowest memory and iteration values DeriveKdfKey
        // accepts. Changing any of them yields a different key for the same passphrase.
        Argon2Parameters.Builder withParallelism = new Argon2Parameters.Builder(2).withVersion(19).withSalt(VaultCrypto.SALT).withMemoryAsKB(65536).withIterations(3).withParallelism(4);
        Argon2BytesGenerator argon2BytesGenerator = new Argon2BytesGenerator();
        argon2BytesGenerator.init(withParallelism.build());
        byte[] bArr = new byte[32];
        // Timing starts before the passphrase is encoded, so the logged latency covers encoding
        // and hashing; only the duration is logged.
        long currentTimeMillis = System.currentTimeMillis();
        byte[] bytes = this.passphrase.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        try {
            argon2BytesGenerator.generateBytes(bytes, bArr);
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
            Log.i("Terminal.VaultCrypto", "Vault key derived latency_ms:" + (System.currentTimeMillis() - currentTimeMillis));
            return bArr;
        } catch (Throwable th) {
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
            throw th;
        }
    }
}
