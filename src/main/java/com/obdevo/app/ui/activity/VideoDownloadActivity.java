/*
 * Shows a course's video sections grouped by courseware and chapter, and lets the user download,
 * pause, delete or play them. The course arrives as the intent extra "bean"; initCourseware
 * fetches its courseware and trims it to video sections, and setData flattens the tree into
 * adapter rows, skipping folded courseware. On first use setData binds DownloadService, whose
 * binder gets the adapter on connection. Each bound section row registers its holder, status text,
 * icon and bean in the service's static lists. Download state is kept in shared preferences as
 * "downloadVideo_<id>" (status text) and "下载进度_<id>" (percent), and is read back on every rebuild
 * and bind.
 */
package com.obdevo.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jutils.RecyclerView.DataHolder;
import com.garraro.Jutils.RecyclerView.LayoutWrapper;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.garraro.Jutils.RecyclerView.SuperAdapter;
import com.garraro.Jutils.RecyclerView.SuperViewHolder;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.CoursewareBean;
import com.obdevo.app.database.VideoPlayDb;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.NetworkUtils;
import com.obdevo.app.utils.SweetDialog;
import com.obdevo.app.utils.download.DownloadService;
import com.obdevo.app.utils.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoDownloadActivity extends BaseActivity {
    public static final String TAG = "com.obdevo.app.ui.activity.VideoDownloadActivity";

    @Bind(R.id.rv_online_list)
    RecyclerView mRvOnlineList;
    /**
     * Download root: the file root from DownloadTask for the application context with "/okhttp"
     * appended, computed once when the class loads.
     */
    public static String basePath= DownloadTask.getFileRoot(APP.APPcontext)+"/okhttp";
    /**
     * Static, so it outlives this screen and is shared by all instances. It is set only in
     * onServiceConnected, and its null state is what makes setData bind the service.
     */
    public static DownloadService.DownloadBinder downloadBinder;
    SuperAdapter superAdapter;
    /**
     * Flat row list shared with superAdapter through setData(wrapperList). setData clears and
     * refills this same list, so the adapter sees the change after notifyDataSetChanged.
     */
    List<LayoutWrapper> wrapperList;
    /**
     * Index 0 is the courseware title row, 1 the chapter row and 2 the section row. onItemClick
     * tells section rows apart by comparing a row's layout id with layoutIds[2].
     */
    int[] layoutIds = new int[]{
            R.layout.recycler_item_title,
            R.layout.recycler_item_title2,
            R.layout.recycler_online_down_list,
    };

    /**
     * Read from the "bean" extra in onCreate. initCourseware, next and playVideo all call
     * course.getId(), so it must be set before initCourseware runs.
     */
    public CourseBean course;
    /**
     * Courseware already trimmed to video sections. It is replaced wholesale on each successful
     * fetch and walked by setData, download_all and delete_all.
     */
    List<CoursewareBean> coursewareBeanList = new ArrayList<>();
    /**
     * Stays 0 until the first scroll-state change, which captures how many section rows are
     * registered at that moment. While it is 0 the registry trimming in dataHolder is skipped.
     */
    int maxViewCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        ButterKnife.bind(this);
        // init builds the adapter and the empty wrapperList; both must exist before
        // initCourseware's callback reaches setData.
        init();
        setTitle("视频下载");
        course = (CourseBean) getIntent().getSerializableExtra("bean");
        ((SimpleItemAnimator) mRvOnlineList.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvOnlineList.getItemAnimator().setChangeDuration(0);
        initCourseware();
    }

    /**
     * Fetches the course's courseware on a new thread and handles the result on the main thread.
     * On success the list is pruned in place and swapped into coursewareBeanList, then setData
     * redraws. On failure only a toast with the message is shown.
     */
    public void initCourseware() {
        APP.apiService.coursewareList(APP.token(), course.getId())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<List<CoursewareBean>>() {
                            @Override
                            protected void _onNext(List<CoursewareBean> coursewares) {
                                //判断哪些课件有视频再显示
                                for (int i = coursewares.size()-1; i >=0 ; i--) {
                                    CoursewareBean coursewareBean=coursewares.get(i);
                                        Boolean haveVideo=false;
                                        List<CoursewareBean.CoursewareChapterListBean> coursewareChapterList=coursewareBean.getCoursewareChapterList();
                                        for (int j = coursewareChapterList.size()-1; j >=0 ; j--) {
                                            CoursewareBean.CoursewareChapterListBean coursewareChapterListBean=coursewareChapterList.get(j);
                                            Boolean chapterHasVideo=false;
                                            List<CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean> coursewareSectionList=coursewareChapterListBean.getCoursewareSectionList();
                                            for (int k = coursewareSectionList.size()-1; k >=0; k--) {
                                                // Only sectionType 0 counts as a video and is kept.
                                                // For example, a chapter whose sections have types
                                                // [0, 1] loses the second section but stays, since
                                                // chapterHasVideo became true.
                                                if (coursewareSectionList.get(k).getSectionType()==0){
                                                    haveVideo=true;
                                                    chapterHasVideo=true;
                                                }else{
                                                    coursewareSectionList.remove(k);
                                                }
                                            }
                                            if(chapterHasVideo==false){
                                               coursewareChapterList.remove(j);
                                            }
                                        }
                                        // haveVideo is set by any kept section in any chapter, so
                                        // a courseware survives only if at least one of its
                                        // chapters survived.
                                        if(haveVideo==false){
                                            coursewares.remove(i);
                                        }
                                }
                                coursewareBeanList.clear();
                                coursewareBeanList.addAll(coursewares);
                                setData();
                            }

                            @Override
                            protected void _onError(String message) {
                                APP.mToast(message);
                            }
                        });
    }

    /**
     * Binds a courseware title row. The fold arrow reflects whether the id is in fold, and tapping
     * the title toggles membership and rebuilds the rows.
     */
    DataHolder<CoursewareBean> titleHolder = new DataHolder<CoursewareBean>() {
        @Override
        public void bind(Context context, SuperViewHolder holder, final CoursewareBean bean, int position) {
            ((ImageView) holder.getView(R.id.icon)).setImageResource(R.drawable.icon101);
            ((TextView) holder.getView(R.id.item_title)).setText(bean.getCoursewareName());
            ((ImageView) holder.getView(R.id.fold)).setImageResource(fold.contains(bean.getId()) ? R.drawable.fold_2 : R.drawable.fold_1);
            holder.getView(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fold.contains(bean.getId())) {
                        // Removal goes through indexOf, so it deletes the entry at the found
                        // position, which holds this courseware's id.
                        fold.remove(fold.indexOf(bean.getId()));
                    } else {
                        fold.add(bean.getId());
                    }
                    // A full rebuild is needed because folding adds or removes whole chapter and
                    // section rows from wrapperList, not just this title row.
                    setData();
                }
            });
        }
    };
    DataHolder<CoursewareBean.CoursewareChapterListBean> chapterHolder = new DataHolder<CoursewareBean.CoursewareChapterListBean>() {
        @Override
        public void bind(Context context, SuperViewHolder holder, CoursewareBean.CoursewareChapterListBean bean, int position) {
            ((TextView) holder.getView(R.id.item_title)).setText(bean.getChapterName());
        }
    };
    /**
     * Binds a section row. It refreshes the bean's status from preferences, registers the row's
     * views with DownloadService, draws the status, and wires the download button.
     */
    DataHolder<CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean> dataHolder = new DataHolder<CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean>() {
        @Override
        public void bind(Context context, SuperViewHolder holder, final CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean bean, final int position) {
            ((TextView) holder.getView(R.id.item_title)).setText(bean.getSectionName());
            ((TextView) holder.getView(R.id.videoTime)).setText(bean.getTimeLength() + "分钟");
            // A stored status overrides the bean's in-memory status each time the row is bound.
            String text = APP.shared.getString("downloadVideo_" + bean.getId(), null);
            if (text != null) {
                bean.setStatus(text);
                // With no tasks in DownloadService.tasks, nothing can be running. A stored "正在下载"
                // is therefore shown as "已暂停" and "等待下载" as "未下载". Only the bean changes here; the
                // stored value is left as it is.
                if(DownloadService.tasks.size()==0&&text.equals("正在下载")){
                    bean.setStatus("已暂停");
                }else if(DownloadService.tasks.size()==0&&text.equals("等待下载")){
                    bean.setStatus("未下载");
                }
            }
            final TextView down_status = (TextView) holder.getView(R.id.down_status);
            final ImageView down_icon = (ImageView) holder.getView(R.id.down_icon);

            // In this file the four static lists are always added to and removed from together.
            // Once they hold maxViewCount entries, index 0 is dropped before the new row is
            // appended. For example, with maxViewCount 8 and 8 entries, binding a ninth row evicts
            // the first, so the lists act as a window over recently bound rows.
            if(DownloadService.beanList.size()==maxViewCount&&maxViewCount!=0){
                DownloadService.holdersView.remove(0);
                DownloadService.progressView.remove(0);
                DownloadService.iconsView.remove(0);
                DownloadService.beanList.remove(0);
            }
                DownloadService.holdersView.add(holder);
                DownloadService.progressView.add(down_status);
                DownloadService.iconsView.add(down_icon);
                DownloadService.beanList.add(bean);

            setTextAndColor(position, bean, down_icon, down_status);
            holder.getView(R.id.down_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "正在下载" pauses through the running task, if there is one, and persists "已暂停".
                    // "等待下载" only shows a toast. Any other status, including paused, failed and
                    // downloaded, starts a download through the binder and records the task under
                    // the section id.
                    if(bean.getStatus().equals("正在下载")){
                        DownloadTask task = DownloadService.tasks.get(bean.getId());
                        if (task != null) {
                            task.stopDownload();
                            task.bean.setStatus("已暂停");
                            APP.shared.edit().putString("downloadVideo_" + task.bean.getId(), task.bean.getStatus()).commit();
                        }
                    }else if(bean.getStatus().equals("等待下载")){
                        APP.mToast("未下载！");
                    } else {
                        DownloadTask task = downloadBinder.startDownload(bean);
                        DownloadService.tasks.put(bean.getId(), task);
                    }
                    // The icon is passed as null, so only the status text and colour are refreshed
                    // here and the icon is left unchanged.
                    setTextAndColor(position, bean, null, down_status);
                }
            });

        }
    };

    /**
     * Maps a section status to icon, text and colour. Any status other than the five matched ones,
     * including "未下载", falls to the final branch. down_icon may be null, in which case the icon is
     * not touched.
     */
    public static void setTextAndColor(int position, CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean bean, ImageView down_icon, TextView down_status) {
        if (bean.getStatus().equals("正在下载")) {
            if (down_icon != null)
                down_icon.setImageResource(R.drawable.down_pause);
            // Progress is read from the "下载进度_<id>" preference and defaults to 0. For example, a
            // stored 42 gives "正在下载(42%)".
            down_status.setText("正在下载(" + APP.shared.getInt("下载进度_" + bean.getId(), 0) + "%)");
            down_status.setTextColor(Color.parseColor("#FFFF5D00"));
        } else if (bean.getStatus().equals("已暂停")) {
            if (down_icon != null)
                down_icon.setImageResource(R.drawable.down_continue);
            down_status.setText("已暂停(" + APP.shared.getInt("下载进度_" + bean.getId(), 0) + "%)");
            down_status.setTextColor(Color.parseColor("#73000000"));
        } else if (bean.getStatus().equals("下载失败")) {
            if (down_icon != null)
                down_icon.setImageResource(R.drawable.down_reload);
            down_status.setText("下载失败");
            down_status.setTextColor(Color.parseColor("#FFE80F0F"));
        } else if (bean.getStatus().equals("已下载")) {
            if (down_icon != null)
                down_icon.setImageResource(R.drawable.down_del);
            down_status.setText("已下载");
            down_status.setTextColor(Color.parseColor("#FF059B76"));
        }else if (bean.getStatus().equals("等待下载")) {
            if (down_icon != null)
                down_icon.setImageResource(R.drawable.down_pause);
            down_status.setText("等待下载");
            down_status.setTextColor(Color.parseColor("#73000000"));
        } else {
            if (down_icon != null)
                down_icon.setImageResource(R.drawable.down_down);
            down_status.setText("未下载");
            down_status.setTextColor(Color.parseColor("#FF3077F7"));
        }
    }

    /**
     * Ids of collapsed courseware. A courseware's chapters and sections are emitted by setData,
     * and acted on by download_all and delete_all, only while its id is absent here.
     */
    List<Integer> fold = new ArrayList<>();

    /**
     * Rebuilds all rows from coursewareBeanList and fold, then either binds the download service
     * on first use or hands the adapter to the existing binder, and finally refreshes the list.
     */
    void setData() {
        wrapperList.clear();
        // The service's view registries are emptied because every section row will be bound again
        // after notifyDataSetChanged and will re-register its views.
        DownloadService.progressView.clear();
        DownloadService.iconsView.clear();
        DownloadService.holdersView.clear();
        DownloadService.beanList.clear();
        for (int i = 0; i < coursewareBeanList.size(); i++) {
            wrapperList.add(new LayoutWrapper(layoutIds[0], coursewareBeanList.get(i), titleHolder));
            if (!fold.contains(coursewareBeanList.get(i).getId())) {
                for (CoursewareBean.CoursewareChapterListBean coursewareChapterListBean : coursewareBeanList.get(i).getCoursewareChapterList()) {
                    wrapperList.add(new LayoutWrapper(layoutIds[1], coursewareChapterListBean, chapterHolder));
                    for (CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean section : coursewareChapterListBean.getCoursewareSectionList()) {
                          // Section status is loaded from preferences while building rows, so
                          // statuses written by the service or by the buttons show up after any
                          // rebuild.
                          String text = APP.shared.getString("downloadVideo_" + section.getId(), null);
                        if(text!=null){
                            section.setStatus(text);
                        }
                        wrapperList.add(new LayoutWrapper(layoutIds[2], section, dataHolder));
                    }
                }
            }
        }
        //绑定服务
        if(downloadBinder==null){
            // The binder's setAdapter call is deferred to onServiceConnected in this path, because
            // downloadBinder is still null until the connection arrives.
            boolean bound=bindService(new Intent(this, DownloadService.class),connection,BIND_AUTO_CREATE);
            isBind = bound;
            Log.d("serviceInit",String.valueOf(bound));
        }else {
            // An existing binder (possibly from an earlier instance, since the field is static) is
            // pointed at this screen's adapter on every rebuild.
            downloadBinder.setAdapter(superAdapter);
        }

        superAdapter.notifyDataSetChanged();
    }

    /**
     * Creates wrapperList and the adapter and wires them to the RecyclerView. It also registers
     * the row-click handler and the scroll listener that refreshes rows when scrolling stops.
     */
    @Override
    protected void init() {
        wrapperList = new ArrayList<>();
        mRvOnlineList.setLayoutManager(new LinearLayoutManager(this));
        superAdapter = new SuperAdapter(this, layoutIds);
        superAdapter.setData(wrapperList);
        mRvOnlineList.setAdapter(superAdapter);
        superAdapter.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only section rows react to a click. Without a login the user is sent to
                // LoginAty; otherwise the section goes to next for playback.
                if (wrapperList.get(position).getLayoutId() == layoutIds[2]) {
                    if (APP.loginBean == null) {
                        goActivity(LoginAty.class);
                    } else {
                        CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean bean = (CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean) wrapperList.get(position).getData();
                        next(bean);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mRvOnlineList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first scroll-state change fixes maxViewCount at the number of section rows
                // registered so far, which then caps the registry window in dataHolder.
                if(maxViewCount==0){
                    maxViewCount=DownloadService.beanList.size();
                }
                // On idle the whole list is rebound, so every visible row re-reads its status and
                // progress from preferences and re-registers with the service.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    superAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static view registries are emptied on destroy, so DownloadService no longer holds
        // this screen's holders, views and beans.
        DownloadService.progressView.clear();
        DownloadService.iconsView.clear();
        DownloadService.holdersView.clear();
        DownloadService.beanList.clear();
        try {
            // isBind becomes true once bindService succeeds, so a binding still waiting for its
            // connection is released too.
            if (isBind) {
                unbindService(connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isBind = false;
    /**
     * On connection the binder is stored in the static field and given this screen's adapter, and
     * isBind is set so onDestroy unbinds.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBind = true;
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.setAdapter(superAdapter);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * Handles the "download all" and "delete all" buttons. Both act only on sections of expanded
     * courseware and finish with setData.
     */
    @OnClick({R.id.download_all, R.id.delete_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_all:
                // A network type other than "WIFI" (compared ignoring case) triggers a 3000 ms
                // warning toast, but the downloads still start.
                if(!new NetworkUtils(this).getNetworkType().equalsIgnoreCase("WIFI")){
                    APP.mLongToast("当前为移动网络，注意流量消耗",3000);
                }
                // Only expanded courseware is covered. Sections already downloaded, in progress or
                // waiting are skipped. Each started one is marked "等待下载" and persisted.
                for (int i = 0; i < coursewareBeanList.size(); i++) {
                    if (!fold.contains(coursewareBeanList.get(i).getId())) {
                        for (CoursewareBean.CoursewareChapterListBean coursewareChapterListBean : coursewareBeanList.get(i).getCoursewareChapterList()) {
                            for (CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean section : coursewareChapterListBean.getCoursewareSectionList()) {
                                if (!section.getStatus().equals("已下载") && !section.getStatus().equals("正在下载") && !section.getStatus().equals("等待下载")) {
                                    DownloadTask task = downloadBinder.startDownload(section);
                                    DownloadService.tasks.put(section.getId(), task);
                                    section.setStatus("等待下载");
                                    APP.shared.edit().putString("downloadVideo_" + section.getId(), section.getStatus()).commit();
                                }
                            }
                        }
                    }
                }
                setData();
                break;
            case R.id.delete_all:
                // Deletion runs only after the user confirms in the dialog; cancelling just closes
                // it.
                new SweetDialog(this, 3)
                        .setTitleText("删除")
                        .setContentText("是否删除所有")
                        .setCancelText("取消", new SweetDialog.OnSweetClick() {
                            @Override
                            public void onClick(SweetDialog sweetDialog) {
                                sweetDialog.cancel();
                            }
                        })
                        .setConfirmText("确认", new SweetDialog.OnSweetClick() {
                            @Override
                            public void onClick(SweetDialog sweetDialog) {
                                for (int i = 0; i < coursewareBeanList.size(); i++) {
                                    if (!fold.contains(coursewareBeanList.get(i).getId())) {
                                        for (CoursewareBean.CoursewareChapterListBean coursewareChapterListBean : coursewareBeanList.get(i).getCoursewareChapterList()) {
                                            for (CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean section : coursewareChapterListBean.getCoursewareSectionList()) {
                                                // A section with a recorded task is cancelled
                                                // through that task. Either way the status becomes
                                                // "未下载", the progress preference is removed and the
                                                // new status is stored.
                                                DownloadTask task = DownloadService.tasks.get(section.getId());
                                                if (task != null) {
                                                    task.cancelDownload();
                                                    task.bean.setStatus("未下载");
                                                    APP.shared.edit().remove("下载进度_" + task.bean.getId()).commit();
                                                    APP.shared.edit().putString("downloadVideo_" + task.bean.getId(), task.bean.getStatus()).commit();
                                                } else {
                                                    // Without a task, a section whose status is not
                                                    // "未下载" is cancelled by passing a freshly built
                                                    // DownloadTask for it to the binder. Sections
                                                    // already at "未下载" are left alone.
                                                    if(!section.getStatus().equals("未下载")){
                                                        DownloadTask newTask=new DownloadTask(section);
                                                        downloadBinder.cancelDownload(newTask);
                                                        section.setStatus("未下载");
                                                        APP.shared.edit().remove("下载进度_" + section.getId()).commit();
                                                        APP.shared.edit().putString("downloadVideo_" + section.getId(), section.getStatus()).commit();
                                                    }
                                                }
                                                // The list is refreshed after each section, then
                                                // setData rebuilds everything once the loops finish.
                                                superAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                                setData();
                                sweetDialog.cancel();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Records the clicked section as the last one viewed for this course, then plays it only if
     * its status is "已下载". A VideoPlayDb row with type "课件" for the section is created or has its
     * URL updated first.
     */
    public void next(CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean bean) {
        String url = bean.getSectionUrl();
        // Both preferences are written before the status check, so a section that is not
        // downloaded is still recorded. For course 5 and section 17, "last_5" becomes "2_17".
        APP.shared.edit().putInt("coursewareId", bean.getId()).commit();
        APP.shared.edit().putString("last_" + course.getId(), 2 + "_" + bean.getId()).commit();
        if (!bean.getStatus().equals("已下载")) {
            APP.mToast("未下载！");
        } else {

            List<VideoPlayDb> videoPlayDbList = DataSupport.where("sectionid = ? and type='课件'", String.valueOf(bean.getId()))
                    .find(VideoPlayDb.class);
            // With no matching row, a new one is saved with type, section id, name and URL.
            // Otherwise only videourl is updated on every matching row, so stored playback
            // progress is kept.
            if (videoPlayDbList.size() == 0) {
                VideoPlayDb videoPlayDb = new VideoPlayDb();
                videoPlayDb.setType("课件");
                videoPlayDb.setSectionid(bean.getId());
                videoPlayDb.setSectionname(bean.getSectionName());
                videoPlayDb.setVideourl(url);
                videoPlayDb.save();
            } else {
                VideoPlayDb videoPlayDb = new VideoPlayDb();
                videoPlayDb.setVideourl(url);
                videoPlayDb.updateAll("sectionid = ? and type='课件'", String.valueOf(bean.getId()));
            }
            // hasQuality is true only when definition equals 1.
            playVideo(url, bean, bean.getTimeLength(),bean.getDefinition()==1?true:false);

        }
    }

    /**
     * Opens TXMediaPlayerActivity with request code 2, resuming from the progress stored in the
     * first matching VideoPlayDb row, or from 0 if there is none.
     */
    private void playVideo(String url, CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean coursewareSectionListBean,
                            int timeLength,Boolean hasQuality) {
        int progress = 0;
        List<VideoPlayDb> list = DataSupport.where("sectionid = ? and type = '课件'", String.valueOf(coursewareSectionListBean.getId())).find(VideoPlayDb.class);
        if (list.size() > 0) {
            VideoPlayDb videoPlayDb = list.get(0);
            progress = videoPlayDb.getVideoprogress();
        }
        Intent intent = new Intent(this, TXMediaPlayerActivity.class);
        // Tab characters are stripped from the URL before it is passed on.
        intent.putExtra("video_path", url.replaceAll("\t", ""));
        intent.putExtra("video_name", coursewareSectionListBean.getSectionName());
        intent.putExtra("video_id", coursewareSectionListBean.getId());
        intent.putExtra("video_progress", progress);
        // The length is shown elsewhere in minutes ("分钟"), and is multiplied by 60 here. For
        // example, 12 becomes 720.
        intent.putExtra("timeLength", timeLength * 60);
        intent.putExtra("hasQuality", hasQuality);
        intent.putExtra("courseId", course.getId());
        intent.putExtra("coursewareId", coursewareSectionListBean.getCoursewareId());
        intent.putExtra("sectionId", coursewareSectionListBean.getId());
        startActivityForResult(intent, 2);
    }

    /**
     * Results from the player, requested with code 2, are not acted on.
     */
    @Override
    protected void onResult(int requestCode, Intent data) {

    }
}
