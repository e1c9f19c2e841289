/*
 * Runs on its own thread. It builds the report URL from the device key, reads the statistics log
 * line by line into one string, and posts that string. The log is deleted only when the response
 * text is exactly "success".
 */
package com.torberio.fontsdk.request;

import android.content.Context;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.FontStatLogger;
import com.torberio.fontsdk.http.HttpRequester;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

// Uploads the collected statistics log and removes it once the server accepts it
public final class StatsReporter extends Thread {
    private Context context;
    private String reportUrl;

    public StatsReporter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        this.reportUrl = "http://collector.example/api.php?type=operate&duid=" + FontDownloadTask.getDeviceKey(this.context);
        String logPath = FontStatLogger.getLogPath();
        StringBuffer buffer = new StringBuffer();
        File logFile = new File(logPath);
        // Without a log file nothing is read or sent.
        if (logFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(logPath)));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }

                    // readLine strips line endings, so each line gets a "\n" added back, and the
                    // posted text ends with a newline unless the log is empty.
                    buffer.append(line).append("\n");
                }
            }
            catch(Exception e) {
                // A read error still lets the lines collected before it be posted.
                e.printStackTrace();
            }

            String content = buffer.toString();
            try {
                String response = new HttpRequester(this.context).postData(this.reportUrl, content);
                if ("success".equals(response)) {
                    // Any other response, or an exception while posting, leaves the log file in
                    // place.
                    logFile.delete();
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
