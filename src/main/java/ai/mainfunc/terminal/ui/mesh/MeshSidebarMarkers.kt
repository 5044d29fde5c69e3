/*
 * Builds the chip label for a mesh peer from its OS string. A recognised platform name goes into
 * the with-OS format, and a null result from `meshOsPlatformOf` gives the plain label.
 */
package ai.mainfunc.terminal.ui.mesh

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.mesh.MeshOsPlatform
import ai.mainfunc.terminal.data.mesh.meshOsPlatformOf
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun meshChipLabel(os: String?): String {
    // A null platform returns the plain label at once and skips the formatted string.
    val platform = meshOsPlatformOf(os) ?: return stringResource(R.string.mesh_chip_label)
    val platformName = when (platform) {
        MeshOsPlatform.MACOS -> stringResource(R.string.mesh_os_macos)
        MeshOsPlatform.WINDOWS -> stringResource(R.string.mesh_os_windows)
        MeshOsPlatform.LINUX -> stringResource(R.string.mesh_os_linux)
        MeshOsPlatform.ANDROID -> stringResource(R.string.mesh_os_android)
        MeshOsPlatform.IOS -> stringResource(R.string.mesh_os_ios)
        // Unrecognised platforms show the raw OS string, or the plain label when it is blank.
        MeshOsPlatform.UNKNOWN -> if (os.isNullOrBlank()) return stringResource(R.string.mesh_chip_label) else os
    }
    // For example, `UNKNOWN` with `os = "plan9"` puts the raw "plan9" into `mesh_chip_with_os`.
    return stringResource(R.string.mesh_chip_with_os, platformName)
}
