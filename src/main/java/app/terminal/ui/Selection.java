/*
 * Two credential choices, Password and PrivateKey, with no attached data.
 */
package app.terminal.ui;

public enum Selection {
    Password,
    PrivateKey
}
