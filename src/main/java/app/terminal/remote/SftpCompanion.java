/*
 * Holds one shared SftpCompanionObject instance in the static Companion field.
 */
package app.terminal.remote;

public final class SftpCompanion {
	public static final SftpCompanionObject Companion = new SftpCompanionObject();
}
