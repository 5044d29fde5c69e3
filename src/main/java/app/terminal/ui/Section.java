/*
 * Lists the app's top-level sections in declaration order, from HUB to ABOUT.
 */
package app.terminal.ui;

public enum Section {
    HUB,
    ACCOUNT,
    VPN,
    MESH,
    TERMINAL,
    KEYS,
    VAULT,
    UPDATES,
    HELP,
    ABOUT;

    Section() {}
}
