/*
 * An IOException whose message reports the byte count that passed a limit, for example "too large:
 * 2097200 bytes".
 */
package app.pins;

import java.io.IOException;

public final class TooLargeException extends IOException {
    public TooLargeException(long j) {
        super("too large: " + j + " bytes");
    }
}
