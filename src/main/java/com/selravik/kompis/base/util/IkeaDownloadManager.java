package com.selravik.kompis.base.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import timber.log.Timber;

/**
 * Downloads files, such as PDF documents, to the public Downloads folder through the system
 * download manager, which shows the progress as a notification.
 */
public final class IkeaDownloadManager {

    private IkeaDownloadManager() {
    }

    public static void requestDownload(final Context context, final String url) {
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null || url == null) {
            Timber.w("Download not possible: %s", url);
            return;
        }
        final Uri uri = Uri.parse(url);
        final String fileName = uri.getLastPathSegment();
        final DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager.enqueue(request);
    }
}
