/*
 * Function2 built on v4.h_2, where variant picks what a call does. Variants 0 and 1 forward two
 * Strings to setNoteColorName on a UserSettings receiver; variant 2 computes a flag for a serial
 * descriptor element; any other value passes both arguments to g1.t_2.h. The receiver is read
 * through the inherited field b, so its runtime type must match the variant.
 */
package app.terminal.ui;

import app.terminal.storage.UserSettings;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument function reference; {@code variant} selects what a call does.
 */
public final class NoteColorAdapter extends v4.h_2 implements Function2 {

    public final int variant;

    /**
     * Passes arity, flags, owner, receiver, name and signature on in the superclass's order, which
     * differs from this constructor's own parameter order.
     */
    public NoteColorAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, flags, owner, receiver, name, signature);
        this.variant = variant;
    }

    /**
     * Reference to setNoteColorName with arity 2 and flags 0. Only variants 0 and 1 fit this
     * receiver, because the other variants cast it to different types.
     */
    public NoteColorAdapter(UserSettings receiver, int variant) {
        super(2, 0, UserSettings.class, receiver, "setNoteColorName", "setNoteColorName(Ljava/lang/String;Ljava/lang/String;)V");
        this.variant = variant;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (variant) {
            case 0: {
                String color = (String) a;
                String name = (String) b;
                ((UserSettings) this.b).setNoteColorName(color, name);
                return Unit.INSTANCE;
            }
            case 1: {
                String color = (String) a;
                String name = (String) b;
                ((UserSettings) this.b).setNoteColorName(color, name);
                return Unit.INSTANCE;
            }
            case 2: {
                SerialDescriptor descriptor = (SerialDescriptor) a;
                int index = ((Number) b).intValue();
                V4.k_2 marker = (V4.k_2) this.b;
                boolean absentNullable;
                // True only when l(index) is false and the descriptor from k(index) reports i() as
                // true. The result is stored in the receiver's field b and also returned, boxed as
                // a Boolean.
                if (!descriptor.l(index) && descriptor.k(index).i()) {
                    absentNullable = true;
                } else {
                    absentNullable = false;
                }
                marker.b = absentNullable;
                return absentNullable;
            }
            default: {
                M0.b_2 first = (M0.b_2) a;
                N0.d_2 second = (N0.d_2) b;
                return g1.t_2.h((g1.t_2) this.b, first, second);
            }
        }
    }
}
