/*
 * Finds and caches the current process name. On API 28 and later it asks Application; on earlier
 * versions it reads the first line of /proc/<pid>/cmdline. The pid and the name are kept in static
 * fields, so once a name is found, later calls return it without touching the file.
 */
package app.sdk;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;

public final class ProcessNameUtil {
    @Nullable
    public static String processName;
    /**
     * Zero means the pid has not been fetched yet.
     */
    public static int pid;

    public static String getProcessName() {
        // The cache test is on null, so a lookup that produced null is retried on the next call.
        if (ProcessNameUtil.processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                ProcessNameUtil.processName = Application.getProcessName();
            } else {
                int myPid = ProcessNameUtil.pid;
                if (myPid == 0) {
                    myPid = android.os.Process.myPid();
                    ProcessNameUtil.pid = myPid;
                }
                String trim = null;
                if (myPid > 0) {
                    BufferedReader reader = null;
                    try {
                        String path = "/proc/" + myPid + "/cmdline";
                        // Disk reads are allowed only while the reader is opened; the earlier
                        // policy is restored in the finally block even if opening throws.
                        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                        try {
                            reader = new BufferedReader(new io.sentry.instrumentation.file.l(new io.sentry.instrumentation.file.g(io.sentry.instrumentation.file.g.b(new File(path), null))));
                        } finally {
                            StrictMode.setThreadPolicy(policy);
                        }
                        // Only the first line is read; it goes through a null check before being
                        // trimmed.
                        String line = reader.readLine();
                        Checks.checkNotNull(line);
                        trim = line.trim();
                    } catch (IOException ex) {
                        // an unreadable cmdline leaves the name unset
                    } finally {
                        // The reader is closed whether the read succeeded or an IOException was
                        // caught.
                        Closeables.closeQuietly(reader);
                    }
                }
                ProcessNameUtil.processName = trim;
            }
        }
        return ProcessNameUtil.processName;
    }
}
