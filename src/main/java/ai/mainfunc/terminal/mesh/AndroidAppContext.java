/*
 * Answers the host queries of the AppContext interface for an Android app: device facts come from
 * android.os.Build and DeviceInfo, the network interface list is turned into JSON, and key/value
 * state is kept in one lazily created SharedPreferences store. The write and read methods for that
 * state share the store and both put "statestore-" in front of the caller's key, so a value
 * written under "abc" is read back under "abc". The key listing reads every key in the store. Log
 * lines pass a filter before reaching Logcat.
 */
package ai.mainfunc.terminal.mesh;

import A1.RememberValue;

import C4.FilteringSequence;
import C4.h_2;
import C4.k_2;
import C4.l_2;

import D4.o_2;

import E3.UnknownPolicyKeyException;

import kotlinx.serialization.internal.StringSerializer;

import U4.Json;
import U4.JsonImpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import f5.BuiltinSerializersKt;

import app.terminal.ui.LazyStoreFactory;

import g4.Lazy;

import kotlin.collections.EmptyList;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.support.DeviceInfo;

import app.draberel.DrabeRelLambda;

import alronex.AppContext;

import meshclient.AppContextCompanion;

import kotlin.jvm.internal.Intrinsics;

/**
 * Host callbacks for the alronex AppContext interface. Many answers are fixed: no
 * attestation, no system policy values, and an empty platform DNS config.
 */
public final class AndroidAppContext implements AppContext {
    private static final AppContextCompanion Companion = new AppContextCompanion();
    /**
     * Encoder for the interface list, built once when the class loads; getStateStoreKeysJSON
     * encodes with Json.Default instead.
     */
    public static final JsonImpl json = x4.a_2.j(new DrabeRelLambda(22));
    public final Context context;
    /**
     * Created on the first getValue() call and then reused. Every preference method casts the
     * value to SharedPreferences, so the factory must produce one or those calls fail with
     * ClassCastException.
     */
    public final Lazy prefs = g4.a_2.lazy(new LazyStoreFactory(9, this));

