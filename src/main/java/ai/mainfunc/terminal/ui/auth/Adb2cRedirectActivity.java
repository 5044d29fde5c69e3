/*
 * Receives the sign-in redirect and hands its URI to Adb2cAuthActivity, then closes itself. With
 * these flags an existing Adb2cAuthActivity on top of the task is reused and gets the URI through
 * onNewIntent; a null incoming intent or URI sends no data, which that activity treats as a
 * cancelled sign-in.
 */
package ai.mainfunc.terminal.ui.auth;

import androidx.activity.ComponentActivity;

import android.content.Intent;
import android.os.Bundle;

public final class Adb2cRedirectActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(this, Adb2cAuthActivity.class);
        Intent intent2 = getIntent();
        intent.setData(intent2 != null ? intent2.getData() : null);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(603979776);
        startActivity(intent);
        finish();
    }
}
