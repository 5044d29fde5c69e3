/*
 * Mesh error for use before MeshClient.start() has been called. NOT_STARTED is a ready-made
 * instance that is thrown as is.
 */
package app.mesh;

public final class NotStartedException extends MeshException {
    public static final NotStartedException NOT_STARTED = new NotStartedException("MeshClient.start() has not been called");

    public NotStartedException(String message) {
        super(message);
    }
}
