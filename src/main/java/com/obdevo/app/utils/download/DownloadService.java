/*
 * Bound service whose binder starts and cancels video downloads, each run as a DownloadTask on a
 * one-thread executor. Every task's listener writes the bean's status, and while running its
 * progress, into APP.shared under keys built from the section id. It then finds the bean with the
 * same id in the static beanList and redraws that row through
 * VideoDownloadActivity.setTextAndColor. The row uses the entries at the same index in
 * progressView and iconsView, so those lists must stay index-aligned with beanList.
 */
package com.obdevo.app.utils.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.garraro.Jutils.RecyclerView.SuperAdapter;
import com.garraro.Jutils.RecyclerView.SuperViewHolder;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.CoursewareBean;
import com.obdevo.app.ui.activity.VideoDownloadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService extends Service {

    private DownloadBinder mBinder = new DownloadBinder();
    /**
     * A single thread means a second startDownload waits in the queue until the first task
     * finishes. Being static, the pool is shared by every instance of the service.
     */
    private static ExecutorService exec = Executors.newFixedThreadPool(1);

    /**
     * Keyed by section id, as the removal in onSuccess shows. This map is a plain HashMap, so it
     * is not synchronized, and within this class only a successful download removes its entry.
     */
    public static Map<Integer, DownloadTask> tasks = new HashMap<Integer, DownloadTask>();

    /**
     * The listener loops take index i from beanList and read this list at the same i. A list
     * shorter than beanList therefore throws IndexOutOfBoundsException.
     */
    public static List<TextView> progressView = Collections.synchronizedList(new ArrayList<TextView>());
    public static List<ImageView> iconsView = Collections.synchronizedList(new ArrayList<ImageView>());
    public static List<SuperViewHolder> holdersView = Collections.synchronizedList(new ArrayList<SuperViewHolder>());
    public static List<CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean> beanList = Collections.synchronizedList(new ArrayList<CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean>());
    public static SuperAdapter superAdapter;

    public DownloadService() {
    }


    /**
     * Handed to bound clients by onBind, and it drives the downloads through the service's static
     * state.
     */
    public class DownloadBinder extends Binder {

        public void setAdapter(SuperAdapter adapter){
            superAdapter = adapter;
        }

        /**
         * Builds a listener that captures bean and attaches bean to the task so cancelDownload can
         * find its file. It then queues the task with the section URL as its argument and returns
         * the task for later cancelling.
         */
        public DownloadTask startDownload(CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean bean) {
            DownloadTask downloadTask = new DownloadTask(new DownloadListener() {
                @Override
                public void onProgress(int progress) {
                    bean.setStatus("正在下载");
                    // The progress is stored under a per-id key. onSuccess and cancelDownload
                    // remove that key, while a pause or a failure leaves it in place.
                    APP.shared.edit().putInt("下载进度_"+bean.getId(),progress).commit();
                    APP.shared.edit().putString("downloadVideo_" + bean.getId(), "正在下载").commit();
                    // A linear search that stops at the first matching id. If the bean is not in
                    // beanList, only the preferences are updated.
                    for(int i = 0;i < beanList.size();i ++){
                        if(beanList.get(i).getId() == bean.getId()){
                            beanList.get(i).setStatus(bean.getStatus()); // the listed bean too: a reopened screen has its own
                            // A null icon is passed, so only the progress text view is redrawn on
                            // each tick.
                            VideoDownloadActivity.setTextAndColor(i,bean,null, progressView.get(i));
                            break;
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    // Removes the service from the foreground state and drops its notification.
                    stopForeground(true);
                    Toast.makeText(DownloadService.this, "\"" + bean.getSectionName() + "\"下载成功.", Toast.LENGTH_SHORT).show();
                    bean.setStatus("已下载");
                    // The download is complete, so the saved progress is discarded and only the
                    // final status is kept.
                    APP.shared.edit().remove("下载进度_"+bean.getId()).commit();
                    APP.shared.edit().putString("downloadVideo_" + bean.getId(), bean.getStatus()).commit();
                    // The only removal from tasks in this class, so failed, paused or cancelled
                    // tasks keep their entry.
                    tasks.remove(bean.getId());
                    for(int i = 0;i < beanList.size();i ++){
                        if(beanList.get(i).getId() == bean.getId()){
                            beanList.get(i).setStatus(bean.getStatus());
                            VideoDownloadActivity.setTextAndColor(i,bean, iconsView.get(i), progressView.get(i));
                            break;
                        }
                    }
                }

                @Override
                public void onFailed() {
                    // Unlike onSuccess, the saved progress key is not cleared here.
                    stopForeground(true);
                    Toast.makeText(DownloadService.this, "\"" + bean.getSectionName() + "\"下载失败", Toast.LENGTH_SHORT).show();
                    bean.setStatus("下载失败");
                    APP.shared.edit().putString("downloadVideo_" + bean.getId(), bean.getStatus()).commit();
                    for(int i = 0;i < beanList.size();i ++){
                        if(beanList.get(i).getId() == bean.getId()){
                            beanList.get(i).setStatus(bean.getStatus());
                            VideoDownloadActivity.setTextAndColor(i,bean, iconsView.get(i), progressView.get(i));
                            break;
                        }
                    }
                }

                @Override
                public void onPaused() {
                    // This path does not call stopForeground, and it keeps the saved progress.
                    bean.setStatus("已暂停");
                    APP.shared.edit().putString("downloadVideo_" + bean.getId(), bean.getStatus()).commit();

                    for(int i = 0;i < beanList.size();i ++){
                        if(beanList.get(i).getId() == bean.getId()){
                            beanList.get(i).setStatus(bean.getStatus());
                            VideoDownloadActivity.setTextAndColor(i,bean, iconsView.get(i), progressView.get(i));
                            break;
                        }
                    }
                }

                @Override
                public void onCanceled() {
                    stopForeground(true);
                    bean.setStatus("未下载");
                    for(int i = 0;i < beanList.size();i ++){
                        if(beanList.get(i).getId() == bean.getId()){
                            beanList.get(i).setStatus(bean.getStatus());
                            VideoDownloadActivity.setTextAndColor(i,bean, iconsView.get(i), progressView.get(i));
                            break;
                        }
                    }
                    // The status is written after the row is redrawn. The progress key is cleared
                    // by cancelDownload rather than here.
                    APP.shared.edit().putString("downloadVideo_" + bean.getId(), bean.getStatus()).commit();
                }
            });

            downloadTask.bean = bean;
            // The URL becomes the task's execute argument, and the task runs once the pool's
            // single thread is free.
            downloadTask.executeOnExecutor(exec,bean.getSectionUrl());
            return downloadTask;
        }

        /**
         * A null task is ignored. The task is stopped first, before its partial file is deleted.
         */
        public void cancelDownload(DownloadTask loadTask) {
            if (loadTask != null) {
                loadTask.cancelDownload();
                if (loadTask.bean != null) {
                    // Remove the partially downloaded file and its saved progress
                    String videoUrl = loadTask.bean.getSectionUrl();
                    // Takes the text after the last slash, so "a/b/clip.mp4" with id 42 becomes
                    // "<root>/<subfolder>/42_clip.mp4". A URL without a slash gives lastIndexOf
                    // -1, and +1 makes it keep the whole string.
                    String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                    String directory = DownloadTask.getFileRoot(APP.APPcontext) + "/网课学习";
                    // The id prefix keeps apart two sections that share a file name.
                    File file = new File(directory + "/" + loadTask.bean.getId() + "_" + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    APP.shared.edit().remove("下载进度_"+loadTask.bean.getId()).commit();
                    // The notification id is the section id, so only this download's notification
                    // is cancelled.
                    getNotificationManager().cancel(loadTask.bean.getId());
                    stopForeground(true);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    /**
     * Tapping the notification opens VideoDownloadActivity. A progress of 0 or less shows the
     * title alone, while 1 to 100 adds "n%" text and a determinate bar out of 100.
     */
    private Notification getNotification(String title, int progress) {
        Intent intent = new Intent(this, VideoDownloadActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setContentIntent(pi);
        builder.setContentTitle(title);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        if (progress > 0) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }

        return builder.build();
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }
}
