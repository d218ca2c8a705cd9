/*
 * Lists the signed-in user's questions and lets them post a new one, either as text or as a picked
 * picture, optionally linked to a course taken from the host activity. onCreateView binds the
 * views and copies the course, init turns the search bar into a question input, and
 * initRecyclerView, run from init and again on every onResume, builds a fresh list and adapter and
 * fetches the questions. A text post goes straight to createAnswer. A picture post runs through
 * the permission check, the gallery picker (request code 3), onActivityResult, a scaled JPEG
 * written to disk, an upload through APP.COS and finally createAnswer with the returned URL. After
 * either kind of post succeeds, the input and the course are cleared and the list is reloaded as a
 * refresh, with mList, adapter, refreshType, course and path shared across these steps.
 */
package com.obdevo.app.ui.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garraro.Jbase.BaseFragment;
import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.MyAnswerBean;
import com.obdevo.app.listener.FragmentListener;
import com.obdevo.app.ui.activity.AnswerAndQuesitionAct;
import com.obdevo.app.ui.activity.RequestionAct;
import com.obdevo.app.utils.FileUtils;
import com.obdevo.app.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRequestionFragment extends BaseFragment {
    @Bind(R.id.recyclerMyQuestion)
    RecyclerView recyclerMyQuestion;
    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.imgSearch)
    ImageView imgSearch;
    @Bind(R.id.edSerch)
    EditText edSerch;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.tvSearch)
    TextView tvSearch;
    @Bind(R.id.sendImg)
    RelativeLayout sendImg;
    @Bind(R.id.courseName)
    TextView courseName;
    @Bind(R.id.delCourse)
    ImageView delCourse;
    @Bind(R.id.hasCourse)
    AutoLinearLayout hasCourse;
    /**
     * Copied from the host activity in onCreateView. It is set to null after each successful post
     * and when the delete icon is tapped, so a course is attached to at most one question.
     */
    public CourseBean course;
    /**
     * Backing list that the adapter reads. initRecyclerView replaces it, and every successful
     * fetch clears and refills it in place.
     */
    private List<MyAnswerBean> mList;
    private SingleReAdpt<MyAnswerBean> adapter;
    /**
     * 1 means a pull-to-refresh and 2 means a load-more. The fetch callbacks read it to decide
     * whether to end the refresh animation or the load-more animation.
     */
    private int refreshType = 1;
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Override
    protected void onCreat() {
        setContentView(R.layout.my_question_fragment);
    }

    @Override
    protected void init() {

        initRecyclerView();
        // The cancel and search icons are hidden because the bar is reused as a question input,
        // with tvSearch acting as the post button.
        imgCance.setVisibility(View.GONE);
        imgSearch.setVisibility(View.GONE);
        tvSearch.setText("提问");
        edSerch.setHint("请输入你要提问的问题");
        // course was copied from the host in onCreateView. When it is null, hasCourse keeps
        // whatever visibility the layout gives it.
        if (course!=null){
            hasCourse.setVisibility(View.VISIBLE);
            courseName.setText("关联课程："+course.getCourseName());
        }
        edSerch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // While StringUtils.isBlank reports the input blank, only the picture button
                // (sendImg) shows. As soon as any non-blank text is typed, it is replaced by the
                // post button, so the two actions are never offered together by this listener.
                if (StringUtils.isBlank(edSerch.getText().toString())) {
                    sendImg.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);

                } else {
                    sendImg.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /*隐藏键盘*/
    public static void hideKeyboard(Activity context) {
        InputMethodManager currentInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        currentInputMethodManager.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume means that coming back from RequestionAct reloads the list,
        // so changes such as cleared new-reply flags show up.
        initRecyclerView();
    }

    /**
     * Each call creates a new list and adapter and replaces both refresh listeners, so nothing
     * from an earlier call stays attached; auto load-more is switched off so more loads only on a
     * user drag.
     */
    private void initRecyclerView() {
        smartRefresh.setEnableAutoLoadmore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerMyQuestion.setLayoutManager(manager);
        mList = new ArrayList<MyAnswerBean>();
        adapter = new SingleReAdpt<MyAnswerBean>(getActivity(), R.layout.item_recycler_question, mList) {
            @Override
            protected void BindData(BaseReHolder holder, int position, final MyAnswerBean data) {
                if (!StringUtils.isBlank(data.getImgUrl())){
                    holder.getImageView(R.id.imgContent).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvContest).setVisibility(View.GONE);
                    ImageView img=holder.getImageView(R.id.imgContent);
                    Glide.with(getContext()).load(data.getImgUrl()).into(img);
                }else {
                    holder.getImageView(R.id.imgContent).setVisibility(View.GONE);
                    holder.getTextView(R.id.tvContest).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvContest).setText(data.getMsg());
                }
                holder.getTextView(R.id.courseName).setText(data.getCourseName());
                holder.getTextView(R.id.tvName).setText(data.getStudentName());
                holder.getTextView(R.id.tvData).setText(data.getMsgTime());
                ImageView img=holder.getImageView(R.id.imgNoticeNew);
                // Only a flag value of exactly 1 shows the new-reply dot; 0 or any other value
                // hides it. The view is set both ways because holders are recycled.
                if (data.getNewReplayFlag()==1){
                    img.setVisibility(View.VISIBLE);
                }else {
                    img.setVisibility(View.GONE);
                }
                // Tapping the row body and tapping tvRequestion both open RequestionAct with the
                // same bundle: the row bean under "dataBean" and type 0, wrapped under the extra
                // key "bundle".
                holder.getView(R.id.contentLay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("dataBean",data);
                        bundle.putInt("type",0);
                        Intent intent=new Intent(getActivity(), RequestionAct.class);
                        intent.putExtra("bundle",bundle);
                        startActivity(intent);
                    }
                });
                holder.getTextView(R.id.tvRequestion).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("dataBean",data);
                        bundle.putInt("type",0);
                        Intent intent=new Intent(getActivity(), RequestionAct.class);
                        intent.putExtra("bundle",bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerMyQuestion.setAdapter(adapter);
        getMyRequestionResult();
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more branch marks refreshType 2 so that the fetch ends the load-more
                // animation rather than the refresh animation.
                pagerNum++;
                refreshType = 2;
                getMyRequestionResult();
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old rows are emptied right away, so a pull-to-refresh shows an empty list until
                // the fetch returns.
                if (mList != null) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }
                pagerNum = 1;
                refreshType = 1;
                getMyRequestionResult();
            }
        });
    }

    /**
     * Set back to 1 on every refresh and after every successful post.
     */
    private int pagerNum = 1;

    /**
     * Runs the request on a new thread and handles the result on the main thread, where the views
     * and the adapter may be touched. A success replaces the whole list, so calling this
     * repeatedly never duplicates rows.
     */
    private void getMyRequestionResult() {
        APP.apiService.myAnswer(APP.token())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<List<MyAnswerBean>>() {
                    @Override
                    protected void _onNext(List<MyAnswerBean> response) {
                        mList.clear();
                        mList.addAll(response);
                        if (refreshType == 1) {
                            smartRefresh.finishRefresh();
                        } else if (refreshType == 2) {
                            smartRefresh.finishLoadmore();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error path also ends the matching animation, so a failed fetch does
                        // not leave the spinner running; mList is left unchanged.
                        if (refreshType == 1) {
                            smartRefresh.finishRefresh();
                        } else if (refreshType == 2) {
                            smartRefresh.finishLoadmore();
                        }
                        APP.mToast(message);
                    }
                });
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super, which produces the view that the ids are looked up in.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The host must be an AnswerAndQuesitionAct, or this cast throws. Only the reference to
        // the host's course is copied, so later nulling here does not change the host's field.
        course=((AnswerAndQuesitionAct)getActivity()).course;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.sendImg, R.id.tvSearch,R.id.delCourse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delCourse:
                // Hides the course row and drops the link, so later posts, text or picture, leave
                // out courseId and courseName.
                hasCourse.setVisibility(View.GONE);
                course=null;
                break;
            case R.id.sendImg:
                // When write-storage permission is missing, a listener whose exec opens the picker
                // is left on the host activity and permission is requested with request code 1.
                // The picker is not opened here in that branch.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ((AnswerAndQuesitionAct) getActivity()).listener = new FragmentListener() {
                        @Override
                        public void exec() {
                            Intent intent = selectPicture();
                            startActivityForResult(intent, 3);
                        }
                    };
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE}, 1);
                } else {
                    Intent intent = selectPicture();
                    startActivityForResult(intent, 3);
                }

                break;
            case R.id.tvSearch:
                // Trimming first means whitespace-only input gets the empty-content toast and no
                // request is sent.
                String content = edSerch.getText().toString().trim();
                if (content == null || content.isEmpty()) {
                    Toast.makeText(getActivity(), "提问内容不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("msg", content);
                // Sends the linked course with the question. A successful post clears it so the
                // next question is unlinked.
                if (course!=null){
                    map.put("courseId", String.valueOf(course.getId()));
                    map.put("courseName", course.getCourseName());
                }

                APP.apiService.createAnswer(APP.token(), map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<Object>() {
                            @Override
                            protected void _onNext(Object status) {
                                // After a successful post, the input and the course are cleared
                                // and the list is reloaded as a fresh refresh.
                                edSerch.setText("");
                                hasCourse.setVisibility(View.GONE);
                                course=null;
                                Toast.makeText(getActivity(), "提问成功！", Toast.LENGTH_LONG).show();
                                if (mList != null) {
                                    mList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                pagerNum = 1;
                                refreshType = 1;
                                getMyRequestionResult();
                                hideKeyboard(getActivity());
                            }

                            @Override
                            protected void _onError(String message) {
                                APP.mToast(message);
                            }

                        });
                break;
        }
    }

    /*根据URI获取图片*/
    private Bitmap getBitmapFromUri(Context context, Uri uri) {
        // Returns null when the uri cannot be opened or read, since both exceptions are caught.
        // The caller treats null as a failed send.
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Path of the scaled JPEG from the latest pick. The upload handler reads it to delete that
     * file.
     */
    String path;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3 is the request code used by startActivityForResult for the picker, so any other result
        // only reaches super.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                String imagePath = "";
                // From KitKat on, FileUtils.getPath resolves the uri. Older versions query the
                // MediaStore DATA column of the first row.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    imagePath = FileUtils.getPath(getContext(), data.getData());
                } else {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(data.getData(), proj, null, null, null);
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(proj[0]);
                    imagePath = cursor.getString(column_index);
                    cursor.close();
                }
                // The bitmap is decoded straight from the uri, independent of the path found
                // above.
                Bitmap bitmap = getBitmapFromUri(getActivity(), uri);
                if (bitmap == null) {
                    APP.mToast("发送失败");
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                Bitmap scaled = APP.zoomBitmap(bitmap, 720, null, false);
                String storageRoot = Environment.getExternalStoragePublicDirectory("").getAbsolutePath();
                // The scaled bitmap is written under DCIM with a millisecond timestamp name. If
                // writing fails, imagePath keeps the picked file's own path.
                path = storageRoot + "/DCIM/" + System.currentTimeMillis() + ".jpg";
                // try-with-resources closes the stream even when compress or the write throws.
                // Quality 100 is the highest JPEG setting.
                try (FileOutputStream out = new FileOutputStream(path)) {
                    scaled.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    imagePath = path;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The handler receives -1 on failure and 0 on success, with the uploaded URL in
                // msg.obj. The object name is the current time plus the extension after
                // imagePath's last dot. For example, imagePath ".../1700000000000.jpg" gives
                // "1712345678901.jpg" under "answer/". If imagePath has no dot, lastIndexOf returns
                // -1 and the whole path becomes the suffix.
                APP.COS(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case -1:
                                APP.mToast("发送失败");
                                break;
                            case 0:
                                String url = (String) msg.obj;
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("imgUrl", url);
                                // Same course rule as the text post: attach the course, and clear it
                                // once the post succeeds.
                                if (course!=null){
                                    map.put("courseId", String.valueOf(course.getId()));
                                    map.put("courseName", course.getCourseName());
                                }
                                // The local JPEG is deleted once the upload reports success,
                                // before the post. On a -1 result this branch does not run, so the
                                // file is not deleted here.
                                File file = new File(path);
                                if (file.exists()) {
                                    file.delete();
                                }
                                APP.apiService.createAnswer(APP.token(), map)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new RxSubscribe<Object>() {
                                            @Override
                                            protected void _onNext(Object status) {
                                                edSerch.setText("");
                                                hasCourse.setVisibility(View.GONE);
                                                course=null;
                                                Toast.makeText(getActivity(), "提问成功！", Toast.LENGTH_LONG).show();
                                                if (mList != null) {
                                                    mList.clear();
                                                    adapter.notifyDataSetChanged();
                                                }
                                                pagerNum = 1;
                                                refreshType = 1;
                                                getMyRequestionResult();
                                                hideKeyboard(getActivity());
                                            }

                                            @Override
                                            protected void _onError(String message) {
                                                APP.mToast(message);
                                            }

                                        });
                                break;
                        }
                    }
                }, getContext(), imagePath, "answer/", new java.util.Date().getTime() + "." + imagePath.substring(imagePath.lastIndexOf(".") + 1));
            }

        }
        // Reached for every result except a null bitmap, and that branch calls super itself before
        // returning, so super runs once per result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Intent selectPicture() {
        // ACTION_PICK on the external image collection opens the gallery, and the chosen item's
        // uri comes back in data.getData().
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}
