package app.pins;

import c0.m0_2;

import g4.z_2;

import ui.widgets.m2_2;

/**
 * One class serves both variants: index 0 shows one string resource, and any other index value
 * shows the second one.
 */
public final class TextButtonContent implements u4.f_2 {
    public static final TextButtonContent defaultVariant = new TextButtonContent(0);
    public static final TextButtonContent alternateVariant = new TextButtonContent(1);
    public final int index;

    public TextButtonContent(int i) {
        this.index = i;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0:
                m0_2 buttonScope = (m0_2) obj;
                v0.o_2 composer = (v0.o_2) obj2;
                int intValue = ((Number) obj3).intValue();
                v4.j_2.e(buttonScope, "$this$TextButton");
                // The early return needs bit 4 set and bit 0 clear, and B() must also be true. For
                // example, 16 qualifies, but 17 and 0 do not.
                if ((intValue & 17) == 16 && composer.B()) {
                    composer.P();
                    return z_2.a;
                }
                m2_2.b(k1.c_2.u(2131689834, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return z_2.a;
            default:
                m0_2 buttonScope2 = (m0_2) obj;
                v0.o_2 composer2 = (v0.o_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                v4.j_2.e(buttonScope2, "$this$TextButton");
                if ((intValue2 & 17) == 16 && composer2.B()) {
                    composer2.P();
                    return z_2.a;
                }
                m2_2.b(k1.c_2.u(2131689833, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                return z_2.a;
        }
    }
}
