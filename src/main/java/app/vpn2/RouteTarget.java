/*
 * Where traffic matched by a rule goes; parseTarget maps rule text onto these.
 */
package app.vpn2;

public enum RouteTarget {
    PROXY,
    DIRECT
}
