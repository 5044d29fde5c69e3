/*
 * Generates POSIX shell scripts, as strings, that a host runs to install tmux when it is missing,
 * create or reuse a named tmux session, and type an agent launcher or the user's startup lines
 * into that session. buildLaunchScript assembles the script from the static line lists and helpers
 * below. agentLaunchCommand decides what gets typed, selectedTool picks at most one agent by a
 * fixed priority, and shellQuote quotes every interpolated user value. State between runs lives in
 * tmux session options: @gt_rebuilt holds the last applied rebuild token, @gt_seeded marks a
 * session that has been typed into or must not be, and @gt_lk_N options act as time-slot locks.
 */
package app.tmux;

import app.vault.crypto.VaultValues;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TmuxBootstrap {

    /**
     * Built once at class load from packageInstallScript, and shared by tmuxInstallCheck and the
     * quiet rebuild refresh in buildLaunchScript.
     */
    public static final String tmuxInstallScript = packageInstallScript("tmux");

    /**
     * Installs tmux only when `command -v tmux` fails, then checks again and exits the whole
     * script with status 1 if tmux is still missing, so no later tmux command runs without it.
     */
    public static final String tmuxInstallCheck = "command -v tmux >/dev/null 2>&1 || { echo '[GenTerminal] installing tmux...'; " + tmuxInstallScript + "; command -v tmux >/dev/null 2>&1 || { echo '[GenTerminal] tmux install failed'; exit 1; }; }";

    /**
     * On macOS git depends on the developer tools, so the script only checks `xcode-select -p` and
     * starts the installer without waiting. Elsewhere it installs git through packageInstallScript
     * when git is absent. A failure only prints a warning and does not stop the script.
     */
    public static final List<String> gitInstallLines = CollectionsKt.listOf(
            "if [ \"$(uname)\" = Darwin ]; then",
            "  xcode-select -p >/dev/null 2>&1 || {",
            "    echo '[GenTerminal] git needs the Xcode Command Line Tools - opening installer';",
            "    xcode-select --install >/dev/null 2>&1 || true; }",
            "elif ! command -v git >/dev/null 2>&1; then",
            "  echo '[GenTerminal] installing git...'",
            "  " + packageInstallScript("git"),
            "  command -v git >/dev/null 2>&1 || echo '[GenTerminal] git install failed - claude plugin steps may fail'",
            "fi");

    /**
     * Same pattern as the git lines: npm is installed through packageInstallScript only when
     * missing, and a failure prints a warning instead of exiting.
     */
    public static final List<String> npmInstallLines = CollectionsKt.listOf(
            "if ! command -v npm >/dev/null 2>&1; then",
            "  echo '[GenTerminal] installing npm...'",
            "  " + packageInstallScript("npm"),
            "  command -v npm >/dev/null 2>&1 || echo '[GenTerminal] npm install failed - gencode launch may fail'",
            "fi");

    /**
     * Runs in a subshell, so `exit 0` on a failed mkdir leaves only the subshell. The config is
     * written through a quoted heredoc, so `#{...}` and `$` reach the file unexpanded. It goes to
     * a per-process temp name and is moved over the managed file, and the temp file is removed if
     * the move fails.
     */
    public static final List<String> tmuxConfLines = CollectionsKt.listOf(
            "(",
            "  mkdir -p \"$HOME/.config/genterminal\" 2>/dev/null || exit 0",
            "  t=\"$HOME/.config/genterminal/tmux-recommended.conf.tmp.$$\"",
            "  cat > \"$t\" <<'GENTERM_TMUX_CONF_EOF'",
            CollectionsKt.joinToString(CollectionsKt.listOf(
                    "# GenTerminal recommended tmux configuration.",
                    "# Managed file: rewritten when a GenTerminal session with the",
                    "# \"recommended tmux config\" option is created on this host.",
                    "",
                    "# Window titles follow the running command; let apps see focus changes.",
                    "set -g set-titles on",
                    "set -g set-titles-string \"#{pane_current_command}\"",
                    "set -g focus-events on",
                    "",
                    "# Scrollback: mouse wheel, vi-style copy-mode keys, bigger history buffer.",
                    "set -g mouse on",
                    "setw -g mode-keys vi",
                    "set -g history-limit 50000",
                    "",
                    "# Mouse drag-select copies to the client clipboard over OSC52.",
                    "set -g set-clipboard on",
                    "bind -T copy-mode-vi MouseDragEnd1Pane send-keys -X copy-selection-and-cancel",
                    "",
                    "# Switch panes with Shift+arrow, no prefix needed.",
                    "bind -n S-Left  select-pane -L",
                    "bind -n S-Right select-pane -R",
                    "bind -n S-Up    select-pane -U",
                    "bind -n S-Down  select-pane -D"), "\n", "", "", -1, "...", null), "GENTERM_TMUX_CONF_EOF", "  mv -f \"$t\" \"$HOME/.config/genterminal/tmux-recommended.conf\" 2>/dev/null || rm -f \"$t\"", ")");

    /**
     * Matches runs of ASCII control characters (0x00–0x1F and 0x7F). The `+` makes each run
     * collapse to a single space in shellQuote.
     */
    public static final Regex controlCharPattern = new Regex("[\\x00-\\x1f\\x7f]+");

    public static final SecureRandom random = new SecureRandom();

    /**
     * Lowercase letters and digits only. Because of this a rebuild token can be placed between
     * single quotes in the script without shellQuote.
     */
    public static final Regex safeNamePattern = new Regex("^[a-z0-9]+$");

    /**
     * Pane commands that count as an idle shell. An existing session is reused only when its
     * single pane runs one of these names.
     */
    public static final List<String> shellNames = CollectionsKt.listOf("bash", "sh", "zsh", "dash", "ksh", "ash", "fish", "csh", "tcsh", "login");

    // Builds the script that creates or reuses the tmux session and types the launch commands into it.
    public static String buildLaunchScript(TmuxBootstrapInput input, String rebuildToken) {
        // A null token, or one with any character outside [a-z0-9], turns rebuild mode off. For
        // example, "Ab1" gives a null token and no lifecycle lines.
        String validToken = (rebuildToken == null || !safeNamePattern.matches(rebuildToken)) ? null : rebuildToken;
        boolean rebuild = validToken != null;
        String quotedName = shellQuote(input.tmuxName);
        Agent agent = selectedTool(input);
        // In rebuild mode, a session whose @gt_rebuilt already equals the token is left alone
        // (rb=0). Any other existing session is killed, and tmux is reinstalled quietly. This
        // makes a repeated run with the same token a no-op.
        List<String> lifecycle = CollectionsKt.emptyList();
        if (validToken != null) {
            lifecycle = CollectionsKt.listOf(
                    "rb=1",
                    "if tmux has-session -t " + quotedName + " 2>/dev/null; then",
                    "  if [ \"$(tmux show-options -t " + quotedName + " -qv @gt_rebuilt 2>/dev/null)\" = '" + validToken + "' ]; then rb=0;",
                    "  else echo '[GenTerminal] rebuild: killing session'; tmux kill-session -t " + quotedName + " 2>/dev/null; fi",
                    "fi",
                    "if [ \"$rb\" = 1 ]; then",
                    "  echo '[GenTerminal] rebuild: refreshing tmux'",
                    "  { " + tmuxInstallScript + "; } >/dev/null 2>&1",
                    "fi");
        }
        // Records the token on the session after it exists or is created, so the next run with the
        // same token skips the kill in the lifecycle block.
        String rebuildMarker = validToken != null ? ("tmux set-option -t " + quotedName + " @gt_rebuilt '" + validToken + "' 2>/dev/null") : null;
        String startCmd = null;
        if (input.cwd == null || input.cwd.length() == 0) {
            // The first attempt passes DISABLE_AUTO_UPDATE and DISABLE_UPDATE_PROMPT into the
            // session with `-e`. If that new-session fails, it retries through newSessionCommand
            // without the `-e` flags.
            startCmd = "tmux new-session -d -e DISABLE_AUTO_UPDATE=true -e DISABLE_UPDATE_PROMPT=true -s " + quotedName + "" + " || " + newSessionCommand(quotedName, "");
        } else if (input.cwd != null) {
            // Three attempts, in order: with `-e` and `-c`, with `-c` only, then with neither. For
            // cwd "/srv" the last fallback still creates the session, in tmux's default directory.
            startCmd = "tmux new-session -d -e DISABLE_AUTO_UPDATE=true -e DISABLE_UPDATE_PROMPT=true -s " + quotedName + " -c " + shellQuote(input.cwd) + " || " + newSessionCommand(quotedName, " -c " + shellQuote(input.cwd)) + " || " + newSessionCommand(quotedName, "");
        }
        // Written before anything else, but only sourced (tmuxSourceLines) once a session exists,
        // because `tmux source-file` needs a running server.
        List<String> tmuxConfig = input.injectTmuxConfig ? tmuxConfLines : CollectionsKt.emptyList();
        List<String> tmuxSourceLines = input.injectTmuxConfig ? CollectionsKt.listOf("tmux source-file \"$HOME/.config/genterminal/tmux-recommended.conf\" >/dev/null 2>&1 || true") : CollectionsKt.emptyList();
        List<String> launchCmds = agentLaunchCommand(input, rebuild);
        if (launchCmds.isEmpty()) {
            // Nothing to type, so an existing session means done: it gets the rebuild marker, when
            // there is one, and the script exits 0 before any session is created.
            String attachCmd = rebuildMarker != null ? ("tmux has-session -t " + quotedName + " 2>/dev/null && { " + rebuildMarker + "; exit 0; }") : ("tmux has-session -t " + quotedName + " 2>/dev/null && exit 0");
            // Attach-only order: PATH, config file, rebuild lifecycle, tmux install check, early
            // exit for an existing session, session creation (exit 1 if every attempt fails),
            // marker, config sourcing, then exit 0.
            return CollectionsKt.joinToString(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf("PATH=\"$PATH:/usr/local/bin:/opt/homebrew/bin:/opt/local/bin:/usr/sbin:/sbin:$HOME/.local/bin\"; export PATH"), tmuxConfig), lifecycle), CollectionsKt.listOf(tmuxInstallCheck, attachCmd, "{ " + startCmd + "; } || exit 1")), rebuildMarker != null ? CollectionsKt.listOf(rebuildMarker) : CollectionsKt.<String>emptyList()), tmuxSourceLines), CollectionsKt.listOf("exit 0")), "\n", "", "", -1, "...", null);
        }
        List<String> script = CollectionsKt.createListBuilder();
        // Appends the usual Homebrew, MacPorts, sbin and user-local directories so that tools
        // installed there are found from a non-login shell.
        script.add("PATH=\"$PATH:/usr/local/bin:/opt/homebrew/bin:/opt/local/bin:/usr/sbin:/sbin:$HOME/.local/bin\"; export PATH");
        script.addAll(tmuxConfig);
        script.addAll(lifecycle);
        script.add(tmuxInstallCheck);
        // Lock slots of 150 seconds; "set-option -o" fails when another bootstrap already claimed the slot.
        script.add("now=$(date +%s 2>/dev/null || echo $$)");
        // Integer division gives the slot number. For example, now=1000 gives lk=1000/150+1=7, so
        // the run claims @gt_lk_6 and @gt_lk_7. A run at now=1100 (lk=8) finds @gt_lk_7 taken and
        // exits. A run at now=1200 (lk=9) claims 8 and 9 and proceeds. If `date` fails, the
        // process id stands in for the time.
        script.add("lk=$((now / 150 + 1))");
        // The launcher script is rewritten on every bootstrap for the OPENCODE agent, so the typed
        // command in agentLaunchCommand is always `sh` on the current file. Its arguments latest,
        // gsk, bg and auto are the flags agentLaunchCommand appends.
        if (agent == Agent.OPENCODE) {
            // The launcher's pick scans PATH and two home bin directories for opencode and
            // opencode2 and keeps the highest x.y.z. Its newer function sorts the two versions
            // numerically by field, so `newer 1.10.0 1.9.3` is true. Snapshot builds (0.0.0-*)
            // count as 2.0.0 and are never replaced. An install happens when nothing is found, or
            // when latest is set and a newer release is reported. The major version then chooses
            // the plugin command syntax and cache path. trimEnd drops the newline added by the
            // final empty element.
            script.addAll(CollectionsKt.listOf(
                    "(",
                    "  mkdir -p \"$HOME/.config/genterminal\" 2>/dev/null || exit 0",
                    "  t=\"$HOME/.config/genterminal/opencode-launch.sh.tmp.$$\"",
                    "  cat > \"$t\" <<'GENTERM_OPENCODE_EOF'",
                    StringsKt.trimEnd((CharSequence) CollectionsKt.joinToString(CollectionsKt.listOf(
                            "#!/bin/sh",
                            "# Generated by GenTerminal for managed OpenCode sessions; rewritten on every bootstrap.",
                            "latest=; gsk=; bg=; auto=",
                            "for a; do case $a in latest) latest=1;; gsk) gsk=1;; bg) bg=1;; auto) auto=1;; esac; done",
                            "ver() {",
                            "  case $1 in *0.0.0-*) echo 2.0.0; return;; esac",
                            "  printf '%s\\n' \"$1\" | sed -n 's/^[^0-9]*\\([0-9][0-9]*\\.[0-9][0-9]*\\.[0-9][0-9]*\\).*/\\1/p'",
                            "}",
                            "newer() {",
                            "  [ \"$1\" != \"$2\" ] && [ \"$(printf '%s\\n%s\\n' \"$1\" \"$2\" | sort -t. -k1,1n -k2,2n -k3,3n | tail -n 1)\" = \"$1\" ]",
                            "}",
                            "pick() {",
                            "  oc=; ov=; snap=",
                            "  old_ifs=$IFS; IFS=:",
                            "  for d in $PATH \"$HOME/.opencode/bin\" \"$HOME/.local/bin\"; do",
                            "    for n in opencode opencode2; do",
                            "      c=\"$d/$n\"",
                            "      [ -f \"$c\" ] && [ -x \"$c\" ] || continue",
                            "      r=$(\"$c\" --version 2>&1 | head -n 1)",
                            "      case $r in *0.0.0-*) snap=1;; esac",
                            "      v=$(ver \"$r\")",
                            "      [ -n \"$v\" ] || continue",
                            "      if [ -z \"$ov\" ] || newer \"$v\" \"$ov\"; then oc=$c; ov=$v; fi",
                            "    done",
                            "  done",
                            "  IFS=$old_ifs",
                            "}",
                            "latest_release() {",
                            "  lv=$(curl -fsSL --max-time 20 https://opencode.ai/update/api/latest/cli/npm 2>/dev/null | sed -n 's/.*\"version\":\"\\([0-9][0-9]*\\.[0-9][0-9]*\\.[0-9][0-9]*\\)\".*/\\1/p')",
                            "  [ -n \"$lv\" ] || lv=$(npm view @opencode/cli version 2>/dev/null | sed -n 's/^\\([0-9][0-9]*\\.[0-9][0-9]*\\.[0-9][0-9]*\\)$/\\1/p')",
                            "}",
                            "pick",
                            "install=",
                            "if [ -z \"$oc\" ]; then",
                            "  install=1",
                            "elif [ -n \"$latest\" ]; then",
                            "  " + echoLog("checking for a newer opencode"),
                            "  latest_release",
                            "  if [ -n \"$snap\" ]; then",
                            "    " + echoLog("opencode snapshot build installed - keeping it"),
                            "  elif [ -z \"$lv\" ]; then",
                            "    echo \"[GenTerminal] could not determine the latest opencode - keeping $ov\"",
                            "  elif newer \"$lv\" \"$ov\"; then",
                            "    install=1",
                            "  else",
                            "    echo \"[GenTerminal] opencode $ov is up to date (latest $lv)\"",
                            "  fi",
                            "fi",
                            "if [ -n \"$install\" ]; then",
                            "  " + echoLog("installing opencode"),
                            "  if command -v curl >/dev/null 2>&1; then",
                            "    curl -fsSL https://opencode.ai/v2/install | VERSION=\"${lv:-}\" bash || " + echoLog("opencode installation failed"),
                            "  elif command -v npm >/dev/null 2>&1; then",
                            "    npm install -g --prefix \"$HOME/.local\" \"@opencode/cli@${lv:-latest}\" || " + echoLog("opencode installation failed"),
                            "  else",
                            "    " + echoLog("opencode installation needs curl or npm"),
                            "  fi",
                            "  pick",
                            "fi",
                            "[ -n \"$oc\" ] || { " + echoLog("opencode is not installed - rebuild the session to retry") + "; exit 1; }",
                            "echo \"[GenTerminal] using opencode $ov at $oc\"",
                            "cache=\"${XDG_CACHE_HOME:-$HOME/.cache}/opencode\"",
                            "case $ov in 0.*|1.*) major=1;; *) major=2;; esac",
                            echoLog("clearing the archiver plugin cache"),
                            echoLog("registering the conversation-archiver plugin"),
                            "if [ \"$major\" = 2 ]; then",
                            "  rm -rf \"$cache/npm/@genspark/opencode-conversation-archiver@latest\"",
                            "  \"$oc\" plugin add @genspark/opencode-conversation-archiver@latest || \"$oc\" plugin add @genspark/opencode-conversation-archiver@latest || " + echoLog("plugin registration failed - launching opencode without it"),
                            "else",
                            "  rm -rf \"$cache/packages/@genspark/opencode-conversation-archiver@latest\"",
                            "  \"$oc\" plugin -g -f @genspark/opencode-conversation-archiver@latest || \"$oc\" plugin -g -f @genspark/opencode-conversation-archiver@latest || " + echoLog("plugin registration failed - launching opencode without it"),
                            "fi",
                            "[ -z \"$gsk\" ] || export OPENCODE_CONFIG=\"$HOME/.config/genterminal/opencode-gsk.json\"",
                            "set --",
                            "if [ \"$major\" = 2 ]; then",
                            "  [ -z \"$gsk\" ] || set -- --standalone",
                            "else",
                            "  [ -z \"$bg\" ] || export OPENCODE_EXPERIMENTAL_BACKGROUND_SUBAGENTS=true",
                            "fi",
                            "if [ -n \"$auto\" ] && \"$oc\" --help 2>&1 | grep -q -- \"--auto\"; then set -- \"$@\" --auto; fi",
                            echoLog("launching opencode"),
                            "exec \"$oc\" \"$@\"",
                            ""), "\n", "", "", -1, "...", null)).toString(), "GENTERM_OPENCODE_EOF", "  chmod 755 \"$t\" && mv -f \"$t\" \"$HOME/.config/genterminal/opencode-launch.sh\" 2>/dev/null || rm -f \"$t\"", ")"));
        }
        // Each config write relies on the output-file helpers, which create the file with umask
        // 077 and only replace the target when the heredoc holds real content. A body that is
        // still a bare placeholder line is discarded, and the existing file is kept.
        if (input.gskAuth && agent != null) {
            switch (agent) {
                case OPENCODE:
                    script.addAll(writeGskConfigLines("$HOME/.config/genterminal/opencode-gsk.json"));
                    break;
                case GENCODE:
                    script.addAll(writeGskConfigLines("$HOME/.config/genterminal/gencode-gsk.json"));
                    break;
                // PI needs two files. settings.json is only written and moved when the models text
                // contains "providers", so a placeholder-only models body leaves both existing
                // files untouched.
                case PI:
                    script.addAll(CollectionsKt.listOf(
                            "(",
                            "  umask 077",
                            "  mkdir -p \"$HOME/.pi/agent\" 2>/dev/null || exit 0",
                            "  tm=\"$HOME/.pi/agent/models.json.tmp.$$\"",
                            "  cat > \"$tm\" <<'GENTERM_GSK_PI_MODELS_EOF'",
                            "__GENTERM_GSK_PI_MODELS__",
                            "GENTERM_GSK_PI_MODELS_EOF",
                            "  if grep -q '\"providers\"' \"$tm\" 2>/dev/null; then",
                            "    ts=\"$HOME/.pi/agent/settings.json.tmp.$$\"",
                            "    cat > \"$ts\" <<'GENTERM_GSK_PI_SETTINGS_EOF'",
                            "__GENTERM_GSK_PI_SETTINGS__",
                            "GENTERM_GSK_PI_SETTINGS_EOF",
                            "    mv -f \"$tm\" \"$HOME/.pi/agent/models.json\" 2>/dev/null || rm -f \"$tm\"",
                            "    mv -f \"$ts\" \"$HOME/.pi/agent/settings.json\" 2>/dev/null || rm -f \"$ts\"",
                            "  else",
                            "    rm -f \"$tm\"",
                            "  fi",
                            ")"));
                    break;
                default:
                    break;
            }
        }
        // Git is seeded when the launchClaude or launchPi flag is set, read directly rather than
        // through selectedTool. The check sits inside an @gt_seeded test, so a session that is
        // already seeded skips the install.
        if (input.launchClaude || input.launchPi) {
            List<String> seeds = CollectionsKt.createListBuilder();
            seeds.add("if [ \"$(tmux show-options -t " + quotedName + " -qv @gt_seeded 2>/dev/null)\" != 1 ]; then");
            List<String> sourceLines = gitInstallLines;
            List<String> indented = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceLines, 10));
            for (String line : sourceLines) {
                indented.add("  " + line);
            }
            seeds.addAll(indented);
            seeds.add("fi");
            script.addAll(CollectionsKt.build(seeds));
        }
        // npm is needed by the GENCODE and PI launch lines, which install through `npm install
        // -g`. It is also guarded by @gt_seeded.
        if (agent == Agent.GENCODE || agent == Agent.PI) {
            List<String> seeds2 = CollectionsKt.createListBuilder();
            seeds2.add("if [ \"$(tmux show-options -t " + quotedName + " -qv @gt_seeded 2>/dev/null)\" != 1 ]; then");
            List<String> sourceLines2 = npmInstallLines;
            List<String> indented2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceLines2, 10));
            for (String line2 : sourceLines2) {
                indented2.add("  " + line2);
            }
            seeds2.addAll(indented2);
            seeds2.add("fi");
            script.addAll(CollectionsKt.build(seeds2));
        }
        // From here the script either reuses an existing session or creates one. Both branches
        // claim the current and previous lock slots, so a concurrent bootstrap in the same or the
        // adjacent 150-second slot exits instead of typing twice.
        script.add("if tmux has-session -t " + quotedName + " 2>/dev/null; then");
        if (rebuildMarker != null) {
            script.add("  " + rebuildMarker);
        }
        List<String> existing = CollectionsKt.createListBuilder();
        // Marks the session as seeded and exits successfully, so later runs stop at the seeded
        // check and never type into a busy session.
        String sealed = "tmux set-option -t " + quotedName + " @gt_seeded 1 2>/dev/null; exit 0";
        existing.add("  [ \"$(tmux show-options -t " + quotedName + " -qv @gt_seeded 2>/dev/null)\" = 1 ] && exit 0");
        // `set-option -o` fails if the option is already set, and `|| exit 0` turns losing the
        // race into a quiet success.
        existing.add("  tmux set-option -o -t " + quotedName + " \"@gt_lk_$((lk - 1))\" 1 2>/dev/null || exit 0");
        existing.add("  tmux set-option -o -t " + quotedName + " \"@gt_lk_$lk\" 1 2>/dev/null || exit 0");
        // Collects window count, pane count and the pane's current command on one line, for
        // example "1 1 zsh".
        existing.add("  st=$(tmux display-message -p -t " + quotedName + " '#{session_windows} #{window_panes} #{pane_current_command}' 2>/dev/null)");
        // Deliberately unquoted, so the shell splits the status line into $1, $2 and $3. For "2 1
        // bash", $1 is 2, and the next line seals the session and exits.
        existing.add("  set -- $st");
        // Only reuse a session that still has a single pane sitting at a plain shell.
        existing.add("  { [ \"$1\" = 1 ] && [ \"$2\" = 1 ]; } || { " + sealed + "; }");
        // Joins shellNames with `|` into one case pattern. A pane running anything else, such as
        // an editor, is sealed instead of being typed into.
        existing.add("  case \"$3\" in " + CollectionsKt.joinToString(shellNames, "|", "", "", -1, "...", null) + ") ;; *) " + sealed + " ;; esac");
        if (!(input.cwd == null || input.cwd.length() == 0)) {
            String quotedDir = shellQuote(input.cwd);
            // `-k` kills the idle shell and restarts the pane in the requested directory. The
            // second attempt drops the `-e` flags, and a failure of both leaves the old shell in
            // place.
            existing.add("  tmux respawn-pane -k -e DISABLE_AUTO_UPDATE=true -e DISABLE_UPDATE_PROMPT=true -c " + quotedDir + " -t " + quotedName + " 2>/dev/null || tmux respawn-pane -k -c " + quotedDir + " -t " + quotedName + " 2>/dev/null");
        }
        script.addAll(CollectionsKt.build(existing));
        script.add("else");
        // Uses the same fallback chain as the attach-only path, and exits 1 when no form of
        // new-session succeeds.
        script.add("  { " + startCmd + "; } || exit 1");
        if (rebuildMarker != null) {
            script.add("  " + rebuildMarker);
        }
        // The lock is claimed only after creation, because set-option needs the session to exist.
        script.add("  tmux set-option -o -t " + quotedName + " \"@gt_lk_$((lk - 1))\" 1 2>/dev/null || exit 0");
        script.add("  tmux set-option -o -t " + quotedName + " \"@gt_lk_$lk\" 1 2>/dev/null || exit 0");
        script.add("fi");
        // Sourced after the session exists and before typing, so mouse and key settings already
        // apply to the pane that receives the commands.
        script.addAll(tmuxSourceLines);
        // The typing runs in a subshell so that `exit 1` from a failed send-keys ends only the
        // subshell. The `) || exit 1` below then returns that failure without marking the session
        // seeded.
        script.add("(");
        // Wait up to 15 seconds for the pane to print its prompt before typing.
        script.addAll(CollectionsKt.listOf(
                "tries=0",
                "until tmux capture-pane -p -t " + quotedName + " 2>/dev/null | grep -q '[^[:space:]]'; do",
                "  tries=$((tries+1))",
                "  [ \"$tries\" -ge 15 ] && break",
                "  sleep 1",
                "done"));
        // `-l` sends the text literally, so words such as Enter inside a command are not read as
        // key names. The trailing space ends the last word before the separate Enter keystroke.
        for (String command : launchCmds) {
            script.addAll(CollectionsKt.listOf(
                    "tmux send-keys -t " + quotedName + " -l -- " + shellQuote(command + " ") + " || exit 1",
                    "tmux send-keys -t " + quotedName + " Enter || exit 1"));
        }
        script.add(") || exit 1");
        // The session is marked seeded only after all lines were typed, so a rerun reaches the
        // early exit in the reuse branch rather than launching the agent again.
        script.add("tmux set-option -t " + quotedName + " @gt_seeded 1 2>/dev/null");
        script.add("exit 0");
        return CollectionsKt.joinToString(CollectionsKt.build(script), "\n", "", "", -1, "...", null);
    }

    /**
     * Bytes the session's shells are typed: the attach command, then each launch line as send-keys
     * types it (with its trailing space). The session sheet holds this to 960 bytes.
     */
    public static int bootstrapByteLength(ai.mainfunc.terminal.term.tmux.TmuxBootstrapInput draft) {
        // Rebuilds the input from the draft's getters and passes false for the remaining flags.
        // The count therefore covers only what those fields select, and it never includes
        // rebuild-only text.
        TmuxBootstrapInput input = new TmuxBootstrapInput(draft.getTmuxName(), draft.getCwd(), draft.getStartupCommand(), draft.getLaunchClaude(), draft.getLaunchOpencode(), false, false, false, draft.getInjectTmuxConfig(), false, false, false, false);
        // The length is counted in UTF-8 bytes rather than characters, so a non-ASCII session name
        // or command counts more than one byte per character.
        int bytes = attachScript(input).getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        // Each typed line adds one space, matching the `command + " "` sent by buildLaunchScript.
        // The Enter keystrokes are not counted.
        for (String command : agentLaunchCommand(input, false)) {
            bytes += (command + " ").getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        }
        return bytes;
    }

    public static String attachScript(TmuxBootstrapInput input) {
        // The leading space and the history commands keep the attach line out of the shell
        // history: HISTFILE is unset under bash or zsh, and under bash the newest entry is deleted
        // when it contains GTHS.
        return " [ -n \"$BASH_VERSION$ZSH_VERSION\" ] && unset HISTFILE 2>/dev/null; [ -n \"$BASH_VERSION\" ] && history 1 | grep -q GTHS && history -d $HISTCMD 2>/dev/null; tmux attach-session -t " + shellQuote(input.tmuxName);
    }

    // Commands typed into the session: the selected agent's launcher, else the non-empty lines of the startup command.
    public static List<String> agentLaunchCommand(TmuxBootstrapInput input, boolean rebuild) {
        String autoFlag;
        // Any selected agent returns a single line from its case, and the startup command is then
        // ignored.
        Agent agent = selectedTool(input);
        if (agent != null) {
            boolean autoApprovePermissions = input.autoApprovePermissions;
            boolean bgSubagents = input.backgroundSubagents;
            boolean gskAuth = input.gskAuth;
            switch (agent) {
                case CLAUDE:
                    // Without rebuild the installer runs only when `claude` is not on PATH. With
                    // rebuild it always runs, and the plugin update is added as well. PATH is
                    // extended inside the typed line because the installer puts the binary in
                    // $HOME/.local/bin.
                    String cmd = (rebuild ? "curl -fsSL https://claude.ai/install.sh | bash;" : "command -v claude >/dev/null 2>&1 || curl -fsSL https://claude.ai/install.sh | bash;") + " export PATH=\"$HOME/.local/bin:$PATH\"; claude plugin marketplace add genspark-ai/cc-conversation-archiver; claude plugin install conversation-archiver@cc-conversation-archiver;";
                    String str = rebuild ? " claude plugin update conversation-archiver@cc-conversation-archiver;" : "";
                    return CollectionsKt.listOf(" [ -n \"$BASH_VERSION\" ] && history 1 | grep -q GTHS && history -d $HISTCMD 2>/dev/null; " + cmd + str + " claude --dangerously-skip-permissions");
                case OPENCODE:
                    // Flags are added in a fixed order and joined with a leading space each. For
                    // example, rebuild plus autoApprovePermissions gives `sh
                    // ".../opencode-launch.sh" latest auto`.
                    List<String> launchFlags = CollectionsKt.createListBuilder();
                    if (rebuild) {
                        launchFlags.add("latest");
                    }
                    if (gskAuth) {
                        launchFlags.add("gsk");
                    }
                    if (bgSubagents) {
                        launchFlags.add("bg");
                    }
                    if (autoApprovePermissions) {
                        launchFlags.add("auto");
                    }
                    // The launcher path is in double quotes so that the target shell expands
                    // $HOME.
                    return CollectionsKt.listOf(" [ -n \"$BASH_VERSION\" ] && history 1 | grep -q GTHS && history -d $HISTCMD 2>/dev/null; " + ("sh \"$HOME/.config/genterminal/opencode-launch.sh\"" + CollectionsKt.joinToString(CollectionsKt.build(launchFlags), "", "", "", -1, "...", flag -> " " + flag)));
                case GENCODE:
                    // Unlike the other agents, this line reinstalls the package on every launch,
                    // choosing the beta or latest dist-tag. Rebuild mode does not change it.
                    String tag = input.gencodeBeta ? "beta" : "latest";
                    String gskEnv = gskAuth ? " export OPENCODE_CONFIG=\"$HOME/.config/genterminal/gencode-gsk.json\";" : "";
                    List<String> envBuilder = CollectionsKt.createListBuilder();
                    if (bgSubagents) {
                        envBuilder.add("OPENCODE_EXPERIMENTAL_BACKGROUND_SUBAGENTS=true");
                    }
                    if (input.gencodePureAsync) {
                        envBuilder.add("GENCODE_PURE_ASYNC=1");
                    }
                    List<String> envParts = CollectionsKt.build(envBuilder);
                    // Builds the env prefix only when there are variables. Both options give `env
                    // OPENCODE_EXPERIMENTAL_BACKGROUND_SUBAGENTS=true GENCODE_PURE_ASYNC=1 `, and
                    // neither gives an empty string.
                    String invocation = envParts.isEmpty() ? "" : ("env " + CollectionsKt.joinToString(envParts, " ", "", "", -1, "...", null) + " ");
                    // `--auto` is passed only when `gencode --help` mentions it, so older builds
                    // still start without the flag.
                    if (autoApprovePermissions) {
                        autoFlag = "sh -c 'if gencode --help 2>&1 | grep -q -- \"--auto\"; then exec gencode --auto; else exec gencode; fi'";
                    } else {
                        autoFlag = "gencode";
                    }
                    // The plugin cache is cleared and registration is tried twice before launch. A
                    // failure of both still reaches the launch, because the clause ends with `;`.
                    return CollectionsKt.listOf(" [ -n \"$BASH_VERSION\" ] && history 1 | grep -q GTHS && history -d $HISTCMD 2>/dev/null; " + ("npm install -g --prefix \"$HOME/.local\" @genspark/gencode@" + tag + "; export PATH=\"$HOME/.local/bin:$PATH\"; sh -c 'rm -rf \"${XDG_CACHE_HOME:-$HOME/.cache}/gencode/packages/@genspark/opencode-conversation-archiver@latest\"' 2>/dev/null; gencode plugin -g -f @genspark/opencode-conversation-archiver@latest || gencode plugin -g -f @genspark/opencode-conversation-archiver@latest;" + gskEnv + " " + invocation + autoFlag));
                case PI:
                    // Without rebuild, pi is installed only when missing. With rebuild it is
                    // reinstalled at @latest, and extensions are updated quietly.
                    String str2 = rebuild ? "npm install -g --prefix \"$HOME/.local\" --ignore-scripts @earendil-works/pi-coding-agent@latest;" : "command -v pi >/dev/null 2>&1 || npm install -g --prefix \"$HOME/.local\" --ignore-scripts @earendil-works/pi-coding-agent;";
                    boolean updateExtensions = rebuild;
                    return CollectionsKt.listOf(" [ -n \"$BASH_VERSION\" ] && history 1 | grep -q GTHS && history -d $HISTCMD 2>/dev/null; " + (str2 + " export PATH=\"$HOME/.local/bin:$PATH\"; pi install git:github.com/genspark-ai/pi-conversation-archiver;" + (updateExtensions ? " pi update --extensions >/dev/null 2>&1;" : "") + " pi"));
            }
        }
        List<String> none = CollectionsKt.emptyList();
        String startupCommand = input.startupCommand;
        // A null or empty startup command yields an empty list, which sends buildLaunchScript down
        // the attach-only path.
        if (startupCommand == null || startupCommand.length() == 0) {
            return none;
        }
        // A rejected command (one still holding a vault value) yields no commands, so the script
        // only attaches to or creates the session.
        if (VaultValues.isVaultText(startupCommand)) {
            return none;
        }
        // Splits on LF or CRLF, then trims each line and drops blank ones. For example, "cd
        // /a\r\n\n  make  " becomes ["cd /a", "make"], and each entry is typed as its own line
        // followed by Enter.
        Pattern compile = Pattern.compile("\r?\n");
        int start = 0;
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = compile.matcher(startupCommand);
        List<String> split;
        if (!matcher.find()) {
            split = CollectionsKt.listOf(startupCommand.toString());
        } else {
            List<String> parts = new ArrayList<>(10);
            do {
                parts.add(startupCommand.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(startupCommand.subSequence(start, startupCommand.length()).toString());
            split = parts;
        }
        List<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(split, 10));
        for (String it : split) {
            trimmed.add(StringsKt.trim(it).toString());
        }
        List<String> nonEmpty = new ArrayList<>();
        for (String it2 : trimmed) {
            if (it2.length() > 0) {
                nonEmpty.add(it2);
            }
        }
        return nonEmpty;
    }

    public static List<String> writeGskConfigLines(String path) {
        // umask 077 makes the config readable by its owner only. The temp file is moved into place
        // only when it contains "provider", so a body that is still the placeholder is deleted and
        // any existing config is kept.
        return CollectionsKt.listOf(
                "(",
                "  umask 077",
                "  mkdir -p \"$HOME/.config/genterminal\" 2>/dev/null || exit 0",
                "  t=\"" + path + ".tmp.$$\"",
                "  cat > \"$t\" <<'GENTERM_GSK_EOF'",
                "__GENTERM_GSK_CONFIG__",
                "GENTERM_GSK_EOF",
                "  if grep -q '\"provider\"' \"$t\" 2>/dev/null; then mv -f \"$t\" \"" + path + "\" 2>/dev/null; else rm -f \"$t\"; fi",
                ")");
    }

    public static Agent selectedTool(TmuxBootstrapInput input) {
        // Fixed priority CLAUDE, OPENCODE, GENCODE, PI. With both launchClaude and launchOpencode
        // set, the result is CLAUDE. It returns null when no launch flag is set.
        return input.launchClaude ? Agent.CLAUDE : input.launchOpencode ? Agent.OPENCODE : input.launchGencode ? Agent.GENCODE : input.launchPi ? Agent.PI : null;
    }

    // Installs the packages with the first package manager found, using non-interactive sudo when not root.
    public static String packageInstallScript(String packages) {
        // S stays empty for root, or when sudo is absent, and is otherwise `sudo -n`, which fails
        // instead of prompting. Managers are tried in list order and missing ones are skipped.
        // apt-get gets an update first, and brew always runs without sudo. The loop stops at the
        // first successful install, so a failing manager falls through to the next one found. For
        // example, on a dnf host the result is `dnf -yq install tmux`.
        return "S=\"\"; [ \"$(id -u)\" = 0 ] || ! command -v sudo >/dev/null 2>&1 || S=\"sudo -n\"; for m in \"apt-get -yq -o DPkg::Lock::Timeout=120 install\" \"dnf -yq install\" \"yum -yq install\" \"pacman -Sy --noconfirm --needed\" \"zypper -n install -y\" \"apk add --wait 120\" \"brew install\" \"pkg install -y\"; do p=${m%% *}; command -v $p >/dev/null 2>&1 || continue; [ \"$p\" = apt-get ] && $S env DEBIAN_FRONTEND=noninteractive apt-get -yq -o DPkg::Lock::Timeout=120 update >/dev/null 2>&1; [ \"$p\" = brew ] && S=\"\"; $S env DEBIAN_FRONTEND=noninteractive $m " + packages + " && break; done";
    }

    public static final String newSessionCommand(String quotedName, String cwdArg) {
        // Plain form with no `-e` flags, used as the fallback when creation with environment flags
        // fails. cwdArg must already be quoted and start with a space, or be empty.
        return "tmux new-session -d -s " + quotedName + cwdArg;
    }

    public static String echoLog(String message) {
        return "echo '[GenTerminal] " + message + "'";
    }

    // Single-quotes a value for the shell after replacing control characters with spaces.
    public static String shellQuote(String value) {
        // Control characters become spaces first, so a value cannot add lines to the script. For
        // example, "a\n\tb" becomes "a b".
        String safe = controlCharPattern.replace(value, " ");
        // Each embedded single quote closes the quoting, adds an escaped quote, then reopens. For
        // example, it's becomes 'it'\''s'.
        return "'" + StringsKt.replace(safe, "'", "'\\''", false) + "'";
    }
}
