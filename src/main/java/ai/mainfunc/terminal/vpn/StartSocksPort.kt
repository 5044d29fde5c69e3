package ai.mainfunc.terminal.vpn

/**
 * Starts [newSocks] and returns the port it listens on.
 */
internal fun startSocksPort(newSocks: Socks5Server): Int = newSocks.start()
