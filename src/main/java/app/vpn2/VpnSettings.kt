package app.vpn2

/**
 * Per-app split tunnel setting: [mode] is "all", "exclude" or "include" (SplitTunnelMode) and
 * [apps] the package names it lists.
 */
data class VpnSettings(
    val mode: String,
    val apps: Set<String>,
)

/** The apps the VPN builder is given, resolved from a VpnSettings. */
sealed interface AppSelection

/** Every app but [apps] goes through the VPN. */
data class ExcludeApps(val apps: List<String>) : AppSelection

/** Only [apps] go through the VPN. */
data class IncludeApps(val apps: List<String>) : AppSelection

/** "include" with no app left: nothing could go through the VPN. */
object NoApps : AppSelection
