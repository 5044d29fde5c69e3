/*
 * Copy transform for a StartupCommand that sets one boolean property to the captured flag and
 * keeps the others.
 */
package app.terminal.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingFlagUpdate implements Function1 {
    public final int variant;

    public final boolean flag;

    public SettingFlagUpdate(boolean z, int i) {
        this.variant = i;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = this.flag;
        switch (this.variant) {
            case 0:
                StartupCommand it = (StartupCommand) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Variant 0 passes the flag in the fourth property slot with mask 2031, and the
                // default variant uses the fifth slot with mask 2015. Each mask is 2047 with one
                // bit cleared.
                return StartupCommand.copy(it, null, null, null, z, null, null, null, null, null, null, 2031);
            default:
                StartupCommand it2 = (StartupCommand) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return StartupCommand.copy(it2, null, null, null, null, z, null, null, null, null, null, 2015);
        }
    }
}