    /**
     * Keeps the application context rather than the one passed in, so holding this object does not
     * keep an Activity alive.
     */
    public AndroidAppContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void log(String tag, String logLine) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(logLine, "logLine");
        // Drop noisy Go log lines.
        if (o_2.I0(logLine, "peerapi listen(", false) || o_2.I0(logLine, "captivedetection:", false)) {
            return;
        }
        // Lines that pass the filter are logged at info level as the tag, a space, then the line:
        // tag "net" and line "up" become "net up".
        Log.i("Terminal.Mesh.Go", tag + " " + logLine);
    }

    @Override
    public long getSDKInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public String getInstallSource() {
        return "genspark";
    }

    @Override
    public String getOSVersion() {
        // checkNotNull throws NullPointerException if RELEASE is null, so callers never receive
        // null.
        String release = android.os.Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
        return release;
    }

    @Override
    public String getDeviceName() {
        return DeviceInfo.deviceName();
    }

    @Override
    public boolean isChromeOS() {
        return false;
    }

    @Override
    public boolean shouldUseGoogleDNSFallback() {
        return false;
    }

    @Override
    public String getPlatformDNSConfig() {
        return "";
    }

    /**
     * Builds one InterfaceJson per readable interface, each with its usable addresses, and encodes
     * the list with the shared json encoder.
     */
    @Override
    public String getInterfacesAsJson() {
        List<NetworkInterface> interfaces;
        try {
            // If enumeration throws for any reason, the failure is logged and an encoded empty
            // list ("[]") is returned instead of propagating.
            interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (Exception e) {
            RememberValue.logConcat("NetworkInterface.getNetworkInterfaces failed: ", e.getMessage(), "Terminal.Mesh.AppCtx");
            return json.encodeToString(BuiltinSerializersKt.ListSerializer(InterfaceJson.Companion.serializer()), EmptyList.INSTANCE);
        }
        // Sized to the interface count as an upper bound; skipped interfaces leave it shorter.
        ArrayList result = new ArrayList(interfaces.size());
        Iterator iterator = interfaces.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            NetworkInterface iface = (NetworkInterface) iterator.next();
            try {
                List<InterfaceAddress> interfaceAddresses = iface.getInterfaceAddresses();
                Intrinsics.checkNotNullExpressionValue(interfaceAddresses, "getInterfaceAddresses(...)");
                ArrayList addresses = new ArrayList();
                for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                    InetAddress address = interfaceAddress.getAddress();
                    AddrJson addrJson = null;
                    // Entries with no address or no host address string are dropped rather than
                    // encoded as null.
                    if (address != null) {
                        String hostAddress = address.getHostAddress();
                        if (hostAddress != null) {
                            addrJson = new AddrJson(hostAddress, interfaceAddress.getNetworkPrefixLength());
                        }
                    }
                    if (addrJson != null) {
                        addresses.add(addrJson);
                    }
                }
                String name = iface.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // An interface with no usable addresses is still added, with an empty address
                // list.
                result.add(new InterfaceJson(name, iface.getIndex(), iface.getMTU(), iface.isUp(), iface.supportsMulticast(), iface.isLoopback(), iface.isPointToPoint(), iface.supportsMulticast(), addresses));
            } catch (Exception ignored) {
                // Interfaces whose properties cannot be read are skipped.
            }
        }
        return json.encodeToString(BuiltinSerializersKt.ListSerializer(InterfaceJson.Companion.serializer()), result);
    }

    @Override
    public void encryptToPref(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        ((SharedPreferences) this.prefs.getValue()).edit().putString("statestore-".concat(key), value).apply();
    }

    @Override
    public String decryptFromPref(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key yields "" rather than null, so callers cannot tell an absent entry from a
        // stored empty string.
        String string = ((SharedPreferences) this.prefs.getValue()).getString("statestore-".concat(key), "");
        return string == null ? "" : string;
    }

    @Override
    public String getStateStoreKeysJSON() {
        // getAll() covers every key in the store, prefixed or not. Which keys survive the sequence
        // chain, and in what form, depends on the DrabeRelLambda steps; the result is encoded as a
        // JSON string list.
        Set<String> keys = ((SharedPreferences) this.prefs.getValue()).getAll().keySet();
        Intrinsics.checkNotNullParameter(keys, "<this>");
        return Json.Default.encodeToString(BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), k_2.m0(new h_2(new FilteringSequence(new l_2(3, keys), true, new DrabeRelLambda(20)), new DrabeRelLambda(21), 1)));
    }

    /**
     * Reports success without doing anything with the descriptor.
     */
    @Override
    public boolean bindSocketToNetwork(int fd) {
        return true;
    }

    @Override
    public boolean isClientLoggingEnabled() {
        return false;
    }

    @Override
    public byte[] getUserCACertsPEM() {
        // An empty array, not null, so callers can read the length without a null check.
        return new byte[0];
    }

    @Override
    public boolean hardwareAttestationKeySupported() {
        return false;
    }

    @Override
    public String hardwareAttestationKeyCreate() {
        throw new UnsupportedOperationException("hardware attestation not supported");
    }

    /**
     * Only validates the id; there is nothing to release.
     */
    @Override
    public void hardwareAttestationKeyRelease(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public void hardwareAttestationKeyLoad(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        throw new UnsupportedOperationException("hardware attestation not supported");
    }

    @Override
    public byte[] hardwareAttestationKeyPublic(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        throw new UnsupportedOperationException("hardware attestation not supported");
    }

    @Override
    public byte[] hardwareAttestationKeySign(String id, byte[] data) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(data, "data");
        throw new UnsupportedOperationException("hardware attestation not supported");
    }

    // No system policy values are available; every lookup fails.
    @Override
    public boolean getSyspolicyBooleanValue(String key) throws UnknownPolicyKeyException {
        Intrinsics.checkNotNullParameter(key, "key");
        throw new UnknownPolicyKeyException(key);
    }

    @Override
    public String getSyspolicyStringValue(String key) throws UnknownPolicyKeyException {
        // Same as the boolean lookup: the exception carries the requested key.
        Intrinsics.checkNotNullParameter(key, "key");
        throw new UnknownPolicyKeyException(key);
    }

    @Override
    public String getSyspolicyStringArrayJSONValue(String key) throws UnknownPolicyKeyException {
        Intrinsics.checkNotNullParameter(key, "key");
        throw new UnknownPolicyKeyException(key);
    }
}
