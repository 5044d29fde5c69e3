package app.vpn2

import android.os.ParcelFileDescriptor
import java.io.Closeable

/** The established VPN TUN device; the engine reads and writes IP packets on [fileHandle]'s fd. */
class PortForwarder(val fileHandle: ParcelFileDescriptor) : Closeable {
    override fun close() {
        fileHandle.close()
    }
}
