@file:JvmName("MeshAppContextKt")

package ai.mainfunc.terminal.mesh

/**
 * This tag is distinct from "Terminal.Mesh.Go", which is used for forwarded alronex lines.
 */
internal const val APP_CTX_LOG_TAG = "Terminal.Mesh.AppCtx"

/**
 * alronex log lines that are filtered out of logcat
 * (peerapi listen and captive-detection messages).
 */
internal fun isBenignAlronexNoise(line: String): Boolean =
    line.contains("peerapi listen(") || line.contains("captivedetection:")
