// Stand-in for the mesh engine's gomobile bindings: one LocalAPI reply (status code and body).
package alronex;

public interface LocalAPIResponse {
    long statusCode();

    byte[] bodyBytes() throws Exception;
}
