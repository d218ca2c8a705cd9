/*
 * Adapts VideoAtyRecord to BaseActivity.OnBackListener by keeping one activity reference and
 * forwarding each onBackLister call to the static VideoAtyRecord._lambda$onCreate$0 with that
 * activity.
 */
package com.obdevo.app.ui.activity;

import com.garraro.Jbase.BaseActivity;

final class VideoAtyRecordBackListener implements BaseActivity.OnBackListener {
  private final VideoAtyRecord videoAtyRecord;

  private VideoAtyRecordBackListener(VideoAtyRecord videoAtyRecord) {
    this.videoAtyRecord = videoAtyRecord;
  }

  public static BaseActivity.OnBackListener lambdaFactory$(VideoAtyRecord videoAtyRecord) {
    return new VideoAtyRecordBackListener(videoAtyRecord);
  }

  @Override
  public void onBackLister() {
    VideoAtyRecord._lambda$onCreate$0(videoAtyRecord);
  }
}
