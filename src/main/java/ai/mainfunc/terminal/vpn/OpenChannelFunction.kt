/*
 * Lets an egress's openChannel be held and called as a suspend invokable value.
 */
package ai.mainfunc.terminal.vpn

/**
 * Suspend function form of `VpnEgress::openChannel`.
 */
internal class OpenChannelFunction(
    private val receiver: VpnEgress,
) {
    suspend operator fun invoke(host: String, port: Int): EgressChannel =
        receiver.openChannel(host, port)
}
