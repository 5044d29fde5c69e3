/*
 * Produces the key material and proofs for mesh enrollment. generateKeyPair creates an Ed25519
 * identity, with the public key as OpenSSH base64 and the private key as PEM. deriveEnrollment
 * checks that a pending enrollment names this machine's X25519 key and a well-formed node key. It
 * then keys an HMAC-SHA256 with the secret shared with the network challenge and signs the payload
 * plus that HMAC through signMessage. decodeHexKey turns 64-digit hex keys into 32 bytes.
 */
package app.mesh;

import ai.mainfunc.terminal.data.mesh.MeshEnrollmentPending;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.bouncycastle.crypto.util.OpenSSHPrivateKeyUtil;
import org.bouncycastle.crypto.util.OpenSSHPublicKeyUtil;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemWriter;

public final class MeshCrypto {
    /**
     * The public half is encoded in the OpenSSH wire format, the same base64 that
     * MeshKeyPair.toAuthorizedKey places after ssh-ed25519. The private half is wrapped in an
     * OPENSSH PRIVATE KEY PEM block, which signMessage later unwraps.
     */
    public static MeshKeyPair generateKeyPair() throws IOException {
        Ed25519PrivateKeyParameters privateKey = new Ed25519PrivateKeyParameters(new SecureRandom());
        
        // Generate public key for authorized_keys
        String publicBase64 = Base64.getEncoder().encodeToString(
            OpenSSHPublicKeyUtil.encodePublicKey(privateKey.generatePublicKey())
        );
        
        // Encode the private key as OpenSSH PEM
        byte[] privateBlob = OpenSSHPrivateKeyUtil.encodePrivateKey(privateKey);
        String privatePem;
        StringWriter sw = new StringWriter();
        try (PemWriter pw = new PemWriter(sw)) {
            pw.writeObject(new PemObject("OPENSSH PRIVATE KEY", privateBlob));
        } catch (IOException e) {
            // Writing to a StringWriter does not fail
            throw new UncheckedIOException(e);
        }
        privatePem = sw.toString();
        
        return new MeshKeyPair(publicBase64, privatePem);
    }

    public static kotlin.Pair<String, String> deriveEnrollment(
            MeshKeyPair meshKeys,
            String machineIdent,
            MeshEnrollmentPending pending
    ) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        // machineIdent must be privkey: followed by 64 lowercase hex digits; this line checks the
        // prefix and decodeHexKey checks the digits.
        if (!machineIdent.startsWith("privkey:")) {
           throw new IllegalArgumentException("Missing machine identity");
        }
        String privHex = StringsKt.substringAfter(machineIdent, "privkey:", machineIdent);
        byte[] privRaw = decodeHexKey(privHex);
        X25519PrivateKeyParameters machinePriv = new X25519PrivateKeyParameters(privRaw, 0);
        
        // The machine's public key becomes mkey: plus 64 lowercase hex digits. %02x on a Byte
        // prints -1 as ff, so every byte gives exactly two digits.
        byte[] machineKey = machinePriv.generatePublicKey().getEncoded();
        String machineKeyHex = "mkey:" + ArraysKt.joinToString(machineKey, "", "", "", -1, "...",
                b -> String.format("%02x", b));
        
        JsonObject node = pending.network;
        JsonElement machFromJson = node.get("machineKey");
        // toString of a JSON string value keeps its quotes, so they are trimmed before the
        // comparison. A missing machineKey yields null, which never equals the computed mkey
        // string and therefore fails as a mismatch.
        String machineKeyJsonStr = machFromJson != null ? 
                StringsKt.trim(machFromJson.toString(), '"') : null;
        if (!Intrinsics.areEqual(machineKeyJsonStr, machineKeyHex)) {
           throw new IllegalArgumentException("Network identity mismatch");
        }
        
