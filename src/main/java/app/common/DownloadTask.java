/*
 * Downloads an update APK in the background: one request gets the size, and a second request
 * streams the file into answer.apk in the upgrade directory while percentages are published.
 * doInBackground returns code 0 for success, 1 for failure or 3 for cancelled, and onPostExecute
 * maps that code to a DownloadCallback method on the main thread. Progress reaches the callback
 * only when it grows. Setting cancelled stops the loop at the next chunk and deletes the partial
 * file.
 */
package app.common;

import android.os.AsyncTask;

import app.upgrade.DownloadCallback;
import app.upgrade.UpgradeManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    public DownloadCallback callback;
    /**
     * Highest percentage already sent to the callback; it starts at 0, so a 0% update is never
     * forwarded.
     */
    public int lastProgress;
    /**
     * Set on the background thread from the first request and read in onProgressUpdate to report
     * the total.
     */
    public long totalSize;
    /**
     * Checked before each chunk is written, and again in the finally block to delete the partial
     * file.
     */
    public boolean cancelled = false;

    public DownloadTask(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(String... strings) {

        File file = null;
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        int ret = 1;
        try {
            String url = strings[0];

            // 建立一个新的文件存放下载的内容
            String mApkPath = UpgradeManager.getInstance().getApkDirectory();
            File apkDirFile = new File(mApkPath);
            if (!apkDirFile.exists()) {
                apkDirFile.mkdir();
            }
            // Any earlier APK is removed first, so writing from offset 0 cannot leave old trailing
            // bytes.
            file = new File(mApkPath, "/answer.apk");
            if (file.exists()) {
                file.delete();
            }

            // fetchContentLength returns 0 for a failed request, which ends the task with failure
            // code 1.
            totalSize = fetchContentLength(url);
            if (totalSize == 0) {
                return 1;
            }
            if (totalSize == 0) return 0;

            // The Range header starts at byte 0, so the whole file is requested every time.
            Request.Builder rangeBuilder = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + 0 + "-")
                    .url(url);
            Call rangeCall = new OkHttpClient().newCall(rangeBuilder.build());
            Response rangeResponse = rangeCall.execute();
            long loadedSize = 0;
            if (rangeResponse != null && rangeResponse.isSuccessful()) {
                is = rangeResponse.body().byteStream();
                randomAccessFile = new RandomAccessFile(file, "rw");
                // loadedSize is 0 here, so writing begins at the start of the file.
                randomAccessFile.seek(loadedSize);
                byte[] buff = new byte[1024];
                int length = 0;
                while ((length = is.read(buff)) != -1) {
                    // Returns 3 without writing the chunk just read; the finally block still
                    // closes both streams and deletes the file.
                    if (cancelled) {
                        return 3;
                    }
                    loadedSize += length;
                    randomAccessFile.write(buff, 0, length);
                    // 更新进度
                    int progress = (int) ((loadedSize * 100) / totalSize);
                    publishProgress(progress);

                }
                rangeResponse.body().close();
                // ret stays 1 when the response is not successful, so that case is reported as a
                // failure.
                ret = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = 1;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (cancelled && file != null) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }


    @Override
    public void onPostExecute(Integer result) {
        // Runs on the main thread with the code returned by doInBackground.
        switch (result) {
            case 0:
                callback.onSuccess();
                break;
            case 1:
                callback.onFail();
                break;
            case 2:
                callback.onStart();
                break;
            case 3:
                callback.onCancel();
                break;
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only increases are forwarded, so many small chunks give at most one callback per
        // percent.
        if (progress > lastProgress) {
            callback.onProgress(progress, totalSize);
            lastProgress = progress;
        }
    }


    /**
     * Sends a full GET, reads only the body's content length and closes the response; a non-2xx
     * reply gives 0, while OkHttp reports -1 when the length is unknown.
     */
    public final long fetchContentLength(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = new OkHttpClient().newCall(request);
        Response response = call.execute();
        if (response != null && response.isSuccessful()) {
            long contentLength = response.body().contentLength();
            response.close();
            return contentLength;
        }
        if (response != null) response.close();
        return 0;
    }

}
