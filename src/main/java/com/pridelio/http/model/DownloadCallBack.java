/*
 * Receives progress updates, then either the saved File or the exception that ended the download.
 */
package com.pridelio.http.model;

import java.io.File;

public interface DownloadCallBack {

    void onProgress(long current, long total, int progress, boolean isFinish);

    void onSuccess(File file);

    void onFailure(Exception e);
}
