// Stand-in for the mesh engine's gomobile bindings: the request-body stream the app hands to
// callLocalAPI (read() gives the next chunk, an empty array at the end).
package alronex;

public interface InputStream {
    byte[] read() throws Exception;

    void close() throws Exception;
}
