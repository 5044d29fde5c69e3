package app.terminal.storage;

import app.ui.ResultMapper;

import U4.r_2;

public abstract class StoreJson {
    public static final r_2 json = x4.a_2.j(new ResultMapper(23));
}
