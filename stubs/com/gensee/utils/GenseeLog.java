// Stand-in for the Gensee SDK's GenseeLog: only the diagnosis report the settings screen sends.
// The log server it reports to is a folder, gensee_reports, under the app's files directory: each
// report is kept there as a file, and the answer says whether it was kept and, if not, why.
package com.gensee.utils;

import android.content.Context;

import com.gensee.common.ServiceType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GenseeLog {

    /**
     * Sends a diagnosis report for the site at domain and returns the server's answers, one per
     * report sent. Blocks, so callers run it off the main thread.
     */
    public static List<ReportResult> reportDiagonse(Context context, String domain, ServiceType serviceType,
                                                    String desc, boolean option) {
        String answer;
        if (context == null) {
            answer = "no context to report from";
        } else if (domain == null || domain.trim().isEmpty()) {
            answer = "no site domain to report to";
        } else {
            File dir = new File(context.getFilesDir(), "gensee_reports");
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
                try (Writer w = new OutputStreamWriter(new FileOutputStream(File.createTempFile("report", ".txt", dir)), "UTF-8")) {
                    w.write("domain: " + domain + "\nservice: " + serviceType + "\ndescription: " + desc
                            + "\ntime: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\n");
                }
                answer = "<result>ok</result>";
            } catch (IOException e) {
                answer = "report not kept: " + e.getMessage();
            }
        }
        return Collections.singletonList(new ReportResult(answer));
    }

    /** One answer of the report server; its text holds &lt;result&gt;ok&lt;/result&gt; on success. */
    public static class ReportResult {
        private final String notifyRet;

        public ReportResult(String notifyRet) {
            this.notifyRet = notifyRet;
        }

        public String getNotifyRet() {
            return notifyRet;
        }
    }
}
