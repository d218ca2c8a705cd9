/*
 * Holds one VideoAtyRecord and, as a View.OnClickListener, forwards every click with its view to
 * the static VideoAtyRecord._lambda$onCreate$1; instances come only from lambdaFactory$, since the
 * constructor is private.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

final class VideoAtyRecordClickListener implements View.OnClickListener {
  private final VideoAtyRecord videoAtyRecord;

  private VideoAtyRecordClickListener(VideoAtyRecord videoAtyRecord) {
    this.videoAtyRecord = videoAtyRecord;
  }

  public static View.OnClickListener lambdaFactory$(VideoAtyRecord videoAtyRecord) {
    return new VideoAtyRecordClickListener(videoAtyRecord);
  }

  @Override
  public void onClick(View v) {
    VideoAtyRecord._lambda$onCreate$1(videoAtyRecord, v);
  }
}
