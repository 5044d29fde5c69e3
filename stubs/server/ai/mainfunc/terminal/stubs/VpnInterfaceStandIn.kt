// A stand-in for the device's VPN interface, for tests and the start command: a Robolectric shadow of
// VpnService.Builder (installed for every sandbox by src/test/resources/robolectric.properties).
// Robolectric's Builder can't take a text address (it calls libcore's InetAddress.parseNumericAddress,
// which the JVM lacks) and has no system to establish the interface with. Here a text address is
// parsed as the device parses it (numeric only; an empty text is the loopback address) and handed to
// the Builder's own checks, which refuse a bad address as on a device; an app added to the allowed or
// disallowed list must be installed (the app's package manager is asked, not the system service
// Robolectric lacks); establish() wants at least one
// address, as the device does, and opens the interface's descriptor on a file under the app's cache
// directory (the packets an engine would write to the device land there).
package ai.mainfunc.terminal.stubs

import android.net.LinkAddress
import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

@Implements(VpnService.Builder::class)
class VpnInterfaceStandIn {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = builder.addAddress(numeric(address), prefixLength)

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = builder.addRoute(numeric(address), prefixLength)

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = builder.addDnsServer(numeric(address))

    @Implementation
    fun verifyApp(packageName: String) {
        RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0)
    }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        require(ReflectionHelpers.getField<List<LinkAddress>>(builder, "mAddresses").isNotEmpty()) { "At least one address must be specified" }
        val tun = File(RuntimeEnvironment.getApplication().cacheDir, "vpn-tun")
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE)
    }

    private fun numeric(text: String): InetAddress {
        if (text.isEmpty()) return InetAddress.getLoopbackAddress()
        val bare = text.removePrefix("[").removeSuffix("]")
        val v4 = bare.split('.').takeIf { parts -> parts.size == 4 && parts.all { it.length in 1..3 && it.all(Char::isDigit) && it.toInt() <= 255 } }
        val address = try {
            when {
                v4 != null -> InetAddress.getByAddress(ByteArray(4) { v4[it].toInt().toByte() })
                ':' in bare -> InetAddress.getByName("[$bare]")
                else -> null
            }
        } catch (e: UnknownHostException) {
            null
        }
        return address ?: throw IllegalArgumentException("Not a numeric address: $text")
    }
}
