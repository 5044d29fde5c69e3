/*
 * Static one-line wrappers around Android calls that exist only on newer platform levels, covering
 * typeface weight, job scheduling, text layout and display cutout modes. Each call assumes the
 * caller has already checked the running platform level.
 */
package app.terminal.ui;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.net.NetworkRequest;
import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class CompatHelpers {
    /**
     * Per Typeface.create, weight must lie in 1..1000; the italic flag here is always false.
     */
    public static Typeface createTypeface(Typeface base, int weight) {
        return Typeface.create(base, weight, false);
    }

    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest req) {
        builder.setRequiredNetwork(req);
    }

    public static void readNetwork(JobParameters params) {
        params.getNetwork();
    }

    public static void applyLineSpacingFallbacks(StaticLayout.Builder b, boolean fallbackLineSpacing) {
        b.setUseLineSpacingFromFallbacks(fallbackLineSpacing);
    }

    public static void useShortEdgesCutout(WindowManager.LayoutParams params) {
        // SHORT_EDGES lets the window extend into a cutout on the short edges only, while
        // useAlwaysCutout allows it on every edge.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void useAlwaysCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
