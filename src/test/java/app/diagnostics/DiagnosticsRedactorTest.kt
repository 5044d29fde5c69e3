package app.diagnostics

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class DiagnosticsRedactorTest {

    @Test
    fun redactsSensitiveKeysAndSecretsInText() {
        val crash = Json.parseToJsonElement(
            """
            {"kind": "jvm_uncaught", "Password": "hunter2", "body": {"x": 1}, "user_password": "kept",
             "api_level": 35, "thread_name": null,
             "log_tail": ["-----BEGIN OPENSSH PRIVATE KEY-----\nb3BlbnNzaA\n-----END OPENSSH PRIVATE KEY-----",
                          "host ssh-ed25519 AAAAC3NzaC1lZDI1 fp SHA256:q2P0abc+/=",
                          "GET https://h.example/api/x?page=2 done",
                          "auth failed token=abc123",
                          "HTTP 500 (request_id=r1): upstream said no"]}
            """,
        )
        val out = DiagnosticsRedactor.redact(crash).jsonObject

        // Keys match whole and case-blind; their whole value goes, whatever its type.
        assertEquals("<redacted>", out["Password"]!!.jsonPrimitive.content)
        assertEquals("<redacted>", out["body"]!!.jsonPrimitive.content)
        assertEquals("kept", out["user_password"]!!.jsonPrimitive.content)
        // Plain text, numbers and nulls pass unchanged.
        assertEquals(JsonPrimitive("jvm_uncaught"), out["kind"])
        assertEquals(JsonPrimitive(35), out["api_level"])
        assertEquals(JsonNull, out["thread_name"])
        assertEquals(
            listOf("<redacted>", "host <redacted> fp <redacted>", "GET <redacted> done", "auth failed <redacted>", "<redacted>"),
            out["log_tail"]!!.jsonArray.map { it.jsonPrimitive.content },
        )
    }

    @Test
    fun redactsCredentialKeysHoldingPlainStrings() {
        val fields = Json.parseToJsonElement(
            """{"access_token": "abc123", "Session_Id": "s-42", "authorization": "Bearer xyz", "cookie": "sid=1"}""",
        )
        val out = DiagnosticsRedactor.redact(fields).jsonObject

        assertEquals(listOf("<redacted>"), out.values.map { it.jsonPrimitive.content }.distinct())
    }
}
