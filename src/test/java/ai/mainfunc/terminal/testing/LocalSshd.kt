package ai.mainfunc.terminal.testing

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * A real OpenSSH server for tests: Debian's /usr/sbin/sshd on 127.0.0.1 at a free high port, run in
 * the foreground as the current user with a generated config, a throwaway host key and user key
 * under the build directory (`<build dir>/sshd/<n>`). It allows public-key and password login, TCP
 * forwarding and SFTP (internal-sftp).
 *
 * The login [user] is a test account with the current uid and its home under the server's
 * directory, given to sshd through nss_wrapper (`libnss-wrapper`); its password hash lets sshd
 * check [password] itself without PAM or /etc/shadow. Without libnss-wrapper, [user] is the current
 * user and [password] throws.
 */
class LocalSshd private constructor(val dir: File) : Closeable {
    val host = "127.0.0.1"
    var port = 0
        private set
    val home = File(dir, "home")
    val user: String
    // /usr/lib/<multiarch triplet>/libnss_wrapper.so on Debian, whatever the machine.
    private val nssWrapper: File? =
        File("/usr/lib").listFiles()?.map { File(it, "libnss_wrapper.so") }?.firstOrNull { it.isFile }
    private var process: Process? = null
    private val log = File(dir, "sshd.log")

    private var keys = 0

    /** Unencrypted OpenSSH private key text that the server accepts for [user]. */
    val userKeyPem: String

    val password: String
        get() = if (nssWrapper != null) PASSWORD else error("password login needs libnss-wrapper (apt-get install libnss-wrapper)")

    init {
        home.mkdirs()
        user = if (nssWrapper != null) TEST_USER else System.getProperty("user.name")
        keygen(File(dir, "host_key"), "")
        userKeyPem = newUserKey(null)
        if (nssWrapper != null) writeNssFiles()
    }

    /** A further key, encrypted with [passphrase] when it is not null, that the server accepts. */
    fun newUserKey(passphrase: String?): String {
        val key = File(dir, "user_key_${keys++}")
        keygen(key, passphrase ?: "")
        File(dir, "authorized_keys").appendText(File(key.path + ".pub").readText())
        return key.readText()
    }

    /** Severs every open connection (kills the per-connection sshd processes); the server keeps listening. */
    fun dropConnections() {
        val p = process ?: return
        p.toHandle().descendants().forEach { it.destroyForcibly() }
    }

    /** Restarts on the same port, with a new host key when [newHostKey]. */
    fun restart(newHostKey: Boolean) {
        stopProcess()
        if (newHostKey) {
            File(dir, "host_key").delete()
            File(dir, "host_key.pub").delete()
            keygen(File(dir, "host_key"), "")
        }
        launch(port)
    }

