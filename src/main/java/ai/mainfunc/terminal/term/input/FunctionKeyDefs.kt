/*
 * Defines the exact byte sequence each on-screen terminal key sends and arranges those keys into
 * eight panel rows. Private helpers build ESC-prefixed CSI, SS3 and tilde sequences, or
 * single-byte keys. Modifier items hold a getter and a toggle that run on the shared modifier
 * state, and action items carry a BarAction rather than bytes. PANEL_ROWS fixes the row order and
 * the order of keys within each row.
 */
package ai.mainfunc.terminal.term.input

// =============================================================================
// Function-key panel data (pure).  F1–F4 = SS3 P/Q/R/S, F5–F12 = CSI 15~…24~,
// control/arrows/nav = CSI.  Each key carries the exact bytes it sends.
// =============================================================================

internal fun Char.b(): Byte = code.toByte()
/**
 * Always three bytes: ESC, '[', then the final character. For example, csi('A') gives 1B 5B 41.
 */
private fun csi(final: Char): ByteArray = byteArrayOf(0x1B, '['.b(), final.b())
private fun ss3(final: Char): ByteArray = byteArrayOf(0x1B, 'O'.b(), final.b())
/**
 * Puts the decimal digits of n as ASCII between "ESC [" and '~', so the length grows with the
 * digits. For example, "15" gives 1B 5B 31 35 7E (five bytes), while "5" gives four.
 */
private fun csiTilde(n: String): ByteArray = byteArrayOf(0x1B, '['.b()) + n.toByteArray(Charsets.US_ASCII) + byteArrayOf('~'.b())
/**
 * Sends one byte, the low eight bits of the char's code, so it only maps one-to-one for the ASCII
 * punctuation used below.
 */
private fun key(label: String, c: Char): KeyItem = KeyItem(label, byteArrayOf(c.b()))

// ---- modifiers (read and toggled on the modifier state) ---------------------
val MOD_CTRL = ModifierItem("Ctrl", { it.ctrl }, { it.toggleCtrl() })
val MOD_ALT = ModifierItem("Alt", { it.alt }, { it.toggleAlt() })
val MOD_SHIFT = ModifierItem("Shift", { it.shift }, { it.toggleShift() })

// ---- row: modifiers + Esc/Tab/actions ----------------------------------------
val KEY_ESC = KeyItem("Esc", byteArrayOf(0x1B))
val KEY_TAB = KeyItem("Tab", byteArrayOf(0x09))
val ACTION_UPLOAD_TMP = ActionItem("↑tmp", BarAction.UploadToTmp)

/** Opens the port-forward flow.  Sits in the top row just after ↑tmp. */
val ACTION_PORT_FORWARD = ActionItem("⇄fwd", BarAction.PortForward)

/** Opens the line-compose action. */
val ACTION_LINE_COMPOSE = ActionItem("≡", BarAction.LineCompose)

// ---- row: ctrl --------------------------------------------------------------
val KEY_CTRL_A = KeyItem("^A", byteArrayOf(0x01))
/**
 * Each control byte is the letter's position in the alphabet, so ^A is 0x01 and ^Z is 0x1A.
 */
val KEY_CTRL_B = KeyItem("^B", byteArrayOf(0x02))
val KEY_CTRL_C = KeyItem("^C", byteArrayOf(0x03))
val KEY_CTRL_D = KeyItem("^D", byteArrayOf(0x04))
val KEY_CTRL_E = KeyItem("^E", byteArrayOf(0x05))
val KEY_CTRL_Z = KeyItem("^Z", byteArrayOf(0x1A))

// ---- row: nav ---------------------------------------------------------------
val KEY_LEFT = KeyItem("←", csi('D'))
val KEY_DOWN = KeyItem("↓", csi('B'))
val KEY_UP = KeyItem("↑", csi('A'))
val KEY_RIGHT = KeyItem("→", csi('C'))
val KEY_PGUP = KeyItem("PgUp", csiTilde("5"))
val KEY_PGDN = KeyItem("PgDn", csiTilde("6"))
val KEY_HOME = KeyItem("Home", csi('H'))
val KEY_END = KeyItem("End", csi('F'))
val KEY_INS = KeyItem("Ins", csiTilde("2"))
val KEY_DEL = KeyItem("Del", csiTilde("3"))
/**
 * Sends a carriage return (0x0D), not a line feed.
 */
val KEY_ENTER = KeyItem("⏎", byteArrayOf(0x0D))

// ---- row: F1–F4 -------------------------------------------------------------
val KEY_F1 = KeyItem("F1", ss3('P'))
val KEY_F2 = KeyItem("F2", ss3('Q'))
val KEY_F3 = KeyItem("F3", ss3('R'))
val KEY_F4 = KeyItem("F4", ss3('S'))

// ---- row: F5–F12 ------------------------------------------------------------
val KEY_F5 = KeyItem("F5", csiTilde("15"))
/**
 * The tilde numbers skip 16 here and 22 before F11, so each code is listed by hand rather than
 * counted from F5.
 */
val KEY_F6 = KeyItem("F6", csiTilde("17"))
val KEY_F7 = KeyItem("F7", csiTilde("18"))
val KEY_F8 = KeyItem("F8", csiTilde("19"))
val KEY_F9 = KeyItem("F9", csiTilde("20"))
val KEY_F10 = KeyItem("F10", csiTilde("21"))
val KEY_F11 = KeyItem("F11", csiTilde("23"))
val KEY_F12 = KeyItem("F12", csiTilde("24"))

// ---- rows: punctuation ------------------------------------------------------
private val PUNCT_ROW_1 = listOf(key("~", '~'), key("`", '`'), key("!", '!'), key("@", '@'), key("#", '#'), key("$", '$'),
    key("%", '%'), key("^", '^'), key("&", '&'), key("*", '*'), key("(", '('), key(")", ')'))
/**
 * Backslash and the quote characters need Kotlin escapes in both the label and the char, but each
 * still sends its single ASCII byte.
 */
private val PUNCT_ROW_2 = listOf(key("-", '-'), key("_", '_'), key("=", '='), key("+", '+'), key("[", '['),
    key("]", ']'), key("{", '{'), key("}", '}'), key("\\", '\\'), key("|", '|'))
private val PUNCT_ROW_3 = listOf(key(";", ';'), key(":", ':'), key("'", '\''), key("\"", '"'), key("<", '<'),
    key(">", '>'), key("/", '/'), key("?", '?'))

/** The eight panel rows. */
val PANEL_ROWS: List<List<BarItem>> = listOf(
    // Esc/Tab, the upload action, the port-forward action, and the modifiers.
    listOf(KEY_ESC, KEY_TAB, ACTION_UPLOAD_TMP, ACTION_PORT_FORWARD, MOD_CTRL, MOD_ALT, MOD_SHIFT),
    listOf(KEY_CTRL_A, KEY_CTRL_B, KEY_CTRL_C, KEY_CTRL_D, KEY_CTRL_E, KEY_CTRL_Z),
    listOf(KEY_LEFT, KEY_DOWN, KEY_UP, KEY_RIGHT, KEY_PGUP, KEY_PGDN, KEY_HOME, KEY_END, KEY_INS, KEY_DEL, KEY_ENTER),
    listOf(KEY_F1, KEY_F2, KEY_F3, KEY_F4, KEY_F5, KEY_F6),
    listOf(KEY_F7, KEY_F8, KEY_F9, KEY_F10, KEY_F11, KEY_F12),
    PUNCT_ROW_1,
    PUNCT_ROW_2,
    PUNCT_ROW_3,
)
