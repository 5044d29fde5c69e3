package ai.mainfunc.terminal.auth
