/*
 * Interface extending g4.e_2 with one method, l, that takes four Object arguments and returns an
 * Object.
 */
package u4;

public interface g_2 extends g4.e_2 {
    Object l(Object first, Object second, Object third, Object fourth);
}
