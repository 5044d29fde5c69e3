/*
 * Four coarse kinds of state: ready, failed, vault locked and stale.
 */
package app.mesh;

public enum StateKind {
    READY,
    FAILED,
    VAULT_LOCKED,
    STALE
}
