/*
 * Shows the message thread for one answer and lets the user add text or image replies to it. init
 * reads the answer and a mode flag from the launching intent, and initRecycler seeds the list with
 * the answer itself, then fetches the server's replies, which replace the whole list. Text replies
 * go straight to the server; an image is picked from the gallery, written as a JPEG under DCIM,
 * uploaded through APP.COS, and the returned URL is posted as a reply. mList, adapter and data are
 * shared by all these paths, and each accepted reply is appended to mList and redrawn.
 */
package com.obdevo.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.MyAnswerBean;
import com.obdevo.app.bean.MyAnswerSubBean;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.FileUtils;
import com.obdevo.app.utils.StringUtils;
import com.obdevo.app.widget.BubbleTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestionAct extends BaseActivity {


    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.img_open_icon)
    ImageView imgOpenIcon;
    @Bind(R.id.edit_message)
    EditText editMessage;
    @Bind(R.id.tv_sendMsg)
    TextView tvSendMsg;
    @Bind(R.id.ll_send)
    AutoLinearLayout llSend;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.sendImg)
    RelativeLayout sendImg;

    /**
     * Built once in initRecycler; every server callback calls notifyDataSetChanged on it after
     * changing mList.
     */
    private SingleReAdpt<MyAnswerSubBean> adapter;
    /**
     * The adapter's backing list: seeded with one item in initRecycler, replaced in full by
     * getReplayResult, and appended to by each reply the server accepts.
     */
    private List<MyAnswerSubBean> mList;
    /**
     * The answer whose thread is shown; its id is sent with every fetch, text reply and image
     * reply.
     */
    private MyAnswerBean data;
    /**
     * 0 shows the send bar; any other value from the intent hides it and leaves the thread
     * read-only.
     */
    private int type = 0;
    private int pagerNum = 1;

    @Override
    protected void onResult(int requestCode, Intent intent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requestion_layout_act);
        // Binding must come before init, because init and initRecycler already use llSend,
        // recycler and refresh.
        ButterKnife.bind(this);

        init();

        //监听输入框内容变化
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the two send controls: blank text shows the image button, anything else
                // shows the text send button. Clearing the box after a reply is sent also fires
                // this and brings the image button back.
                if (StringUtils.isBlank(editMessage.getText().toString())) {
                    sendImg.setVisibility(View.VISIBLE);
                    tvSendMsg.setVisibility(View.GONE);
                } else {
                    sendImg.setVisibility(View.GONE);
                    tvSendMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void init() {

        // The launching intent must carry a "bundle" extra holding a serialized MyAnswerBean under
        // "dataBean" and an int under "type".
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        data = (MyAnswerBean) bundleExtra.getSerializable("dataBean");
        type = bundleExtra.getInt("type");
        if (type == 0) {
            llSend.setVisibility(View.VISIBLE);
        } else {
            llSend.setVisibility(View.GONE);
        }
        initRecycler();
    }

    private void initRecycler() {

        // The first row is built from the answer itself. With replayType 0 it is drawn in the
        // right-hand layoutMessage bubble under the student's name, until the fetched replies
        // replace it.
        MyAnswerSubBean myAnswerSubBean = new MyAnswerSubBean();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        mList = new ArrayList<>();

        myAnswerSubBean.setMsg(data.getMsg());

        myAnswerSubBean.setReplayType(0);
        myAnswerSubBean.setMsgTime(data.getMsgTime());
        myAnswerSubBean.setReplayUserName(data.getStudentName());
        myAnswerSubBean.setUsername(data.getStudentName());
        myAnswerSubBean.setReplayUserName(data.getStudentName());

        mList.add(myAnswerSubBean);

        // Pull-to-refresh and automatic load-more are off, so a new fetch happens only when the
        // user drags at the bottom.
        refresh.setEnableRefresh(false);
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Each load-more drag re-runs the full fetch, which replaces the list; the request
                // itself carries only the answer id.
                pagerNum++;
                getReplayResult();
            }
        });

        adapter = new SingleReAdpt<MyAnswerSubBean>(this, R.layout.item_message_layout, mList) {
            @Override
            protected void BindData(BaseReHolder holder, int position, MyAnswerSubBean data) {

                // Every row layout holds both a left (Sys) and a right (Message) bubble. This
                // method sets visibility on all of them each time, because recycled holders keep
                // whatever state the previous row left.
                BubbleTextView tvSys = holder.getView(R.id.tvSys);
                BubbleTextView tvMessage = holder.getView(R.id.tvMessage);

                // A non-blank image URL shows both image views and hides both text bubbles;
                // otherwise the reverse, with the message text set in both bubbles.
                if (!StringUtils.isBlank(data.getImgUrl())) {
                    ImageView imgSys = holder.getImageView(R.id.imgSys);
                    ImageView imgContent = holder.getImageView(R.id.imgContent);
                    imgSys.setVisibility(View.VISIBLE);
                    imgContent.setVisibility(View.VISIBLE);
                    tvSys.setVisibility(View.GONE);
                    tvMessage.setVisibility(View.GONE);

                    // One listener serves both image views and opens the image URL in
                    // DetailsFragmentAty with zoom enabled.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(RequestionAct.this, DetailsFragmentAty.class);
                            intent.putExtra("type", "image");
                            intent.putExtra("isZoom", true);
                            intent.putExtra("name", "图片查看");
                            intent.putExtra("url", data.getImgUrl());
                            RequestionAct.this.startActivity(intent);
                        }
                    };
                    imgSys.setOnClickListener(onClickListener);
                    imgContent.setOnClickListener(onClickListener);

                    // replayType 1 or 2 loads the picture into the left image; any other type
                    // loads it into the right one, matching the bubble chosen below.
                    if (data.getReplayType() == 2 || data.getReplayType() == 1) {
                        Glide.with(RequestionAct.this.getBaseContext()).load(data.getImgUrl()).into(imgSys);
                    } else {
                        Glide.with(RequestionAct.this.getBaseContext()).load(data.getImgUrl()).into(imgContent);
                    }
                } else {
                    holder.getImageView(R.id.imgSys).setVisibility(View.GONE);
                    holder.getImageView(R.id.imgContent).setVisibility(View.GONE);
                    tvSys.setVisibility(View.VISIBLE);
                    tvMessage.setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvSys).setText(data.getMsg());
                    holder.getTextView(R.id.tvMessage).setText(data.getMsg());
                }

                AutoLinearLayout layoutSys = holder.getView(R.id.layoutSys);
                AutoLinearLayout layoutMessage = holder.getView(R.id.layoutMessage);
                View view1 = holder.getView(R.id.view1);
                View view2 = holder.getView(R.id.view2);

                TextView tvLeftName = holder.getTextView(R.id.tvLeftName);
                TextView tvRightName = holder.getTextView(R.id.tvRightName);
                TextView tvLefeTime = holder.getTextView(R.id.tvLefeTime);
                TextView tvRightTime = holder.getTextView(R.id.tvRightTime);
                Log.e("BindData", data.getReplayType() + "  " + data.getReplayUserName() + "   " + data.getMsgTime());

                tvLeftName.setText(data.getReplayUserName());
                // Left-side names longer than three characters are cut to their first three; for
                // example "Alexander" shows as "Ale", while null or short names are shown as
                // given.
                if (data.getReplayUserName() != null && data.getReplayUserName().length() > 3) {
                    tvLeftName.setText(data.getReplayUserName().substring(0, 3));
                }
                tvLefeTime.setText(data.getMsgTime());

                tvRightName.setText(data.getUsername());

                tvRightTime.setText(data.getMsgTime());

                // The same type test decides the side of the row: 1 or 2 shows layoutSys on the
                // left, anything else shows layoutMessage on the right.
                if (data.getReplayType() == 2 || data.getReplayType() == 1) {
                    layoutSys.setVisibility(View.VISIBLE);
                    layoutMessage.setVisibility(View.GONE);
                } else {
                    layoutSys.setVisibility(View.GONE);
                    layoutMessage.setVisibility(View.VISIBLE);
                }
            }
        };
        recycler.setAdapter(adapter);

        // The fetch starts only after the adapter is attached, so its callback can notify and
        // scroll the recycler.
        getReplayResult();
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        // Uses the decor view's window token, so the keyboard closes no matter which view holds
        // focus.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                        .getWindowToken(),
                0);
    }


    private void getReplayResult() {

        Log.e("getReplayResult", data.getId() + "");
        // The request runs on a new thread and its result is delivered on the main thread, where
        // the list and views are changed.
        APP.apiService.answerSubList(APP.token(), data.getId())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<List<MyAnswerSubBean>>() {
                    @Override()
                    protected void _onNext(List<MyAnswerSubBean> replies) {

                        // The server list replaces everything, including the seeded answer row
                        // from initRecycler.
                        mList.clear();
                        mList.addAll(replies);

                        // finishLoadmore is called on success and on error, so the loading
                        // indicator stops either way.
                        refresh.finishLoadmore();
                        adapter.notifyDataSetChanged();
                        recycler.scrollToPosition(adapter.getItemCount() - 1);
                    }

                    @Override
                    protected void _onError(String message) {
                        refresh.finishLoadmore();
                        APP.mToast(message);
                    }
                });
    }

    private void replayQuestion(String content) {

        // The caller passes trimmed text, so input made only of spaces arrives here empty and only
        // shows the toast.
        if (content == null || content.isEmpty()) {
            Toast.makeText(this, "回复内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("answerId", data.getId());
        params.put("msg", content);

        APP.apiService.appendAnswerSub(APP.token(), params)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<MyAnswerSubBean>() {
                    @Override()
                    protected void _onNext(MyAnswerSubBean reply) {

                        // The server's returned reply object is appended as is, and no full
                        // refetch follows.
                        mList.add(reply);
                        adapter.notifyDataSetChanged();
                        // Clearing the box also returns the send controls to the image button
                        // through the text watcher.
                        editMessage.setText("");
                        recycler.scrollToPosition(adapter.getItemCount() - 1);
                        hideKeyboard(RequestionAct.this);
                    }

                    @Override
                    protected void _onError(String message) {
                        APP.mToast(message);
                    }
                });

    }

    private Bitmap getBitmapFromUri(Context context, Uri uri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        Bitmap image = null;
        try {
            // Opens the picked content read-only and decodes it in one pass. Any failure is
            // printed and returns null, which onActivityResult treats as a failed send.
            parcelFileDescriptor = context.getContentResolver().
                    openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 4 is the gallery pick started from onViewClicked or
        // onRequestPermissionsResult; a cancelled pick or a missing intent skips straight to the
        // super call.
        if (requestCode == 4 && resultCode == RESULT_OK && null != data) {

            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String url;

            // 如果是4.4以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KitKat on, FileUtils.getPath resolves the content URI to a path. Older
                // versions read the MediaStore DATA column of the first row instead.
                url = FileUtils.getPath(this, selectedImage);
            } else {

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);

                cursor.moveToFirst();

                @SuppressWarnings("static-access")
                int columnIndex = cursor
                        .getColumnIndex(filePathColumn[0]);

                url = cursor.getString(columnIndex);

                cursor.close();

            }

            // The picked image is decoded from the content URI itself, not from the resolved path.
            Bitmap picked = getBitmapFromUri(this, selectedImage);
            if (picked == null) {
                APP.mToast("发送失败");
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            // The bitmap returned by APP.zoomBitmap is what gets written, at JPEG quality 100.
            Bitmap image = APP.zoomBitmap(picked, 720, null, false);

            String pathUrl = Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + "/DCIM/";
            // path is a field because the upload handler reads it later to delete the file. It
            // must not change before that callback runs. The millisecond name keeps successive
            // picks apart, as DCIM/<millis>.jpg.
            path = pathUrl + System.currentTimeMillis() + ".jpg";

            try (FileOutputStream fos = new FileOutputStream(path)) {

                image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // After a successful write, url points to the new DCIM file. If the write fails,
                // url keeps the resolved gallery path, and that file is uploaded instead.
                url = path;
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A Handler made here binds to the main thread's looper, so the upload result handled
            // below runs on the UI thread.
            APP.COS(new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // what 0 means success, with the remote URL in obj, and -1 means failure; any
                    // other value is ignored.
                    switch (msg.what) {

                        // 上传成功
                        case 0:

                            // This url is the remote address from the upload and shadows the local
                            // path used to start it.
                            String url = (String) msg.obj;

                            Map<String, Object> params = new HashMap<>();
                            params.put("imgUrl", url);
                            params.put("answerId", RequestionAct.this.data.getId());

                            // The temporary JPEG is deleted only on success; after a failed upload
                            // it stays in DCIM.
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }

                            // An image reply is posted like a text reply, but with imgUrl in place
                            // of msg.
                            APP.apiService.appendAnswerSub(APP.token(), params)
                                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RxSubscribe<MyAnswerSubBean>() {
                                        @Override()
                                        protected void _onNext(MyAnswerSubBean reply) {
                                            mList.add(reply);
                                            adapter.notifyDataSetChanged();
                                            editMessage.setText("");
                                            recycler.scrollToPosition(adapter.getItemCount() - 1);
                                            hideKeyboard(RequestionAct.this);
                                        }

                                        @Override
                                        protected void _onError(String message) {
                                            APP.mToast(message);
                                        }
                                    });
                            break;

                        // 上传失败
                        case -1:

                            APP.mToast("发送失败");
                            break;
                    }
                }
            }, this, url, "answer/", new Date().getTime() + "." + url.substring(url.lastIndexOf(".") + 1));

        }

        // Reached for every result, including other request codes, so BaseActivity still sees
        // them.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down that isEditTextArea counts as outside the focused input, the keyboard is
        // hidden first; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isEditTextArea(ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView()
                            .getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则触发的整个页面的onTouch，那么所有的点击事件都被拦截了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    String path;

    /**
     * Returns true when nothing has focus, or when an EditText has focus and the touch lies
     * outside its vertical span. A focused view that is not an EditText returns false.
     */
    private boolean isEditTextArea(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null && v instanceof EditText) {
            // Only top and bottom decide the result, and the limits are exclusive. For an input
            // with top 1500 and height 100, y 1550 counts as inside, while y 1500 or y 400 counts
            // as outside.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getY() > top && event.getY() < bottom) {
                // 焦点落在点击的范围内，不做处理
                return false;
            }
            return true;
        } else {
            return v == null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Code 1 comes from the image button's permission request. The picker opens only if every
        // entry was granted, and an empty result, as from an interrupted request, also opens it.
        if (requestCode == 1) {

            boolean isPermission = true;
            for (int index = 0; index < permissions.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    isPermission = false;
                }
            }
            if (isPermission) {
                // 打开系统图库
                startActivityForResult(selectPicture(), 4);
            }

        }

    }

    @OnClick({R.id.img_back, R.id.sendImg, R.id.tv_sendMsg})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;

            case R.id.sendImg:

                // Only write access to external storage is checked, but both it and
                // FOREGROUND_SERVICE are requested together under code 1.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.FOREGROUND_SERVICE}, 1);
                else
                    startActivityForResult(selectPicture(), 4);

                break;

            case R.id.tv_sendMsg:

                // The text is trimmed before sending, so leading and trailing spaces are never
                // posted.
                replayQuestion(editMessage.getText().toString().trim());

                break;
        }
    }

    /**
     * Opens the system picker over external images; the chosen content URI comes back to
     * onActivityResult under request code 4.
     */
    public Intent selectPicture() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}
