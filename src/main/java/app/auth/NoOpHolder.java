/*
 * Stateless singleton; its one member is the shared INSTANCE, built when the class loads.
 */
package app.auth;

public final class NoOpHolder {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
