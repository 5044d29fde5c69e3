// Stand-in for the mesh engine's gomobile bindings: the running node as the app sees it.
package alronex;

public interface Application {
    LocalAPIResponse callLocalAPI(long timeoutMillis, String method, String path, InputStream body) throws Exception;

    LocalAPIResponse callLocalAPIMultipart(long timeoutMillis, String method, String path, FileParts files) throws Exception;

    NotificationManager watchNotifications(long mask, NotificationCallback callback);

    void notifyPolicyChanged();

    void setClientLoggingEnabled(boolean enabled);
}
