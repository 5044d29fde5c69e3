/*
 * Results of PasswordPolicy.check: TooShort for under 12 code points, and TooWeak for every other
 * failed test.
 */
package app.vault.crypto;

public enum PasswordProblem {
    TooShort,
    TooWeak
}
