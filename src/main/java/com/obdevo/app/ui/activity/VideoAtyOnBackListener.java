/*
 * Forwards the back callback of a given VideoAty to VideoAty._lambda$onCreate$0. Instances come
 * only from the static factory, because the constructor is private.
 */
package com.obdevo.app.ui.activity;

import com.garraro.Jbase.BaseActivity;

final class VideoAtyOnBackListener implements BaseActivity.OnBackListener {
  private final VideoAty activity;

  private VideoAtyOnBackListener(VideoAty activity) {
    this.activity = activity;
  }

  public static BaseActivity.OnBackListener lambdaFactory$(VideoAty activity) {
    return new VideoAtyOnBackListener(activity);
  }

  @Override
  public void onBackLister() {
    VideoAty._lambda$onCreate$0(activity);
  }
}
