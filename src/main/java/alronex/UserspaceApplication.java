/*
 * Extends Application; socksProxyPort() is declared without @Override, while the other five
 * members redeclare Application's local-API calls, notification watching, policy-change notice and
 * client-logging switch.
 */
package alronex;

public interface UserspaceApplication extends Application {
	public long socksProxyPort();

	@Override
	public alronex.LocalAPIResponse callLocalAPI(long timeoutMillis, java.lang.String method, java.lang.String path, alronex.InputStream body);

	@Override
	public alronex.LocalAPIResponse callLocalAPIMultipart(long timeoutMillis, java.lang.String method, java.lang.String path, alronex.FileParts files);

	@Override
	public alronex.NotificationManager watchNotifications(long mask, alronex.NotificationCallback callback);

	@Override
	public void notifyPolicyChanged();

	@Override
	public void setClientLoggingEnabled(boolean enabled);

}
