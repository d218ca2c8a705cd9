/*
 * Takes a face photo with camera 1, saves it as a 640x640 JPEG, uploads it and submits its URL for
 * a face check. surfaceCreated opens and sets up the camera and sizes the preview frame through
 * setWidthAndHeight; a tap on OK checks permissions, focuses, takes the picture, writes the file,
 * then hands it to APP.COS, whose reply leads to uploadFace and, if the face passes,
 * updateStudent. The camera, angle and path fields carry state from surface setup into the capture
 * callbacks. Failures go to the shared handler, which shows the retry button, and retry resets the
 * layout so the user can try again.
 */
package com.obdevo.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.FaceBean;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.req.UpdateStudentReq;
import com.obdevo.app.bean.req.UploadFaceReq;
import com.obdevo.app.ui.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetHeadPicActivity extends BaseActivity {
    @Bind(R.id.sv_takephoto)
    SurfaceView sv_takephoto;
    @Bind(R.id.camera_rl_ing)
    RelativeLayout camera_rl_ing;
    @Bind(R.id.rl_viewhoto)
    RelativeLayout rl_viewhoto;
    @Bind(R.id.rl_takephoto)
    RelativeLayout rl_takephoto;
    @Bind(R.id.tv_float_top)
    TextView tv_float_top;
    @Bind(R.id.tv_float_bottom)
    TextView tv_float_bottom;
    @Bind(R.id.rl_1)
    RelativeLayout rl_1;
    @Bind(R.id.rl_2)
    RelativeLayout rl_2;
    @Bind(R.id.camera_pic_remark)
    LinearLayout camera_pic_remark;
    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.tv_phone_ing)
    TextView tv_phone_ing;
    @Bind(R.id.camera_btn_backcall2)
    Button camera_btn_backcall2;//重试
    /**
     * Opened in surfaceCreated and released in surfaceDestroyed; it stays null until the surface
     * first exists.
     */
    Camera camera;
    /**
     * Rotation applied to each captured image: 90 in landscape, -90 in portrait, and 0 if the
     * orientation is neither.
     */
    int angle = 0;
    /**
     * Path of the last saved JPEG; it is set in the picture callback before the upload call, which
     * reads its extension.
     */
    String path = null;
    //Handler 处理
    public Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_phone_ing.setText("相片上传成功，即将进入下一步");
                    Message message = Message.obtain();
                    message.what = 3;
                    // The 2000 ms delay leaves the success text on screen before what 3 finishes
                    // the activity.
                    this.sendMessageDelayed(message, 2000);
                    break;
                case 3:
                    GetHeadPicActivity.this.finish();
                    break;
                case -1:
                    tv_phone_ing.setText("人脸采集失败");
                    camera_btn_backcall2.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Read from the "goMain" extra, default true; after a successful student update it decides
     * whether the main screen is started.
     */
    Boolean goMain = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_head_pic);
        ButterKnife.bind(this);
        setTitle("相片采集");
        // rl_1 is shown from the start; rl_2 is only ever hidden, by the retry case in onClicked.
        rl_1.setVisibility(View.VISIBLE);
        goMain = getIntent().getBooleanExtra("goMain", true);
        // Camera setup waits for this callback because the preview needs a created surface holder.
        sv_takephoto.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Opens camera id 1. Everything after this runs only once the surface exists, so
                // the preview has a holder to draw into. Without the camera permission or a front
                // camera the open fails, and the screen goes on without a camera.
                try {
                    camera = Camera.open(1);
                    switch (getResources().getConfiguration().orientation) { //获得设置属性
                        case Configuration.ORIENTATION_LANDSCAPE:
                            angle = 90;
                            // setDisplayOrientation turns only the preview, not the JPEG bytes,
                            // which is why angle is kept separately for the captured image.
                            camera.setDisplayOrientation(0);
                            break;
                        case Configuration.ORIENTATION_PORTRAIT:
                            angle = -90;
                            camera.setDisplayOrientation(90);
                            break;
                    }
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setPictureFormat(ImageFormat.JPEG);//设置照片格式
                    //照片质量
                    parameters.set("jpeg-quality", 100);
                    List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();// 获取所有支持的camera尺寸

                    // Sizes the preview frame from the first supported preview size and a 640x640
                    // crop, so the bands cover what falls outside the square that is later saved.
                    setWidthAndHeight(sizeList.get(0), 640, 640, rl_takephoto, tv_float_top,tv_float_bottom,camera_pic_remark);//设置高度

                    Camera.Size optimalSize = null;
                    // Tries the size APP.getOptimalPreviewSize picks for the surface's height and
                    // width; when setParameters rejects it, that size is removed and the next pick
                    // is tried, stopping at the first accepted size.
                    while (sizeList.size() > 0) {
                        optimalSize = APP.getOptimalPreviewSize(sizeList, sv_takephoto.getHeight(), sv_takephoto.getWidth());
                        try {
                            parameters.setPreviewSize(optimalSize.width, optimalSize.height);
                            camera.setParameters(parameters);
                            break;
                        } catch (Exception e) {
                            // Removing the rejected size makes the next pick differ and shrinks
                            // the list, so the loop ends.
                            sizeList.remove(optimalSize);
                            e.printStackTrace();
                        }
                    }
                    try {
                        // The holder must be attached before startPreview, or there is nothing to
                        // draw the preview into.
                        camera.setPreviewDisplay(sv_takephoto.getHolder());
                        camera.startPreview();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Releasing frees the camera when the surface goes away; a new surface runs
                // surfaceCreated and opens it again.
                if (camera != null) {
                    camera.release();
                }

            }
        });
    }

    /**
     * Keyed by view id: true once that view's top margin has been shifted, so a second call does
     * not shift it again.
     */
    Map<Integer, Boolean> autoMap = new HashMap<Integer, Boolean>();

    /**
     * Stretches first to the camera aspect at its current width. topBand and bottomBand become
     * bands covering what lies outside a width:height crop. Example: first 720 wide, size
     * 1280x720, target 640x640. stretchedHeight = 720*1280/720 = 1280 and cropHeight = 720. Each
     * band is (1280-720)/2 = 280 tall, and the top margin moves up by 280 so the crop sits where
     * first used to start.
     */
    public void setWidthAndHeight(Camera.Size bestSize, float width, float height, View first, View topBand,View bottomBand, View pic) {
        float widthPixels = bestSize.width;
        float heightPixels = bestSize.height;
        Log.i("TAG", "widthPixels = " + widthPixels + ",heightPixels = " + heightPixels);
        float firstWidth = first.getWidth();
        float firstHeight = first.getHeight();
        float stretchedHeight = firstWidth * widthPixels / heightPixels;
        float cropHeight = firstWidth * (height / width);

        // A view with no entry counts as not yet shifted.
        Boolean isAuto = autoMap.get(first.getId()) == null ? false : autoMap.get(first.getId());
        int margin = 0;
        ViewGroup.MarginLayoutParams firstParams = (ViewGroup.MarginLayoutParams) first.getLayoutParams();
        // The shift happens on the first call for a view and only when a top band is given; later
        // calls keep the current margin.
        if (!isAuto&&topBand!=null) {
            autoMap.put(first.getId(), true);
            // Dividing by -2 moves the view up by half the overflow, e.g. (1280-720)/-2 = -280.
            margin = firstParams.topMargin + (int)((stretchedHeight-cropHeight)/-2);
        } else {
            margin = firstParams.topMargin;
        }
        // The height is reset on every call, even when the margin is left alone.
        firstParams.height = (int) stretchedHeight;
        firstParams.setMargins(firstParams.leftMargin, margin, firstParams.rightMargin, firstParams.bottomMargin);
        first.setLayoutParams(firstParams);

        if (pic != null) {
            ViewGroup.MarginLayoutParams picParams = (ViewGroup.MarginLayoutParams) pic.getLayoutParams();
            // isAuto was read before the map was updated, so on that same first call pic is
            // shifted by the same amount, provided a bottom band is given.
            if (!isAuto&&bottomBand!=null) {
                margin = picParams.topMargin + (int)((stretchedHeight-cropHeight)/-2);
            } else {
                margin = picParams.topMargin;
            }
            picParams.setMargins(picParams.leftMargin, margin, picParams.rightMargin, picParams.bottomMargin);
            pic.setLayoutParams(picParams);
        }

        if (topBand != null) {
            ViewGroup.LayoutParams topParams = topBand.getLayoutParams();
            // The int cast truncates, so an overflow of 561 gives bands of 280 each.
            topParams.height = (int)((stretchedHeight-cropHeight)/2);
            topBand.setLayoutParams(topParams);
        }

        if (bottomBand != null) {
            ViewGroup.LayoutParams bottomParams = bottomBand.getLayoutParams();
            bottomParams.height = (int)((stretchedHeight-cropHeight)/2);
            bottomBand.setLayoutParams(bottomParams);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @OnClick({R.id.camera_btn_ok, R.id.camera_btn_backcall2})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_btn_ok:
                try {
                    // Asks for camera and storage access with request code 2; a permission
                    // recorded as false in permissionMaps stops the capture with a hint toast,
                    // while one with no entry lets it go on.
                    requestPower(handler,new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                    if (permissionMaps.get(Manifest.permission.CAMERA) != null && !permissionMaps.get(Manifest.permission.CAMERA)) {
                        APP.mToast("请前往设置里面开启摄像头权限");
                        return;
                    }
                    if (permissionMaps.get(Manifest.permission.READ_EXTERNAL_STORAGE) != null && !permissionMaps.get(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        APP.mToast("请前往设置里面开启存储卡读写权限");
                        return;
                    }
                    if (permissionMaps.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != null && !permissionMaps.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        APP.mToast("请前往设置里面开启存储卡读写权限");
                        return;
                    }
                    // The in-progress layout is hidden during capture and shown again on a
                    // rejected face, an upload error or retry.
                    camera_rl_ing.setVisibility(View.GONE);
                    APP.mToast("正在聚焦...");
                    // Cancelling first clears any focus already running before the new autoFocus
                    // starts.
                    camera.cancelAutoFocus();
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, final Camera camera) {
                            // When focus fails, no picture is taken.
                            if (success) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                APP.mToast("准备拍照...");
                                // Only the JPEG callback is given; the shutter and raw callbacks
                                // are null.
                                camera.takePicture(null, null, new Camera.PictureCallback() {
                                    @Override
                                    public void onPictureTaken(byte[] data, final Camera camera) {
                                        Matrix matrix = new Matrix();
                                        // Scaling x by -1 flips the image horizontally, as the
                                        // front-camera preview appears.
                                        matrix.postScale(-1, 1);
                                        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
                                        Bitmap rotated = APP.rotaingImageView(angle, decoded);
                                        try {
                                            Bitmap mirrored = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), matrix, true);
                                            // Scales to 640x640, the same square passed to
                                            // setWidthAndHeight.
                                            Bitmap bitmap = APP.zoomBitmap(mirrored, 640, 640, true);
                                            // The file name is the current time in milliseconds,
                                            // placed in DCIM under the external public storage
                                            // root.
                                            path = Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/DCIM/" + System.currentTimeMillis() + ".jpg";
                                            FileOutputStream outputStream = new FileOutputStream(path);
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                            outputStream.close();
                                            // takePicture stops the preview, so it is restarted
                                            // here to keep the camera live behind the result view.
                                            camera.stopPreview();
                                            camera.startPreview();
                                            photo.setImageBitmap(bitmap);
                                            // Swaps the live capture layout for the still photo
                                            // while the upload runs.
                                            rl_takephoto.setVisibility(View.GONE);
                                            rl_viewhoto.setVisibility(View.VISIBLE);
                                            // APP.COS gets the reply handler, the local path, the
                                            // "userface/" folder and an object name made of a new
                                            // millisecond time plus the text after the path's last
                                            // dot, e.g. "jpg".
                                            APP.COS(new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            // what 0 carries the uploaded URL in obj; a failed
                                                            // upload shows the failure and the retry button.
                                                            if (msg.what == 0) {
                                                                String url = (String) msg.obj;
                                                                UploadFaceReq uploadFaceReq = new UploadFaceReq();
                                                                uploadFaceReq.setUrl(url);
                                                                // The request runs on a new thread and its result is
                                                                // delivered on the main thread, so the callbacks can
                                                                // update views.
                                                                APP.apiService.uploadFace(APP.token(), uploadFaceReq).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<FaceBean>() {
                                                                    @Override
                                                                    protected void _onNext(FaceBean face) {
                                                                        // A passing face marks login as done, then saves the
                                                                        // URL returned by the check into the student record.
                                                                        if (face.isPassed()) {
                                                                            APP.setLoginOk();
                                                                            UpdateStudentReq req = new UpdateStudentReq();
                                                                            // The current appHint is copied in so the update
                                                                            // sends it along with the new face URL.
                                                                            req.setAppHint(APP.loginBean.getStudent().getAppHint());
                                                                            req.setFaceUrl(face.getUrl());
                                                                            APP.apiService.updateStudent(APP.token(), req).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<LoginBean.StudentBean>() {
                                                                                @Override
                                                                                protected void _onNext(LoginBean.StudentBean student) {
                                                                                    // The returned student replaces the cached one in
                                                                                    // APP.loginBean.
                                                                                    APP.loginBean.setStudent(student);
                                                                                    APP.mToast("采集成功");
                                                                                    finish();
                                                                                    // When goMain is true, the login flag and token are
                                                                                    // persisted and the main screen starts in a cleared
                                                                                    // task, so back does not return to this flow.
                                                                                    if (goMain) {
                                                                                        APP.shared.edit().putBoolean("isLogin",true).putString("token",APP.token).commit();
                                                                                        Intent intent = new Intent(getBaseContext(),MainFragmentActivity.class);
                                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                        startActivity(intent);
                                                                                    }
                                                                                }
                                                                                @Override
                                                                                protected void _onError(String message) {
                                                                                    APP.mToast(message);
                                                                                }
                                                                            });
                                                                        } else {
                                                                            // A rejected face restarts the preview and restores
                                                                            // the capture layout so the user can try again
                                                                            // straight away.
                                                                            APP.mToast("采集失败，请保证人像清晰");
                                                                            camera.startPreview();
                                                                            rl_takephoto.setVisibility(View.VISIBLE);
                                                                            rl_viewhoto.setVisibility(View.GONE);
                                                                            camera_rl_ing.setVisibility(View.VISIBLE);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    protected void _onError(String message) {
                                                                        APP.mToast(message);
                                                                        // An error resets the screen the same way as a
                                                                        // rejected face.
                                                                        camera.startPreview();
                                                                        rl_takephoto.setVisibility(View.VISIBLE);
                                                                        rl_viewhoto.setVisibility(View.GONE);
                                                                        camera_rl_ing.setVisibility(View.VISIBLE);
                                                                    }
                                                                });
                                                            } else {
                                                                // Any other what means the upload failed, so the
                                                                // activity handler shows the failure and the retry
                                                                // button.
                                                                handler.sendEmptyMessage(-1);
                                                            }
                                                        }
                                                    }, GetHeadPicActivity.this, path, "userface/",
                                                    new Date().getTime() + "." +
                                                            path.substring(path.lastIndexOf(".") + 1));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // The photo was not saved: the preview goes on, and the
                                            // failure and the retry button show.
                                            camera.startPreview();
                                            handler.sendEmptyMessage(-1);
                                        }
                                    }
                                });
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // No camera to focus (it failed to open): the failure and the retry button show.
                    handler.sendEmptyMessage(-1);
                }
                break;
            case R.id.camera_btn_backcall2:
                // Retry puts the layouts back to their starting state: retry hidden, rl_1 and the
                // live capture view shown, photo view hidden.
                GetHeadPicActivity.this.camera_btn_backcall2.setVisibility(View.GONE);
                rl_1.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                rl_takephoto.setVisibility(View.VISIBLE);
                rl_viewhoto.setVisibility(View.GONE);
                camera_rl_ing.setVisibility(View.VISIBLE);
                break;
        }
    }


}
