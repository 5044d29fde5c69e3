/*
 * Runs one of two no-argument callbacks chosen by a case number: case 0 opens a finished download
 * in an external viewer, and any other case stores a recent entry's position in a list into a
 * state holder. Each branch reads its three captured objects by position and casts them, so
 * callers must pass them in the order that case expects.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.downloads.DoneState;
import app.downloads.DownloadTask;
import app.downloads.TransferDirection;
import app.terminal.ui.HostViewsKt;
import app.terminal.ui.RecentEntry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public final class OpenDownloadTask implements kotlin.jvm.functions.Function0 {
    /**
     * 0 opens the download; any other value takes the list-index branch.
     */
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    public OpenDownloadTask(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (this.caseId) {
            case 0: {
                DownloadTask downloadTask = (DownloadTask) obj3;
                // Only completed downloads are opened; uploads, unfinished tasks and a null
                // location return Unit with no effect.
                if (downloadTask.direction == TransferDirection.Download && (downloadTask.state instanceof DoneState)) {
                    String str = downloadTask.location;
                    if (str != null) {
                        // read for its class-initialisation side effect
                        SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
                        String str2 = downloadTask.mimeType;
                        long j = downloadTask.id;
                        Context context = (Context) obj2;
                        String str3 = (String) obj;
                        try {
                            // content URIs are used as they are, file paths go through the FileProvider
                            Uri parse = D4.v_2.E0(false, str, "content://") ? Uri.parse(str) : FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(str));
                            // A mime type for which D4.o_2.R0 returns true falls back to
                            // application/octet-stream.
                            String type = D4.o_2.R0(str2) ? "application/octet-stream" : str2;
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(parse, type);
                            intent.addFlags(268435456);
                            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the viewer read
                            // the URI; 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the
                            // Context is not an activity.
                            intent.addFlags(1);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException unused) {
                            Log.w("Terminal.Downloads.UI", "openLocation no_viewer id:" + j + " mime:" + str2);
                            Toast.makeText(context, str3, 0).show();
                        } catch (IllegalArgumentException e) {
                            Log.w("Terminal.Downloads.UI", "openLocation bad_path id:" + j + " error:" + e.getMessage());
                            Toast.makeText(context, str3, 0).show();
                        } catch (SecurityException e3) {
                            Log.w("Terminal.Downloads.UI", "openLocation security_denied id:" + j + " error:" + e3.getMessage());
                            Toast.makeText(context, str3, 0).show();
                        }
                    }
                }
                return unit;
            }
            default: {
                List list = (List) obj3;
                RecentEntry recentEntry = (RecentEntry) obj2;
                // indexOf compares with equals and yields -1 when the entry is absent, and that -1
                // is stored too.
                Integer numValueOf = list.indexOf(recentEntry);
                // read for its class-initialisation side effect
                float iconSize = HostViewsKt.iconSize;
                ((v0.V_2) obj).setValue(numValueOf);
                return unit;
            }
        }
    }
}
