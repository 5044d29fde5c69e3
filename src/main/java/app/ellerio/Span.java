/*
 * Cell index range; UrlPatterns reads both start and end as inclusive.
 */
package app.ellerio;

public final class Span {

    public final int start;

    public final int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
