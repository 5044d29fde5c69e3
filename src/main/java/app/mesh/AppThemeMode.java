package app.mesh;

/**
 * State of the mesh node as MeshRepository publishes it: {@link DisabledState}, {@link StartingState},
 * {@link RunningState}, {@link FailedState} or {@link VaultLockedState}.
 */
public interface AppThemeMode {
}
