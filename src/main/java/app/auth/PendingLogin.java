/*
 * Lets callers read the LoginAttempt of any pending login, such as Adb2cPending or SsoPending.
 */
package app.auth;

public interface PendingLogin {
    LoginAttempt getAttempt();
}
