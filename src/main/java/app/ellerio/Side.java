/*
 * Enum with exactly two constants, LEFT and RIGHT.
 */
package app.ellerio;

public enum Side {
    LEFT,
    RIGHT
}
