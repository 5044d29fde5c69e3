// Stand-in for the mesh engine's gomobile bindings: the receiver of IPN bus notifications, named
// by UserspaceApplication.
package alronex;

public interface NotificationCallback {
    void onNotify(byte[] notification) throws Exception;
}
