package ai.mainfunc.terminal.ui.terminal

import app.draberel.DrabeRelRepository
import ai.mainfunc.terminal.ssh.SftpClient

/**
 * Open a cloud VM's SFTP session, dialing with the credentials that
 * [DrabeRelRepository.resolveEndpoint] returns for [drabeRelHostId].
 */
internal suspend fun openDrabeRelSftp(
    drabeRelRepository: DrabeRelRepository?,
    drabeRelHostId: String,
): SftpClient.SftpSession {
    // Throws IllegalArgumentException when no repository was supplied.
    val repo = requireNotNull(drabeRelRepository) { "cloud-vm browse without a DrabeRelRepository" }
    val client = SftpClient()
    // Credentials are fetched on each call, right before dialing.
    return client.connect(repo.resolveEndpoint(drabeRelHostId))
}
