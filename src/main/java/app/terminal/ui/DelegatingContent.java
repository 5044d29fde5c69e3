package app.terminal.ui;

import app.bottomsheet.BottomSheetComponents;
import app.vault.AbstractDecoder;

/**
 * Forwards to one of three composables chosen by kind, passing both callbacks in order. Kinds
 * other than 0 and 1 all go to the bottom sheet renderer.
 */
public final class DelegatingContent implements u4.e_2 {
    public final int kind;
    public final u4.a_2 first;
    public final u4.a_2 second;
    public final int flags;

    public DelegatingContent(u4.a_2 function0, u4.a_2 function02, int i, int i2) {
        this.kind = i2;
        this.first = function0;
        this.second = function02;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int kind = this.kind;
        ((Integer) obj2).intValue();
        v0.o_2 composer = (v0.o_2) obj;
        switch (kind) {
            case 0:
                int updateChangedFlags = v0.d_2.d0(this.flags | 1);
                AbstractDecoder.showExploreSheet(this.first, this.second, composer, updateChangedFlags);
                return g4.z_2.a;
            case 1:
                int updateChangedFlags2 = v0.d_2.d0(this.flags | 1);
                AbstractDecoder.VaultResetSection(this.first, this.second, composer, updateChangedFlags2);
                return g4.z_2.a;
            default:
                int updateChangedFlags3 = v0.d_2.d0(this.flags | 1);
                BottomSheetComponents.render(this.first, this.second, composer, updateChangedFlags3);
                return g4.z_2.a;
        }
    }
}
