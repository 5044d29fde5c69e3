/*
 * Pairs a models string with a settings string as one immutable value, compared and hashed by both
 * fields.
 */
package app.tmux;

import A1.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class PiGskBundle {

    public final String models;
    public final String settings;

    public PiGskBundle(String models, String settings) {
        // Both strings are required and a null argument throws here, which is why hashCode calls
        // them without null checks.
        Intrinsics.checkNotNullParameter(models, "models");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.models = models;
        this.settings = settings;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PiGskBundle)) return false;
        PiGskBundle that = (PiGskBundle) o;
        if (!Intrinsics.areEqual(this.models, that.models)) return false;
        if (!Intrinsics.areEqual(this.settings, that.settings)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: models 'a' and settings 'b' give 97 * 31 + 98 = 3105.
        int result = this.models.hashCode() * 31;
        result = result + this.settings.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder("PiGskBundle(models=");
        sb.append(models);
        sb.append(", settings=");
        return RememberValue.m(sb, settings, ")");
    }

}
