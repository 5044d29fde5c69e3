package app.vpn2

/** State of the egress SSH transport: ConnectedMarker, Reconnecting or FailedHostKey. */
interface ConnectionEvent

/** The egress transport is up. */
object ConnectedMarker : ConnectionEvent {
    override fun toString(): String = "Connected"
}
