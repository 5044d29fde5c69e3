/*
 * Starts an animation coroutine for an incoming float value. On invoke it calls begin on the
 * supplied input Scope, then launches a coroutine in the stored coroutine scope that receives the
 * animation, the incoming float and the stored offset.
 */
package app.terminal.ui;

import agent.AgentOffsetCoroutine;
import anim.Animatable;
import kotlin.Unit;
import coroutines.BuildersKt;
import coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import input.Scope;
import scopes.TaskScope;

public final class OffsetLaunchLambda implements Function2 {
    public final int kind;
    public final CoroutineScope scope;
    public final Animatable animation;
    public final float offset;

    public OffsetLaunchLambda(CoroutineScope scope, Animatable animation, float offset, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.animation = animation;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Scope scope = (Scope) obj;
        float floatValue = ((Float) obj2).floatValue();
        // Kind 0 casts the stored scope to TaskScope and runs ClampOffsetCoroutine. Any other kind
        // runs AgentOffsetCoroutine on the scope as given. Both branches call begin before
        // launching.
        switch (i) {
            case 0:
                scope.begin();
                BuildersKt.launch((TaskScope) this.scope, null, null, new ClampOffsetCoroutine(this.animation, floatValue, this.offset, null), 3);
                return Unit.INSTANCE;
            default:
                scope.begin();
                BuildersKt.launch(this.scope, null, null, new AgentOffsetCoroutine(this.animation, floatValue, this.offset, null), 3);
                return Unit.INSTANCE;
        }
    }
}
