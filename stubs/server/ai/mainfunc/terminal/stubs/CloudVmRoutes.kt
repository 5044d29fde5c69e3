// Cloud-VM and GSK routes of the API stand-in (see ApiServer.kt). Cloud VMs ("openclaw" VMs) are
// held per account (a test registers one with [cloudVmsOf]: its name, status and the SSH endpoint
// it answers with, e.g. a local sshd). GET /api/openclaw/vm/status lists them;
// POST /api/openclaw/vm/ssh_authorized_keys adds the device's public key to the VM's
// authorized_keys file and answers the VM's endpoint; POST /api/openclaw/vm/ssh_key answers the
// endpoint with the VM's own private key. POST /api/genspark_desktop/token/create mints the
// account's GSK token (kept until force_new asks for a new one).
package ai.mainfunc.terminal.stubs

import ai.mainfunc.terminal.stubs.ApiServer.Response
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One VM of an account: what the status list shows and the SSH endpoint it answers with. */
class CloudVm(
    val name: String,
    @Volatile var status: String,
    val displayName: String?,
    val publicIp: String,
    val sshUser: String,
    /** The VM's authorized_keys file: registered device keys are appended to it. */
    val authorizedKeys: File?,
    /** The VM's own private key, answered by /ssh_key. */
    val privateKeyPem: String = "",
) {
    /** Keys registered for this VM, as "label public_key". */
    val registeredKeys = CopyOnWriteArrayList<String>()
}

/** The account's VMs by name. */
@Suppress("UNCHECKED_CAST")
fun cloudVmsOf(account: ApiServer.Account): ConcurrentHashMap<String, CloudVm> =
    account.data.computeIfAbsent("cloud_vms") { ConcurrentHashMap<String, CloudVm>() } as ConcurrentHashMap<String, CloudVm>

private fun failure(status: Int, detail: String) =
    ApiServer.HttpError(Response.json(status, buildJsonObject { put("detail", detail) }))

private fun vmFor(request: ApiServer.Request): CloudVm {
    val account = request.requireAccount()
    val name = request.fields["vm_name"]?.takeIf { it.isNotBlank() } ?: throw failure(422, "vm_name required")
    return cloudVmsOf(account)[name] ?: throw failure(404, "VM not found")
}

fun installCloudVmRoutes(server: ApiServer) {
    server.route("GET", "/api/openclaw/vm/status") { req ->
        val vms = cloudVmsOf(req.requireAccount()).values.sortedBy { it.name }
        Response.ok(buildJsonObject {
            put("status", "success")
            put("instances", JsonArray(vms.map { vm ->
                buildJsonObject {
                    put("vm_name", vm.name)
                    put("status", vm.status)
                    vm.displayName?.let { put("display_name", it) }
                }
            }))
        })
    }
    server.route("POST", "/api/openclaw/vm/ssh_authorized_keys") { req ->
        val vm = vmFor(req)
        val publicKey = req.fields["public_key"]?.trim().orEmpty()
        val parts = publicKey.split(' ')
        if (parts.size < 2 || !parts[0].startsWith("ssh-")) throw failure(422, "public_key must be an OpenSSH public key line")
        if (vm.status != "running") {
            return@route Response.ok(buildJsonObject {
                put("status", "error")
                put("message", "VM is not running")
                put("vm_name", vm.name)
            })
        }
        val label = req.fields["label"].orEmpty()
        synchronized(vm) {
            if (vm.registeredKeys.none { it.endsWith(" $publicKey") }) {
                vm.registeredKeys.add("$label $publicKey")
                vm.authorizedKeys?.appendText(publicKey + "\n")
            }
        }
        Response.ok(buildJsonObject {
            put("status", "success")
            put("vm_name", vm.name)
            put("ssh_username", vm.sshUser)
            put("public_ip", vm.publicIp)
            put("fingerprint", parts[1].take(16))
            put("result", "added")
        })
    }
    server.route("POST", "/api/openclaw/vm/ssh_key") { req ->
        val vm = vmFor(req)
        Response.ok(buildJsonObject {
            put("status", if (vm.privateKeyPem.isBlank()) "error" else "success")
            if (vm.privateKeyPem.isBlank()) put("message", "no key held for this VM")
            put("ssh_private_key", vm.privateKeyPem)
            put("ssh_username", vm.sshUser)
            put("public_ip", vm.publicIp)
        })
    }
    server.route("POST", "/api/genspark_desktop/token/create") { req ->
        val account = req.requireAccount()
        val forceNew = ((req.json() as? JsonObject)?.get("force_new") as? JsonPrimitive)?.booleanOrNull ?: false
        val token = synchronized(account) {
            val held = account.data["gsk_token"] as String?
            if (held == null || forceNew) ("gsk-" + ApiServer.token()).also { account.data["gsk_token"] = it } else held
        }
        Response.ok(buildJsonObject {
            put("status", "ok")
            put("data", buildJsonObject { put("gskToken", token) })
        })
    }
}
