package ai.mainfunc.terminal.term.input

/** What a [ActionItem] button fires. */
enum class BarAction { UploadToTmp, PortForward, LineCompose }
