/*
 * Queues a batch of file downloads with FileDownloader into a subfolder of Config.PATH_CONTENT and
 * reports how the batch ends through one OnSelectionListener. The two public builders turn API
 * models into parallel URL and file-name lists and pass them to startDownload, which resets the
 * shared static counter, listener and callback, so only one batch is tracked at a time. Each
 * completed file sends a local FILE_DOWNLOADED broadcast and counts down; reaching zero calls
 * onSelected(false), while a task error calls onSelected(true).
 */
package com.renleno.dpplus.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.constant.Action;
import com.renleno.dpplus.data.model.ApiBackground;
import com.renleno.dpplus.data.model.ApiFrame;
import com.renleno.dpplus.listener.OnSelectionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtil {

    /**
     * Gets true on a task error and false once the count of pending files reaches zero; each new
     * batch replaces it.
     */
    private static OnSelectionListener<Boolean> sOnSelectedListener;
    /**
     * Marks the current batch: callbacks from tasks that hold an older listener return at once.
     */
    private static FileDownloadListener sDownloadListener;
    /**
     * Files still to finish in the current batch: set to the URL count, then lowered for each
     * skipped name and each completion.
     */
    private static int sDownloads;

    public static boolean startDownloadBacks(Context ctx, List<ApiBackground> backs, OnSelectionListener<Boolean> onSelectedListener) {
        sOnSelectedListener = onSelectedListener;

        List<String> urls = new ArrayList<>();
        List<String> filenames = new ArrayList<>();

        // The URL is the file path joined to the file name with no separator added, and the name
        // alone becomes the local file name.
        for (ApiBackground back : backs) {
            urls.add(back.getFile_path() + back.getBackground_file());
            filenames.add(back.getBackground_file());
        }

        return startDownload(ctx, Config.FOLDER_BACK, filenames, urls);
    }

    public static boolean startDownloadFrames(Context ctx, List<ApiFrame> frames, OnSelectionListener<Boolean> onSelectedListener) {
        sOnSelectedListener = onSelectedListener;

        List<String> urls = new ArrayList<>();
        List<String> filenames = new ArrayList<>();

        // Three entries per frame in the order preview, frame, mask, so 2 frames queue 6 files.
        for (ApiFrame frame : frames) {
            urls.add(frame.getFile_path() + frame.getPreview_file());
            urls.add(frame.getFile_path() + frame.getFrame_file());
            urls.add(frame.getFile_path() + frame.getMask_file());
            filenames.add(frame.getPreview_file());
            filenames.add(frame.getFrame_file());
            filenames.add(frame.getMask_file());
        }

        return startDownload(ctx, Config.FOLDER_FRAME, filenames, urls);
    }

    public static boolean startDownload(Context ctx, String path, List<String> filenames, List<String> urls) {
        // filenames must have at least as many entries as urls, matched by index.
        sDownloads = urls.size();
        sDownloadListener = createListener(ctx);
        File baseDir = new File(Config.PATH_CONTENT + path);

        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            String filename = filenames.get(i);

            // Canonical paths are compared, so a name such as ../x that resolves outside the base
            // folder is skipped and not counted.
            if (!isInsideDir(baseDir, new File(Config.PATH_CONTENT + path + filename))) {
                sDownloads--;
                continue;
            }

            // Tags run from 1, existing target files are fetched again, and progress callbacks are
            // turned off.
            FileDownloader.getImpl().create(url)
                    .setListener(sDownloadListener)
                    .setPath(Config.PATH_CONTENT + path + filename)
                    .setAutoRetryTimes(1)
                    .setTag(i + 1)
                    .setForceReDownload(true)
                    .setCallbackProgressTimes(0)
                    .asInQueueTask()
                    .enqueue();
        }

        // Start downloads
        FileDownloader.getImpl().start(sDownloadListener, false);
        // Always returns true. With nothing left to download the batch ends here.
        checkEndAll(ctx);
        return true;
    }

    private static boolean isInsideDir(File dir, File target) {
        try {
            String dirPath = dir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Adding the separator keeps a sibling such as /base2/file from matching the prefix of
            // /base.
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so its file is skipped.
            return false;
        }
    }

    private static FileDownloadListener createListener(Context ctx) {
        return new FileDownloadListener() {
            @Override protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != sDownloadListener) return;
            }

            @Override protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != sDownloadListener) return;
            }

            @Override protected void completed(BaseDownloadTask task) {
                // Only completion counts down; the broadcast goes out for each file before the
                // end-of-batch check.
                if (task.getListener() != sDownloadListener) return;

                sDownloads--;

                sendFileAddedBroadcast(ctx);
                checkEndAll(ctx);
            }

            @Override protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != sDownloadListener) return;
            }

            @Override protected void error(BaseDownloadTask task, Throwable e) {
                if (task.getListener() != sDownloadListener) return;

                // Reported once per failing task, right away; sDownloads is left as it is.
                reportError(ctx);
            }

            @Override protected void warn(BaseDownloadTask task) {
                if (task.getListener() != sDownloadListener) return;

                // A warning only re-checks the count without changing it.
                checkEndAll(ctx);
            }
        };
    }

    private static void sendFileAddedBroadcast(Context ctx) {
        Intent intent = new Intent(Action.FILE_DOWNLOADED);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    private static void reportError(Context ctx) {
        if (sOnSelectedListener != null) {
            sOnSelectedListener.onSelected(true);
        }
    }

    private static void checkEndAll(Context ctx) {
        if (sDownloads == 0) {
            if (sOnSelectedListener != null) {
                sOnSelectedListener.onSelected(false);
            }
        }
    }

}
