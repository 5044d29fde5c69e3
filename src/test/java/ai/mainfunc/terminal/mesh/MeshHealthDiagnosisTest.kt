package ai.mainfunc.terminal.mesh

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The health hints shown when the mesh fails (fake-IP DNS interception, signed out). */
class MeshHealthDiagnosisTest {
    @Test
    fun fakeIpInterceptionWinsThenSignedOutElseNoHint() {
        // A control address in 198.18.0.0/15, dotted or IPv4-mapped IPv6, names the fake-IP range.
        val dotted = MeshHealthDiagnosis.diagnose("NeedsLogin", listOf("dial tcp 198.19.4.7:443: i/o timeout"))!!
        assertTrue(dotted.contains("198.19.4.7"))
        assertTrue(MeshHealthDiagnosis.diagnose("Running", listOf("dial tcp [::ffff:c612:1]:443: refused"))!!.contains("198.18.0.1"))
        // Just outside the /15 and octets over 255 are no fake IP.
        assertEquals(null, MeshHealthDiagnosis.fakeIpInterceptionTarget(listOf("198.20.0.1", "198.18.300.1")))

        assertTrue(MeshHealthDiagnosis.diagnose("NeedsLogin", emptyList())!!.contains("signed out"))
        assertTrue(MeshHealthDiagnosis.diagnose("Running", listOf("You are Logged Out."))!!.contains("signed out"))
        assertNull(MeshHealthDiagnosis.diagnose("Running", listOf("no DERP home")))
    }
}