        Object nRaw = node.get("nodeKey");
        if (nRaw == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        String nodeKey = StringsKt.trim(nRaw.toString(), '"');
        
        Pattern pat = Pattern.compile("nodekey:[0-9a-f]{64}");
        if (!pat.matcher(nodeKey).matches()) {
           throw new IllegalArgumentException("Invalid node binding");
        }
        
        // networkChallenge is used as the network's X25519 public key, and the 32-byte secret it
        // shares with the machine key becomes the HMAC key.
        byte[] challBytes = decodeHexKey(pending.networkChallenge);
        X25519PublicKeyParameters challPub = new X25519PublicKeyParameters(challBytes, 0);
        
        // X25519 shared secret keys the HMAC over the binding payload
        byte[] match = new byte[32];
        machinePriv.generateSecret(challPub, match, 0);
        
        // The payload is the version line followed by account, id, challenge, authId, the mkey
        // string and the node key. The parts are separated by single newlines, with none at the
        // end. Any change in order or separator changes both the HMAC and the signature.
        StringBuilder sb = new StringBuilder("genspark-mesh-network-v2\n");
        sb.append(pending.account).append('\n');
        sb.append(pending.id).append('\n');
        sb.append(pending.challenge).append('\n');
        sb.append(pending.authId).append('\n');
        sb.append(machineKeyHex).append('\n');
        sb.append(nodeKey);
        
        String usrMparts = sb.toString();
        Mac mHmac = Mac.getInstance("HmacSHA256");
        mHmac.init(new SecretKeySpec(match, "HmacSHA256"));
        byte[] usrInBytes = usrMparts.getBytes(Charsets.UTF_8);
        byte[] mHmacPayload = mHmac.doFinal(usrInBytes);
        String mHmacHex = ArraysKt.joinToString(mHmacPayload, "", "", "", -1, "...",
                b -> String.format("%02x", b));
        
        // The signed text is the payload, a newline and the 64-digit HMAC hex, so the signature
        // also covers the HMAC.
        String sgnPayload = usrMparts + "\n" + mHmacHex;
        String mSigned = signMessage(meshKeys, sgnPayload);
        
        // Returns the base64 Ed25519 signature first and the HMAC hex second.
        return new kotlin.Pair<>(mSigned, mHmacHex);
    }

    /**
     * Accepts exactly 64 lowercase hex digits and throws otherwise. Because the length is fixed at
     * 64, the loop cuts 32 two-digit slices and the clamp never shortens one. For example, ff
     * parses to 255, which the byte cast stores as -1.
     */
    public static final byte[] decodeHexKey(String input) {
        Pattern patt = Pattern.compile("[0-9a-f]{64}");
        if (!patt.matcher(input).matches()) {
            throw new IllegalArgumentException("Invalid network key");
        }
        int sanity = input.length();
        List<String> slices = new ArrayList<>();
        
        // Split into two-character chunks
        int di = 0;
        while (di >= 0 && di < sanity) {
            int qj = di;
            di += 2;
            int amountLost = di;
            if (amountLost < 0 || amountLost > sanity) {
                amountLost = sanity;
            }
            String subSequence = input.subSequence(qj, amountLost).toString();
            slices.add(subSequence);
        }
        
        ArrayList<Byte> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slices, 10));
        for (String slice : slices) {
            int b = Integer.parseInt(slice, 16);
            arrayList2.add(Byte.valueOf((byte)b));
        }
        
        return CollectionsKt.toByteArray(arrayList2);
    }

    /**
     * The PEM body is spread over several lines. Dropping the lines that start with five dashes
     * removes the BEGIN and END markers, and joining the rest restores one base64 string for the
     * OpenSSH blob.
     */
    public static String signMessage(MeshKeyPair keys, String msg) {
        // Join the PEM body lines selected by the filter into one base64 string
        Sequence<String> lines = StringsKt.lineSequence(keys.getPrivateKeyPem());
        String base64String = SequencesKt.joinToString(
            SequencesKt.filter(lines, (Function1<String, Boolean>) it -> !StringsKt.startsWith(it, "-----", false)), "", "", "", -1, "...", null
        );
        Base64.Decoder b64 = Base64.getDecoder();
        byte[] pkBlob = b64.decode(base64String);
        AsymmetricKeyParameter privateKey = OpenSSHPrivateKeyUtil.parsePrivateKeyBlob(pkBlob);
        
        // Only an Ed25519 key can sign. The message is signed as UTF-8 bytes, and the 64-byte
        // signature is returned as standard padded base64 of 88 characters.
        if (privateKey instanceof Ed25519PrivateKeyParameters) {
            Ed25519Signer sgnr = new Ed25519Signer();
            sgnr.init(true, privateKey);
            byte[] bytes = msg.getBytes(Charsets.UTF_8);
            sgnr.update(bytes, 0, bytes.length);
            
            byte[] sigBytes = sgnr.generateSignature();
            String b64Encoded = Base64.getEncoder().encodeToString(sigBytes);
            return b64Encoded;
        }
        throw new IllegalArgumentException("Ed25519 identity required");
    }
}
