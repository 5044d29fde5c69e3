// Stand-in for the mesh engine's gomobile bindings: the handle of an IPN bus watch.
package alronex;

public interface NotificationManager {
    void stop();
}
