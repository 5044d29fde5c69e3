/*
 * Static helpers for reading stored session records. COLUMN_NAMES lists the record's column names.
 * Three converters turn a JSON element into a Boolean, a Long or a String, and return null when
 * the element is not a D_2 or lacks the form that converter needs. The class is abstract and has
 * only static members, so it is used without an instance.
 */
package tmux;

import D4.u_2;

import U4.D_2;
import U4.m_2;
import kotlinx.serialization.json.JsonElementKt;

import app.collections.C_2;

import java.util.Set;

public abstract class RecordValues {

    /** Column names of a stored session record. */
    public static final Set COLUMN_NAMES = C_2.L0(new String[]{
        "id",
        "name",
        "tmux_name",
        "host_id",
        "cwd",
        "startup_command",
        "launch_claude",
        "launch_opencode",
        "launch_gencode",
        "launch_codex",
        "launch_pi",
        "gsk_auth",
        "inject_tmux_config",
        "background_subagents",
        "auto_approve_permissions",
        "gencode_beta",
        "gencode_pure_async",
        "created_at",
        "updated_at",
        "extras"
    });

    /** Boolean value of a non-string primitive, else null. */
    public static final Boolean asBoolean(m_2 jsonElement) {
        D_2 jsonPrimitive = jsonElement instanceof D_2
            ? (D_2)jsonElement
            : null;
        if (jsonPrimitive != null) {
            // Only a primitive whose h() is false reaches JsonElementKt.f; one whose h() is true
            // yields null, just like a non-primitive.
            D_2 jsonPrimitive2 = jsonPrimitive.h() ? null : jsonPrimitive;
            if (jsonPrimitive2 != null) {
                return JsonElementKt.f(jsonPrimitive2);
            }
        }
        return null;
    }

    /** Long value of a non-string primitive, truncating a decimal number; else null. */
    public static final Long asLong(m_2 jsonElement) {
        D_2 jsonPrimitive = jsonElement instanceof D_2
            ? (D_2)jsonElement
            : null;
        if (jsonPrimitive == null) {
            return null;
        }
        D_2 jsonPrimitive2 = jsonPrimitive.h() ? null : jsonPrimitive;
        if (jsonPrimitive2 == null) {
            return null;
        }
        // Tried first; only when it gives null is the content parsed by u_2.v0 as a fallback.
        Long l = JsonElementKt.m(jsonPrimitive2);
        if (l != null) {
            return l;
        }
        Double number = u_2.v0(jsonPrimitive2.c());
        if (number != null) {
            // The cast truncates toward zero, so 3.9 gives 3 and -3.9 gives -3; by Java's rules
            // NaN becomes 0 and values beyond the long range clamp to Long.MIN_VALUE or
            // Long.MAX_VALUE.
            return Long.valueOf((long)(double)number);
        }
        return null;
    }

    /** Content of a string primitive, else null. */
    public static final String asString(m_2 jsonElement) {
        D_2 jsonPrimitive = jsonElement instanceof D_2
            ? (D_2)jsonElement
            : null;
        if (jsonPrimitive != null) {
            // This is the opposite test to asBoolean and asLong: here only a primitive whose h()
            // is true is returned.
            D_2 jsonPrimitive2 = jsonPrimitive.h() ? jsonPrimitive : null;
            if (jsonPrimitive2 != null) {
                return jsonPrimitive2.c();
            }
        }
        return null;
    }
}
