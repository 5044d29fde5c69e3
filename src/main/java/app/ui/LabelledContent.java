package app.ui;

import androidx.compose.foundation.layout.c_2;
import H0.Modifier;
import func.types.Function2;
import g4.Unit;

/**
 * Draws source with label and token on every composition pass that is not skipped, using a
 * modifier fixed at 20.
 */
public final class LabelledContent implements Function2 {
    public final String label;
    public final U0.e_2 source;
    public final long token;

    public LabelledContent(U0.e_2 vector, String label, long token) {
        this.source = vector;
        this.label = label;
        this.token = token;
    }

    @Override // func.types.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        v0.o_2 composer = (v0.o_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        // When the low two bits of changed equal 2 and B() holds, drawing is skipped for this
        // pass.
        if ((changed & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            Modifier m = c_2.m(H0.n_2.a, 20);
            r0.j0_2.a(this.source, this.label, m, this.token, composer, 384, 0);
        }
        return Unit.INSTANCE;
    }
}
