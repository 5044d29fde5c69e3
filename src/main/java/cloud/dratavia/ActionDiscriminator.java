/*
 * Supplies a runtime instance of the JsonClassDiscriminator annotation whose discriminator is
 * always "action", for code that needs the annotation object rather than the annotation on a
 * class.
 */
package cloud.dratavia;

import java.lang.annotation.Annotation;

import kotlinx.serialization.json.JsonClassDiscriminator;

/**
 * Instance of {@code @JsonClassDiscriminator("action")}.
 */
public final class ActionDiscriminator implements JsonClassDiscriminator {
    @Override public String discriminator() {
        return "action";
    }
    @Override public Class<? extends Annotation> annotationType() {
        return JsonClassDiscriminator.class;
    }
    @Override public boolean equals(Object o) {
        if (!(o instanceof JsonClassDiscriminator)) return false;
        // Compares only the discriminator, so any JsonClassDiscriminator instance with "action",
        // including a real annotation proxy, counts as equal.
        return discriminator().equals(((JsonClassDiscriminator) o).discriminator());
    }
    @Override public int hashCode() {
        return -2128643758;
    }
    @Override public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=action)";
    }
}
