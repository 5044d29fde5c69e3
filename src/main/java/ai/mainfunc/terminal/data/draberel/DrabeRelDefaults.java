package ai.mainfunc.terminal.data.draberel;

import U4.Json;

import app.draberel.DrabeRelLambda;

import app.ui2.AppUiUtils;

public abstract class DrabeRelDefaults {
    /**
     * Built once when the class loads and shared by every user of this field.
     */
    public static final Json json = AppUiUtils.buildJson(new DrabeRelLambda(0));
}