    /**
     * Starts a SOCKS5 proxy on 127.0.0.1 (OpenSSH's `ssh -D`, logged in to this server) and returns
     * its port; its debug log is [socksLog]. It stops with the server.
     */
    fun startSocksProxy(): Int {
        val key = File(dir, "user_key_0")
        val p = freePort()
        val proc = ProcessBuilder(
            "ssh", "-v", "-N", "-D", "127.0.0.1:$p", "-p", "$port", "-i", key.absolutePath,
            "-o", "BatchMode=yes", "-o", "IdentitiesOnly=yes", "-o", "StrictHostKeyChecking=no",
            "-o", "UserKnownHostsFile=/dev/null", "-o", "ExitOnForwardFailure=yes", "$user@$host",
        ).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(socksLog)).start()
        socks += proc
        if (!waitListening(proc, p)) throw IOException("ssh -D did not start:\n" + socksLog.readText())
        return p
    }

    val socksLog = File(dir, "socks.log")
    private val socks = mutableListOf<Process>()

    /** What sshd wrote so far (-e: its log goes to stderr). */
    fun log(): String = if (log.exists()) log.readText() else ""

    override fun close() {
        socks.forEach { it.destroyForcibly().waitFor() }
        stopProcess()
        dir.deleteRecursively()
    }

    private fun stopProcess() {
        val p = process ?: return
        dropConnections()
        p.destroy()
        if (!p.waitFor(5, TimeUnit.SECONDS)) p.destroyForcibly().waitFor()
        process = null
    }

    private fun writeConfig(port: Int): File = File(dir, "sshd_config").apply {
        writeText(
            """
            Port $port
            ListenAddress 127.0.0.1
            HostKey ${dir.absolutePath}/host_key
            PidFile ${dir.absolutePath}/sshd.pid
            AuthorizedKeysFile ${dir.absolutePath}/authorized_keys
            StrictModes no
            UsePAM no
            PubkeyAuthentication yes
            PasswordAuthentication yes
            KbdInteractiveAuthentication no
            PermitRootLogin yes
            AllowTcpForwarding yes
            ClientAliveInterval 0
            Subsystem sftp internal-sftp
            LogLevel VERBOSE
            """.trimIndent() + "\n",
        )
    }

    private fun writeNssFiles() {
        val uid = run("id", "-u").trim()
        val gid = run("id", "-g").trim()
        val passwd = File("/etc/passwd").readText().trimEnd() + "\n" +
            "$TEST_USER:$PASSWORD_HASH:$uid:$gid:local sshd test user:${home.absolutePath}:/bin/sh\n"
        File(dir, "passwd").writeText(passwd)
        File(dir, "group").writeText(File("/etc/group").readText())
    }

    private fun launch(wanted: Int) {
        // As root, sshd wants its privilege separation directory, as the Debian service creates it.
        if (run("id", "-u").trim() == "0") File("/run/sshd").mkdirs()
        var attempt = 0
        while (true) {
            val p = if (wanted != 0) wanted else freePort()
            val pb = ProcessBuilder("/usr/sbin/sshd", "-D", "-e", "-f", writeConfig(p).absolutePath)
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(log))
            if (nssWrapper != null) {
                pb.environment()["LD_PRELOAD"] = nssWrapper.absolutePath
                pb.environment()["NSS_WRAPPER_PASSWD"] = File(dir, "passwd").absolutePath
                pb.environment()["NSS_WRAPPER_GROUP"] = File(dir, "group").absolutePath
            }
            val proc = pb.start()
            if (waitListening(proc, p)) {
                process = proc
                port = p
                return
            }
            proc.destroyForcibly().waitFor()
            if (++attempt >= 5) throw IOException("sshd did not start:\n" + log())
            Thread.sleep(200)
        }
    }

    private fun waitListening(proc: Process, port: Int): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            if (!proc.isAlive) return false
            try {
                Socket().use { it.connect(InetSocketAddress(host, port), 500) }
                return true
            } catch (_: IOException) {
                Thread.sleep(50)
            }
        }
        return false
    }

    private fun keygen(file: File, passphrase: String) {
        run("ssh-keygen", "-q", "-t", "ed25519", "-N", passphrase, "-C", "local-sshd", "-f", file.absolutePath)
    }

    companion object {
        private const val TEST_USER = "sshtest"
        private const val PASSWORD = "local-sshd-pw"
        // SHA-512 crypt of PASSWORD (openssl passwd -6 -salt localsshd), checked by sshd itself.
        private const val PASSWORD_HASH =
            "\$6\$localsshd\$lfMyV/uRMOpf8MucQ00WKAqjXEm0Cz/yEELaTi1jB22BJqb9iwgKdnaFntfU43n/.CNDBOSZA7V27EH6xEgZr/"

        /** Starts a server in a fresh directory under the build directory; close() stops it and removes the directory. */
        fun start(): LocalSshd {
            val base = File(buildDir(), "sshd").apply { mkdirs() }
            val dir = generateSequence(0) { it + 1 }.map { File(base, "$it-${ProcessHandle.current().pid()}") }
                .first { it.mkdir() }
            val sshd = LocalSshd(dir)
            try {
                sshd.launch(0)
            } catch (e: Throwable) {
                sshd.close()
                throw e
            }
            return sshd
        }

        /** The Maven build directory (parent of test-classes), else ./target. */
        private fun buildDir(): File {
            val url = LocalSshd::class.java.getResource("LocalSshd.class")
            if (url != null && url.protocol == "file") {
                var f: File? = File(url.toURI())
                while (f != null && f.name != "test-classes") f = f.parentFile
                if (f != null) return f.parentFile
            }
            return File(System.getProperty("user.dir"), "target")
        }

        private fun freePort(): Int =
            ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }

        private fun run(vararg cmd: String): String {
            val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
            val out = p.inputStream.bufferedReader().readText()
            if (p.waitFor() != 0) throw IOException("${cmd.joinToString(" ")} failed: $out")
            return out
        }
    }
}
