/*
 * Unchecked error with a plain message that sits outside the MeshException hierarchy.
 */
package app.mesh;

public final class MeshRuntimeException extends RuntimeException {
    public MeshRuntimeException(String message) {
        super(message);
    }
}
