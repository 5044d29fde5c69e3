/*
 * Carries the status and optional backend message of a rejected deletion step.
 */
package ai.mainfunc.terminal.auth

class AccountDeletionException(
    val status: Int,
    val backendMessage: String?,
) : RuntimeException("Account deletion rejected status:$status message:$backendMessage")
