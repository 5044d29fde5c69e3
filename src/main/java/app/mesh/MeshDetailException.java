/*
 * Mesh error whose message is exactly the given non-null detail.
 */
package app.mesh;

import kotlin.jvm.internal.Intrinsics;

public final class MeshDetailException extends MeshException {
    public MeshDetailException(String detail) {
        super(detail);
        Intrinsics.checkNotNullParameter(detail, "detail");
    }
}
