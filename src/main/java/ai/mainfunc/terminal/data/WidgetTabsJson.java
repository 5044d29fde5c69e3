package ai.mainfunc.terminal.data;

import app.ui2.AppUiUtils;
import app.ui.ResultMapper;

import kotlinx.serialization.json.Json;

public abstract class WidgetTabsJson {

    /**
     * Built once at class load; every caller shares this instance.
     */
    public static final Json json = AppUiUtils.buildJsonConfig(new ResultMapper(29));
}
