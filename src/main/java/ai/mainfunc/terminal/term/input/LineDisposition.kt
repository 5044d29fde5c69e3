/*
 * Says whether a line is held in the line buffer or passes straight through.
 */
package ai.mainfunc.terminal.term.input

enum class LineDisposition { BUFFER, BYPASS }
