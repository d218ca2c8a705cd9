/*
 * Callbacks through which a download reports progress and its outcome.
 */
package com.obdevo.app.utils.download;

public interface DownloadListener {
    void onProgress(int progress);

    void onSuccess();

    void onFailed();

    void onPaused();
    
    void onCanceled();
}
