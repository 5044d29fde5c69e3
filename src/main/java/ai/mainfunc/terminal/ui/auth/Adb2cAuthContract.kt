package ai.mainfunc.terminal.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * ActivityResultContract that launches [Adb2cAuthActivity] with the sign-in URL as input and,
 * on success, turns the query parameters of the returned Intent.data URI into a map. A missing
 * parameter value becomes an empty string; any non-OK result or missing URI yields null.
 */
class Adb2cAuthContract : ActivityResultContract<String, Map<String, String>?>() {

    /**
     * The key must stay equal to EXTRA_AUTH_URL in Adb2cWebLogin, since that constant is private
     * and cannot be shared here.
     */
    override fun createIntent(context: Context, input: String): Intent =
        Intent(context, Adb2cAuthActivity::class.java).putExtra("ai.mainfunc.terminal.adb2c.AUTH_URL", input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, String>? {
        if (resultCode != Activity.RESULT_OK) return null
        val data = intent?.data ?: return null
        // A name repeated in the query keeps only its first value, because getQueryParameter
        // returns the first match.
        return data.queryParameterNames.associateWith { data.getQueryParameter(it) ?: "" }
    }
}
