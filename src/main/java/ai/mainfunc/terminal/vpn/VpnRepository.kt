package ai.mainfunc.terminal.vpn

/**
 * Same tag as the literal used in the other VPN files.
 */
private const val LOG_TAG = "Terminal.Vpn"
