/*
 * Empty type with no members; SnippetDraft keeps its single instance in the static Companion
 * field.
 */
package app.terminal.ui;

public final class SnippetDraftCompanion {
}
