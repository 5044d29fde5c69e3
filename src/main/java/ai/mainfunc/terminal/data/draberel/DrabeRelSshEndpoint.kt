/*
 * Holds an SSH endpoint's public IP, username and PEM private key.
 */
package ai.mainfunc.terminal.data.draberel

data class DrabeRelSshEndpoint(
    val publicIp: String,
    val username: String,
    val privateKeyPem: String,
) {
    /**
     * Prints only the key's length, so the string form never contains the key itself.
     */
    override fun toString(): String {
        return "DrabeRelSshEndpoint(publicIp=$publicIp, username=$username, " +
            "privateKeyPem=<present length:${privateKeyPem.length}>)"
    }
}
