/*
 * Defines only a file-private log tag with the same value as ProtectedSocketFactory's.
 */
package ai.mainfunc.terminal.vpn

private const val LOG_TAG = "Terminal.Vpn"
