package ai.mainfunc.terminal.term.selection

/** Which selection handle: LEFT sits at the start cell's left edge, RIGHT at the end cell's right edge. */
enum class HandleSide { LEFT, RIGHT }
