package app.ui;

public final class MimeTypeAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final M.i_2 launcher;

    public MimeTypeAction(M.i_2 launcher, int i) {
        this.index = i;
        this.launcher = launcher;
    }

@Override
public final Object a() {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    switch (this.index) {
    case 0:
        String[] firstMimeTypes = new String[]{"*/*"};
        this.launcher.t0(firstMimeTypes);
        return unit;

    default:
        String[] secondMimeTypes = new String[]{"*/*"};
        this.launcher.t0(secondMimeTypes);
        return unit;
    }
}
}
