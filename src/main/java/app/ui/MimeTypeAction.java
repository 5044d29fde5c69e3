package app.ui;

public final class MimeTypeAction implements u4.a_2 {
    public final int index;
    public final M.i_2 launcher;

    public MimeTypeAction(M.i_2 launcher, int i) {
        this.index = i;
        this.launcher = launcher;
    }

@Override
public final Object a() {
    g4.z_2 unit = g4.z_2.a;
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
