/*
 * Sets a graphics layer's scale, alpha and transform origin, either from press state or from
 * animated values. When $enabled is false, both scale axes follow $scaleState and alpha follows
 * $alphaState. When it is true, the layer jumps between pressed (scale 1, alpha 1) and released
 * (scale 0.8, alpha 0).
 */
package ui.widgets;

import W.AnimatedFloat;
import W.InteractionState;
import O0.GraphicsScope;
import O0.TransformOrigin;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import v4.LambdaBase;

public final class ScaleAlphaBlock extends LambdaBase implements Function1 {
    public final MutableState $transformOrigin;
    public final boolean $enabled;
    public final AnimatedFloat $scaleState;
    public final AnimatedFloat $alphaState;
    public final InteractionState $state;


    public ScaleAlphaBlock(boolean z, InteractionState interactionState, MutableState mutableState, AnimatedFloat animatedFloat, AnimatedFloat animatedFloat2) {
        super(1);
        this.$enabled = z;
        this.$state = interactionState;
        this.$transformOrigin = mutableState;
        this.$scaleState = animatedFloat;
        this.$alphaState = animatedFloat2;
    }

    @Override
    public final Object invoke(Object obj) {
        float f;
        GraphicsScope graphicsScope = (GraphicsScope) obj;
        InteractionState interactionState = this.$state;
        float f3 = 0.8f;
        AnimatedFloat animatedFloat = this.$scaleState;
        // scaleX and scaleY use the same rule written in two forms, so changing the released scale
        // of 0.8 or the pressed scale of 1 means editing both this line and the branch below.
        graphicsScope.setScaleX(!this.$enabled ? ((Number) animatedFloat.value.getValue()).floatValue() : ((Boolean) interactionState.pressed.getValue()).booleanValue() ? 1.0f : 0.8f);
        if (!this.$enabled) {
            f3 = ((Number) animatedFloat.value.getValue()).floatValue();
        } else if (((Boolean) interactionState.pressed.getValue()).booleanValue()) {
            f3 = 1.0f;
        }
        graphicsScope.setScaleY(f3);
        if (!this.$enabled) {
            f = ((Number) this.$alphaState.value.getValue()).floatValue();
        } else if (((Boolean) interactionState.pressed.getValue()).booleanValue()) {
            f = 1.0f;
        } else {
            f = 0.0f;
        }
        graphicsScope.setAlpha(f);
        // The transform origin is read from its state on every run, so scaling pivots around the
        // latest stored origin.
        graphicsScope.setTransformOrigin(((TransformOrigin) this.$transformOrigin.getValue()).packedValue);
        return (Unit) Unit.INSTANCE;
    }
}
