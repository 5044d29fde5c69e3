/*
 * Mesh error whose message is the given non-null detail, thrown here for status decode failures.
 */
package app.mesh;

import kotlin.jvm.internal.Intrinsics;

public final class MeshFailureException extends MeshException {
    public MeshFailureException(String detail) {
        super(detail);
        Intrinsics.checkNotNullParameter(detail, "detail");
    }
}
