/*
 * Five parser states; declaration order fixes each state's ordinal.
 */
package app.tmux;

public enum ParserState {
    SCAN,
    ESC_SEEN,
    PREFIX,
    PAYLOAD,
    PAYLOAD_ESC;


    ParserState() {
    }
}
