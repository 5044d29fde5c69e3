/*
 * A Map tagged with MutableIterableMarker that can also return a snapshot object.
 */
package app.collections;

import java.util.Map;

import app.markers.MutableIterableMarker;

public interface MutableMapSnapshot extends Map, MutableIterableMarker {
    Object snapshot();
}
