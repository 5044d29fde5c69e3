/*
 * Defines the log tag that MeshClient's start, teardown and login log lines share.
 */
@file:JvmName("MeshClientKt")

package ai.mainfunc.terminal.mesh

internal const val LOG_TAG = "Terminal.Mesh.Client"
