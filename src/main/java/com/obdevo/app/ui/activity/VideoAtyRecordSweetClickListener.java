/*
 * Holds one VideoAtyRecord and, as a SweetDialog.OnSweetClick, passes each click to the static
 * VideoAtyRecord._lambda$showtitleDialog$3 together with the dialog that raised it; instances come
 * only from lambdaFactory$, since the constructor is private.
 */
package com.obdevo.app.ui.activity;

import com.obdevo.app.utils.SweetDialog;

final class VideoAtyRecordSweetClickListener implements SweetDialog.OnSweetClick {
  private final VideoAtyRecord videoAtyRecord;

  private VideoAtyRecordSweetClickListener(VideoAtyRecord videoAtyRecord) {
    this.videoAtyRecord = videoAtyRecord;
  }

  public static SweetDialog.OnSweetClick lambdaFactory$(VideoAtyRecord videoAtyRecord) {
    return new VideoAtyRecordSweetClickListener(videoAtyRecord);
  }

  @Override
  public void onClick(SweetDialog sweetDialog) {
    VideoAtyRecord._lambda$showtitleDialog$3(videoAtyRecord, sweetDialog);
  }
}
