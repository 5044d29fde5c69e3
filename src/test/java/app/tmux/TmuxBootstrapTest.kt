/*
 * Runs the tmux bootstrap scripts over SSH against a local sshd. In the first test, a session is
 * created and its startup commands are typed once, and a second bootstrap reuses it. A vault-held
 * command is never typed, and the kill command removes the session. The second test puts a small
 * opencode script in ~/.local/bin and checks that the GSK config is written owner-only and used at
 * launch. Every exec exports TMUX_TMPDIR to a per-test folder, so tmux ls and kill-server reach
 * only this test's server; tearDown kills it before closing sshd.
 */
package app.tmux

import ai.mainfunc.terminal.data.tmux.buildTmuxKillCommand
import ai.mainfunc.terminal.ssh.KnownHostStore
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.testing.LocalSshd
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tmux bootstrap run on a real host (a local sshd with Debian's tmux). */
@RunWith(RobolectricTestRunner::class)
class TmuxBootstrapTest {
    private lateinit var sshd: LocalSshd
    private lateinit var tmuxDir: File

    @Before
    fun setUp() {
        sshd = LocalSshd.start()
        // Known host keys go to their own preferences file.
        KnownHostStore.factory = { KnownHostStore(RuntimeEnvironment.getApplication().getSharedPreferences("tmux_known_hosts", 0)) }
        // The test's own tmux server, apart from any other tmux on this machine.
        tmuxDir = File(sshd.dir, "tmux").apply { mkdirs() }
    }

    @After
    fun tearDown() {
        // runCatching because the tmux server may already be gone.
        runCatching { exec("tmux kill-server") }
        sshd.close()
    }

    private fun exec(command: String): SshClient.ExecResult = runBlocking {
        // Logs in with the sshd's user key on its actual port.
        val creds = SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem))
        SshClient().execOnce(creds, "export TMUX_TMPDIR='${tmuxDir.absolutePath}'; $command", 60_000L)
    }

    /**
     * All other TmuxBootstrapInput flags are false and the second argument is null; only the name,
     * startup command, opencode and gsk flags vary.
     */
    private fun input(name: String, startupCommand: String? = null, opencode: Boolean = false, gsk: Boolean = false) =
        TmuxBootstrapInput(name, null, startupCommand, false, opencode, false, false, gsk, false, false, false, false, false)

    /**
     * Polls every 250 ms for up to 20 s and returns false on timeout, so the caller's assertion
     * fails with its own message.
     */
    private fun waitFor(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            if (what()) return true
            Thread.sleep(250)
        }
        return false
    }

    /**
     * stderr is discarded, so a missing tmux server reads as no sessions.
     */
    private fun sessions() = exec("tmux ls -F '#{session_name}' 2>/dev/null").outputTail.lines().filter { it.isNotBlank() }

    @Test
    fun sessionIsCreatedSeededOnceReusedAndKilled() {
        // The quotes keep the typed command line from matching what the command prints.
        val plain = input("gt-work", startupCommand = "echo boot\"\"strapped\n\n  echo second\"\"line  ")
        // The startup command has a blank line and surrounding spaces; both echo lines are still
        // expected to run.
        assertEquals(0, exec(TmuxBootstrap.buildLaunchScript(plain, null)).exitStatus)
        assertEquals(listOf("gt-work"), sessions())
        val pane = { exec("tmux capture-pane -p -t gt-work").outputTail }
        assertTrue(pane(), waitFor { pane().contains("bootstrapped") && pane().contains("secondline") })

        // A second bootstrap (a reattach) finds the seeded session: no new session, nothing typed again.
        assertEquals(0, exec(TmuxBootstrap.buildLaunchScript(plain, null)).exitStatus)
        // Gives a wrongly retyped command time to show in the pane before counting.
        Thread.sleep(1_000)
        assertEquals(listOf("gt-work"), sessions())
        // Counts only lines that start with the output, so exactly one match shows the command ran
        // once.
        assertEquals(1, Regex("^bootstrapped", RegexOption.MULTILINE).findAll(pane()).count())
        // Attaching is by single-quoted session name.
        assertTrue(TmuxBootstrap.attachScript(plain).endsWith("tmux attach-session -t 'gt-work'"))

        // A startup command still holding a vault value is never typed.
        val vaulted = input("gt-vault", startupCommand = "vault:v1:abc")
        assertEquals(emptyList<String>(), TmuxBootstrap.agentLaunchCommand(vaulted, false))

        // A name with shell metacharacters gets no command at all.
        assertNull(buildTmuxKillCommand("gt-work; rm -rf ~"))
        assertEquals(0, exec(buildTmuxKillCommand("gt-work")!!).exitStatus)
        assertEquals(emptyList<String>(), sessions())
    }

    @Test
    fun opencodeSessionWritesTheGskConfigAndLaunchesWithIt() {
        // A stand-in opencode in ~/.local/bin, where the launcher looks, so nothing is downloaded.
        val bin = File(sshd.home, ".local/bin").apply { mkdirs() }
        // Answers --version and plugin at once and logs the arguments and OPENCODE_CONFIG of any
        // other call, so the test can see how it was launched.
        File(bin, "opencode").apply {
            writeText(
                "#!/bin/sh\n" +
                    "case \"\$1\" in --version) echo 'opencode 2.3.4'; exit 0;; plugin) exit 0;; esac\n" +
                    "echo \"args:\$* config:\$OPENCODE_CONFIG\" >> \"\$HOME/agent.log\"\n",
            )
            setExecutable(true)
        }
        val config = """{"provider":{"genspark":{"options":{"apiKey":"gsk-token-1"}}}}"""
        val script = TmuxBootstrap.buildLaunchScript(input("gt-oc", opencode = true, gsk = true), null)
            .replace("__GENTERM_GSK_CONFIG__", config)
        assertEquals(0, exec(script).exitStatus)

        val log = File(sshd.home, "agent.log")
        assertTrue(waitFor { log.exists() && log.readText().isNotBlank() })
        val written = File(sshd.home, ".config/genterminal/opencode-gsk.json")
        // Launched with --standalone, with OPENCODE_CONFIG pointing at the file the script wrote.
        assertEquals("args:--standalone config:${written.absolutePath}", log.readText().trim())
        assertEquals(config, written.readText().trim())
        // The first ten characters of ls -l: a regular file readable and writable by its owner
        // only.
        assertEquals("-rw-------", exec("ls -l '${written.absolutePath}'").outputTail.take(10))

        // A config without a provider is not installed over the one in place.
        val noProvider = TmuxBootstrap.writeGskConfigLines("\$HOME/.config/genterminal/opencode-gsk.json")
            .joinToString("\n").replace("__GENTERM_GSK_CONFIG__", "{}")
        assertEquals(0, exec(noProvider).exitStatus)
        assertEquals(config, written.readText().trim())
    }
}
