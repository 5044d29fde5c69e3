/*
 * Draws one download row, using the in-progress layout for kind 0 and the completed layout for any
 * other kind. Both layouts get the same task, enabled flag and three callbacks in the same order,
 * and e ignores its second argument and returns Unit.
 */
package app.ui;

import app.downloads.DownloadTask;

public final class ScreenContentAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final DownloadTask $content;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onUpload;
    public final kotlin.jvm.functions.Function0 $onUploadFolder;
    public final kotlin.jvm.functions.Function0 $onDownload;
    public final int $$changed;

    /**
     * The last argument is the kind and the one before it the changed bits, which e sends with bit
     * 0 set, so 2 becomes 3.
     */
    public ScreenContentAction(DownloadTask content, boolean z, kotlin.jvm.functions.Function0 onUpload, kotlin.jvm.functions.Function0 onUploadFolder, kotlin.jvm.functions.Function0 onDownload, int i, int kind) {
        this.kind = kind;
        this.$content = content;
        this.$enabled = z;
        this.$onUpload = onUpload;
        this.$onUploadFolder = onUploadFolder;
        this.$onDownload = onDownload;
        this.$$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            case 0:
                DownloadScreens.progressDownloadRow(this.$content, this.$enabled, this.$onUpload, this.$onUploadFolder, this.$onDownload, $composer, v0.d_2.d0(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                DownloadScreens.completedDownloadRow(this.$content, this.$enabled, this.$onUpload, this.$onUploadFolder, this.$onDownload, $composer, v0.d_2.d0(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
