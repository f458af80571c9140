/*
 * Listener for a download's start, cancel, success, failure and progress events.
 */
package app.upgrade;

public interface DownloadCallback {
    void onStart();
    void onCancel();
    void onSuccess();
    void onFail();
    void onProgress(int progress, long totalSize);
}
