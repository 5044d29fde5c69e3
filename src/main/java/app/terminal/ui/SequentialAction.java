package app.terminal.ui;

public final class SequentialAction implements u4.a_2 {
    public final int mode;
    public final u4.a_2 first;
    public final u4.a_2 second;

    public SequentialAction(u4.a_2 function0, u4.a_2 function02, int n) {
        this.mode = n;
        this.first = function0;
        this.second = function02;
    }

    @Override
    public final Object a() {
        // Both modes run first, then second. An exception from first means second never runs.
        switch (this.mode) {
            case 0: {
                this.first.a();
                this.second.a();
                return g4.z_2.a;
            }
            default: {
                this.first.a();
                this.second.a();
                return g4.z_2.a;
            }
        }
    }
}
