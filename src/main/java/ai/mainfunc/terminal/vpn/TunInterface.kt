package ai.mainfunc.terminal.vpn

import java.io.Closeable

/**
 * The VPN tunnel device, seen as a raw [fd] and a `Closeable` to release it
 * on teardown.
 */
internal interface TunInterface : Closeable {
    val fd: Int
}
