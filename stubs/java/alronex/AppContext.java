// Stand-in for the mesh engine's gomobile bindings (the Go userspace node behind libgojni is not
// served): the host callbacks interface the engine calls back into, with the members the app's
// implementations (MeshAppContext, AndroidAppContext) provide.
package alronex;

public interface AppContext {
    void log(String tag, String logLine);

    void encryptToPref(String key, String value) throws Exception;

    String decryptFromPref(String key) throws Exception;

    String getStateStoreKeysJSON();

    String getOSVersion() throws Exception;

    long getSDKInt();

    boolean isChromeOS() throws Exception;

    String getDeviceName();

    String getInstallSource();

    String getInterfacesAsJson() throws Exception;

    String getPlatformDNSConfig();

    boolean shouldUseGoogleDNSFallback();

    boolean bindSocketToNetwork(int fd);

    String getSyspolicyStringValue(String key) throws Exception;

    boolean getSyspolicyBooleanValue(String key) throws Exception;

    String getSyspolicyStringArrayJSONValue(String key) throws Exception;

    boolean isClientLoggingEnabled();

    boolean hardwareAttestationKeySupported();

    String hardwareAttestationKeyCreate() throws Exception;

    void hardwareAttestationKeyLoad(String id) throws Exception;

    byte[] hardwareAttestationKeyPublic(String id) throws Exception;

    byte[] hardwareAttestationKeySign(String id, byte[] data) throws Exception;

    void hardwareAttestationKeyRelease(String id);

    byte[] getUserCACertsPEM() throws Exception;
}
