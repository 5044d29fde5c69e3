/*
 * Holds one shared instance, created when the class is first initialised; it has no other members.
 */
package app.vpn2;

public final class GlobalHolder {
    public static final GlobalHolder INSTANCE = new GlobalHolder();
}
