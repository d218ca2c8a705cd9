package com.obdevo.app.utils.download;

import android.content.Context;
import android.os.AsyncTask;

import com.obdevo.app.APP;
import com.obdevo.app.bean.CoursewareBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one section's video (the URL is the only argument) to
 * getFileRoot/网课学习/<section id>_<last URL segment>. A paused download keeps its bytes and
 * the next task for the same section resumes from them with an HTTP Range request.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    private static final int TYPE_SUCCESS = 0, TYPE_FAILED = 1, TYPE_PAUSED = 2, TYPE_CANCELED = 3;

    /** Set by DownloadService before the task is executed. */
    public CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean bean;
    private DownloadListener listener;
    private volatile boolean isCanceled, isPaused;
    private int lastProgress = -1;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    /** A task that is never executed, only handed to cancelDownload. */
    public DownloadTask(CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean bean) {
        this.bean = bean;
    }

    @Override
    protected Integer doInBackground(String... params) {
        File file = getFile();
        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            if (isCanceled) return TYPE_CANCELED;
            if (isPaused) return TYPE_PAUSED;
            file.getParentFile().mkdirs();
            long downloaded = file.length();
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
            int code = conn.getResponseCode();
            if (code == 416) return TYPE_SUCCESS; // nothing left after the saved bytes
            if (code == HttpURLConnection.HTTP_OK) {
                downloaded = 0; // the server sends the whole file
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                return TYPE_FAILED;
            }
            int length = conn.getContentLength(); // -1 when the server does not say
            long total = length < 0 ? -1 : downloaded + length;
            in = conn.getInputStream();
            out = new RandomAccessFile(file, "rw");
            out.setLength(downloaded);
            out.seek(downloaded);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                if (isCanceled) return TYPE_CANCELED;
                if (isPaused) return TYPE_PAUSED;
                out.write(buf, 0, len);
                downloaded += len;
                if (total > 0) publishProgress((int) (downloaded * 100 / total));
            }
            return TYPE_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            return TYPE_FAILED;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) conn.disconnect();
            if (isCanceled) file.delete();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (values[0] > lastProgress) {
            lastProgress = values[0];
            listener.onProgress(lastProgress);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        switch (result) {
            case TYPE_SUCCESS:
                listener.onSuccess();
                break;
            case TYPE_FAILED:
                listener.onFailed();
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_CANCELED:
                listener.onCanceled();
                break;
        }
    }

    /** Stops the download at the next chunk; the saved bytes stay for a later resume. */
    public void stopDownload() {
        isPaused = true;
    }

    /** Stops the download and deletes its partial (or finished) file. */
    public void cancelDownload() {
        isCanceled = true;
        getFile().delete();
    }

    /** The app's external files dir when available, else its internal files dir. */
    public static String getFileRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Same path as DownloadService.cancelDownload deletes. */
    private File getFile() {
        return getFile(bean.getId(), bean.getSectionUrl());
    }

    /** Where the video of section id at videoUrl is saved (the player looks for it there). */
    public static File getFile(int id, String videoUrl) {
        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        return new File(getFileRoot(APP.APPcontext) + "/网课学习/" + id + "_" + fileName);
    }
}
