/*
 * Interface extending g4.e_2 with method g, which takes a Long, Integer, String, Object and
 * Serializable and returns an Object.
 */
package u4;

import java.io.Serializable;

public interface h_2 extends g4.e_2 {
    Object g(Long longValue, Integer intValue, String text, Object value, Serializable serializable);
}
