/*
 * Classifies stored strings by their vault: prefix and, when unlocked, decrypts them. A missing
 * exact prefix gives Plaintext, and a prefix that VaultCrypto2 does not accept as wrapped gives
 * Unsupported. When locked the result is Locked, and a null from open or bytes that are not UTF-8
 * give AuthenticationFailed. A result that is itself vault text gives Unsupported; otherwise the
 * result is Opened.
 */
package app.vault.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

public final class VaultValues {
    public static boolean isVaultText(String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        // Leading whitespace is trimmed and the match is case-sensitive, so " vault:" counts but
        // "Vault:" does not.
        return kotlin.text.StringsKt.startsWith(kotlin.text.StringsKt.trimStart(text).toString(), "vault:", false);
    }

    public static VaultResult resolve(String raw, boolean unlocked, kotlin.jvm.functions.Function1 open) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(open, "open");
        // This check does not trim, so " vault:x" is returned as Plaintext here.
        if (!kotlin.text.StringsKt.startsWith(raw, "vault:", false)) {
            return new VaultResult(raw, VaultState.Plaintext, raw);
        }
        VaultCrypto2 secretsCrypto = VaultCrypto2.INSTANCE;
        if (!VaultCrypto2.isWrappedVaultString(raw)) {
            return new VaultResult(raw, VaultState.Unsupported, null);
        }
        if (!unlocked) {
            return new VaultResult(raw, VaultState.Locked, null);
        }
        // open runs only after the format and lock checks pass.
        byte[] bytes = (byte[]) open.invoke(raw);
        if (bytes == null) {
            return new VaultResult(raw, VaultState.AuthenticationFailed, null);
        }
        try {
            // A fresh decoder reports malformed input instead of replacing it, so bytes that are
            // not UTF-8 reach the catch and become AuthenticationFailed.
            String string = kotlin.text.Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
            kotlin.jvm.internal.Intrinsics.checkNotNull(string);
            // A decrypted value that is itself wrapped again is not accepted
            if (isVaultText(string)) {
                return new VaultResult(raw, VaultState.Unsupported, null);
            }
            return new VaultResult(raw, VaultState.Opened, string);
        } catch (CharacterCodingException unused) {
            return new VaultResult(raw, VaultState.AuthenticationFailed, null);
        }
    }
}
