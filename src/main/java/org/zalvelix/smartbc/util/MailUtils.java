package org.zalvelix.smartbc.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.provider.ExposeFileProvider;

import ru.sbcs.prodom.R;

/**
 * Mail to support with the device log attached. The log file lives until the mail app returns.
 */
public class MailUtils {

    /**
     * Request code the calling fragment's onActivityResult removes the log file for.
     */
    private static final int REQUEST_CODE_SUBMIT_LOG = 100;

    public static void composeEmail(Fragment fragment) {
        Context context = fragment.getContext();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, SystemInformationUtils.USER_AGENT_SYSTEM_INFORMATION);
        try {
            File logFile = getLogFile(context);
            FileWriter writer = new FileWriter(logFile);
            try {
                writer.write(Log.getLogString());
            } finally {
                writer.close();
            }
            intent.putExtra(Intent.EXTRA_STREAM, ExposeFileProvider.getUriForFile(context, logFile))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IOException e) {
            // The mail is still composed, without the log.
            Log.ec("Failed to attach log", e);
        }
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_SUBMIT_LOG);
    }

    public static void removeLogFile(Context context) {
        getLogFile(context).delete();
    }

    private static File getLogFile(Context context) {
        return new File(context.getExternalCacheDir(), "log.txt");
    }
}
