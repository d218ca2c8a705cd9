/*
 * Wraps a VideoAty as a View.OnClickListener. Each click forwards the activity and the clicked
 * view to VideoAty._lambda$onCreate$1.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

final class VideoAtyOnClickListener implements View.OnClickListener {
  private final VideoAty activity;

  private VideoAtyOnClickListener(VideoAty activity) {
    this.activity = activity;
  }

  public static View.OnClickListener lambdaFactory$(VideoAty activity) {
    return new VideoAtyOnClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    VideoAty._lambda$onCreate$1(activity, view);
  }
}
