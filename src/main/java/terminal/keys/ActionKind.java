/*
 * The three action kinds an ActionItem can carry in its action field.
 */
package terminal.keys;

public enum ActionKind {
    UploadToTmp,
    PortForward,
    LineCompose
}
