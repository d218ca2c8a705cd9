package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.database.VideoPlayDb;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.download.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Plays a courseware section's video: the file DownloadTask saved for the section when there is
 * one, else video_path, from video_progress (milliseconds). On leaving it keeps the position in
 * the section's '课件' VideoPlayDb row, where the callers resume from, and, when courseId,
 * coursewareId and sectionId are given, reports the seconds spent watching with
 * appendCoursewareRecord.
 */
public class TXMediaPlayerActivity extends BaseActivity {

    VideoView videoView;
    int videoId;
    int progress;
    /** When the screen last came to the front (elapsed realtime). */
    long resumeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txmedia_player);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("video_name"));
        videoId = intent.getIntExtra("video_id", 0);
        progress = intent.getIntExtra("video_progress", 0);
        String path = intent.getStringExtra("video_path");
        File file = DownloadTask.getFile(videoId, path);

        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(file.exists() ? file.getAbsolutePath() : path);
        // The callers' onResult is reached only with ResultOK.
        setResult(ResultOK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.seekTo(progress);
        videoView.start();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        progress = videoView.getCurrentPosition();
        videoView.pause();
        // The callers create the row before starting this screen.
        VideoPlayDb videoPlayDb = new VideoPlayDb();
        videoPlayDb.setVideoprogress(progress);
        videoPlayDb.updateAll("sectionid = ? and type = '课件'", String.valueOf(videoId));
        appendRecord((int) ((SystemClock.elapsedRealtime() - resumeTime) / 1000));
    }

    /** Adds studyLength seconds to the section's study record; the answer is not used. */
    private void appendRecord(int studyLength) {
        Intent intent = getIntent();
        if (!intent.hasExtra("courseId") || !intent.hasExtra("coursewareId") || !intent.hasExtra("sectionId"))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", intent.getIntExtra("courseId", 0));
        map.put("coursewareId", intent.getIntExtra("coursewareId", 0));
        map.put("sectionId", intent.getIntExtra("sectionId", 0));
        map.put("studyLength", studyLength);
        APP.apiService.appendCoursewareRecord(APP.token(), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void _onNext(Object o) {
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }
}
