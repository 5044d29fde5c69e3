// Stand-in for the mesh engine's gomobile bindings: the parts of a multipart LocalAPI call, named
// by UserspaceApplication; the app sends none.
package alronex;

public interface FileParts {
}
