/*
 * Holds slots I$0, I$1, L$0 to L$2, result and label for TerminalAdapter.sendCommand. p records
 * the value it receives and calls sendCommand(null, this).
 */
package app.terminal;

public final class SessionResumeState extends n4.c_2 {
    public int I$0;
    public int I$1;
    public Object L$0;
    public Object L$1;
    public O4.c_2 L$2;
    public Object result;
    public int label;
    public final /* synthetic */ TerminalAdapter this$0;

    public SessionResumeState(TerminalAdapter terminalAdapter, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = terminalAdapter;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves label's low bits as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendCommand(null, this);
    }
}
