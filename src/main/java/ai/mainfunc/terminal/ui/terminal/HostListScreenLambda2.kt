package ai.mainfunc.terminal.ui.terminal
