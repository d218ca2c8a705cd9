// Stand-in for the Gensee SDK's GenseeLog: only the diagnosis report the settings screen sends.
// There is no log server here, so every report is accepted.
package com.gensee.utils;

import android.content.Context;

import com.gensee.common.ServiceType;

import java.util.Collections;
import java.util.List;

public class GenseeLog {

    /**
     * Sends a diagnosis report for the site at domain and returns the server's answers, one per
     * report sent. Blocks, so callers run it off the main thread.
     */
    public static List<ReportResult> reportDiagonse(Context context, String domain, ServiceType serviceType,
                                                    String desc, boolean option) {
        return Collections.singletonList(new ReportResult("<result>ok</result>"));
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
