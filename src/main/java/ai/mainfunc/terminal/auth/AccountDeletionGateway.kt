/*
 * Declares the two suspending account deletion steps: a preflight check and an email request.
 */
package ai.mainfunc.terminal.auth

interface AccountDeletionGateway {
    suspend fun accountDeletionPreflight(): DeletionPreflight

    suspend fun requestAccountDeletionEmail()
}
