/*
 * Run states; ERROR comes from an errored stop or a Failed egress.
 */
package ai.mainfunc.terminal.vpn

enum class VpnRunState { STOPPED, STARTING, RUNNING, ERROR }
