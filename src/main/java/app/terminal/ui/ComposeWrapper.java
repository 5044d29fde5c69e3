/*
 * Packs the arguments of one of three composable calls into a Function2, so the call can be
 * replayed later with a Composer. Each constructor stores its arguments in the shared fields and
 * sets kind. invoke switches on kind, casts the fields back to their types, and calls hostItem,
 * bottomSheet or tabItem with the given Composer. The second invoke argument is unboxed but its
 * value is never used.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.WidgetTabEntry;
import android.content.Context;
import app.vault.crypto.VaultRotator;
import app.widget.WidgetTabsKt;
import kotlin.Unit;
import sheets.BottomSheetComponents;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import v0.d_2;

/** Restart lambdas that re-invoke the host item, bottom sheet or widget tab composable with updated changed flags. */
public final class ComposeWrapper implements Function2 {
    /**
     * Only the constructors set this: 0 for the host item, 1 for the bottom sheet and 2 for the
     * widget tab. The other fields change meaning with it.
     */
    public final int kind;
    public final Object payload;
    public final int position;
    public final Object target;
    public final int changedFlags;
    public final boolean enabled;

    public ComposeWrapper(int i, int bits, String str, Function0 function0, boolean isEnabled) {
        this.kind = 0;
        this.target = str;
        this.position = i;
        this.enabled = isEnabled;
        this.payload = function0;
        this.changedFlags = bits;
    }

    /**
     * For kind 1, position stores the changed flags and changedFlags stores the defaults. invoke
     * reads them back in that same crossed order, so any edit must keep both sides in step.
     */
    public ComposeWrapper(VaultRotator signature, boolean isEnabled, Function0 function0, int changed, int defaults) {
        this.kind = 1;
        this.target = signature;
        this.enabled = isEnabled;
        this.payload = function0;
        this.position = changed;
        this.changedFlags = defaults;
    }

    public ComposeWrapper(Context context, WidgetTabEntry tab, int nearbyColor, boolean activeMaterialFg, int inactiveMaterialFg) {
        this.kind = 2;
        this.target = context;
        this.payload = tab;
        this.position = nearbyColor;
        this.enabled = activeMaterialFg;
        this.changedFlags = inactiveMaterialFg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2;
        int flags;
        String str;
        boolean isEnabled;
        Function0 function0;
        WidgetTabEntry widgetTabEntry;
        Context context;
        int index;
        switch (this.kind) {
            case 0: {
                composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // Bit 0 is set before the stored flags go through d_2.d0. A stored 6 becomes 7,
                // and a stored 7 stays 7.
                flags = d_2.d0(this.changedFlags | 1);
                str = (String) this.target;
                index = this.position;
                boolean hostEnabled = this.enabled;
                function0 = (Function0) this.payload;
                HostViewsKt.hostItem(str, index, hostEnabled, function0, composer2, flags);
                break;
            }
            case 1: {
                composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                flags = d_2.d0(this.position | 1);
                int defaults = this.changedFlags;
                function0 = (Function0) this.payload;
                isEnabled = this.enabled;
                VaultRotator vaultRotator = (VaultRotator) this.target;
                BottomSheetComponents.bottomSheet(vaultRotator, isEnabled, function0, composer2, flags, defaults);
                break;
            }
            // Reached for kind 2, the only other value a constructor sets.
            default: {
                composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                flags = d_2.d0(this.changedFlags | 1);
                context = (Context) this.target;
                widgetTabEntry = (WidgetTabEntry) this.payload;
                index = this.position;
                boolean tabEnabled = this.enabled;
                WidgetTabsKt.tabItem(context, widgetTabEntry, index, tabEnabled, composer2, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
