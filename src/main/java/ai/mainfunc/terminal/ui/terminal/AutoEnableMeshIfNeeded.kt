package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.mesh.MeshRepository

/** Lets the mesh repository turn the mesh on for [userId] if it needs to. */
internal fun autoEnableMeshIfNeeded(
    meshRepository: MeshRepository,
    userId: String?,
) {
    // A null userId is passed on to the repository unchanged.
    meshRepository.autoEnableIfNeeded(userId)
}
