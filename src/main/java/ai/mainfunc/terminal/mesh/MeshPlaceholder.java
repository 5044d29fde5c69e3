/*
 * Declares an empty final class with no members or behavior.
 */
package ai.mainfunc.terminal.mesh;

public final class MeshPlaceholder {
}
