/*
 * Unchecked base class for mesh errors, carrying only a message.
 */
package app.mesh;

public abstract class MeshException extends RuntimeException {
    public MeshException(String str) {
        super(str);
    }
}
