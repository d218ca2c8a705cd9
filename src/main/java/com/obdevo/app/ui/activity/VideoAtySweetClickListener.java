/*
 * Wraps a VideoAty as a SweetDialog.OnSweetClick. Each dialog click passes the activity and the
 * clicked dialog to VideoAty._lambda$showtitleDialog$2.
 */
package com.obdevo.app.ui.activity;

import com.obdevo.app.utils.SweetDialog;

final class VideoAtySweetClickListener implements SweetDialog.OnSweetClick {
  private final VideoAty activity;

  private VideoAtySweetClickListener(VideoAty activity) {
    this.activity = activity;
  }

  public static SweetDialog.OnSweetClick lambdaFactory$(VideoAty activity) {
    return new VideoAtySweetClickListener(activity);
  }

  @Override
  public void onClick(SweetDialog dialog) {
    VideoAty._lambda$showtitleDialog$2(activity, dialog);
  }
}
