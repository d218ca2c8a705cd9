/*
 * Shows a course's live sessions as a collapsible list inside the course detail screen. The data
 * comes from the host activity's liveCourseBeanList in onCreateView. setData flattens it into
 * wrapperList as one header row per course, followed by that course's sessions unless the course
 * is collapsed. titleHolder and dataHolder fill those rows; fold holds the ids of collapsed
 * courses, and tapping a header toggles its id and rebuilds the rows. Session rows get a status
 * label from the password, the live status and a time window. Tapping a session while logged in
 * goes through next, which checks the same window, records the session as last studied and opens
 * the video screen.
 */
package com.obdevo.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garraro.Jbase.BaseFragment;
import com.garraro.Jutils.RecyclerView.DataHolder;
import com.garraro.Jutils.RecyclerView.LayoutWrapper;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.garraro.Jutils.RecyclerView.SuperAdapter;
import com.garraro.Jutils.RecyclerView.SuperViewHolder;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.LiveCourseBean;
import com.obdevo.app.database.VideoPlayDb;
import com.obdevo.app.ui.activity.CourseDetailFragmentActivity;
import com.obdevo.app.ui.activity.LoginAty;
import com.obdevo.app.ui.activity.TXMediaPlayerActivity;
import com.obdevo.app.ui.activity.TestVideoAty;
import com.obdevo.app.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class Online_ListFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and cleared in onDestroyView; init uses it directly,
     * so init has to run while the view is bound.
     */
    @Bind(R.id.rv_online_list)
    RecyclerView mRvOnlineList;
    /**
     * Index 0 is the course header layout and index 1 the session row layout; setData tags each
     * row with one of them, and the click handler compares against index 1 to pick out session
     * rows.
     */
    int[] layoutIds = {R.layout.recycler_item_title, R.layout.recycler_online_list};
    List<LayoutWrapper> wrapperList;
    SuperAdapter superAdapter;
    /**
     * 0：首次进入界面，onResume 之后置为 1。
     */
    private int fromType = 0;

    @Override
    protected void onCreat() {
        setContentView(R.layout.fragment_onlinelist);
        fromType = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromType == 0) {
            fromType = 1;
        }
    }

    /**
     * Re-running init builds a new wrapper list and adapter, attaches them, and refills the rows
     * from whatever liveCourseBeanList holds now.
     */
    public void reloadData(){
        init();
    }

    @Override
    protected void init() {
        wrapperList = new ArrayList<>();
        mRvOnlineList.setLayoutManager(new LinearLayoutManager(getActivity()));
        superAdapter = new SuperAdapter(getActivity(), layoutIds);
        superAdapter.setData(wrapperList);
        mRvOnlineList.setAdapter(superAdapter);

        superAdapter.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Header rows are ignored here because titleHolder gives their titleLayout its own
                // click listener.
                if (wrapperList.get(position).getLayoutId() == layoutIds[1]) {
                    // Without a logged-in user the login screen opens instead, and nothing is
                    // recorded or played.
                    if (APP.loginBean == null) {
                        goActivity(LoginAty.class);
                        return;
                    }
                    LiveCourseBean.LivecourseSectionListBean sectionBean = (LiveCourseBean.LivecourseSectionListBean) wrapperList.get(position).getData();
                    next(sectionBean);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        setData();
    }

    /**
     * Rebuilds the rows from scratch: each course adds one header row, and its sessions follow
     * only when its id is not in fold. For example, two courses with 3 and 2 sessions, the first
     * collapsed, give 1 + 1 + 2 = 4 rows.
     */
    void setData() {
        wrapperList.clear();
        for (int i = 0; i < liveCourseBeanList.size(); i++) {
            wrapperList.add(new LayoutWrapper(layoutIds[0], liveCourseBeanList.get(i), titleHolder));
            if (fold.contains(liveCourseBeanList.get(i).getId())) {
                continue;
            }
            for (LiveCourseBean.LivecourseSectionListBean livecourseSectionListBean : liveCourseBeanList.get(i).getLivecourseSectionList()) {
                wrapperList.add(new LayoutWrapper(layoutIds[1], livecourseSectionListBean, dataHolder));
            }
        }
        // The adapter keeps the same wrapperList object, so it has to be told to redraw after the
        // list was cleared and refilled.
        superAdapter.notifyDataSetChanged();
    }

    /**
     * Replaced in onCreateView by the host activity's own list object, so changes the host makes
     * to that list appear on the next setData.
     */
    List<LiveCourseBean> liveCourseBeanList = new ArrayList<>();

    DataHolder<LiveCourseBean> titleHolder = (context, holder, bean, position) -> {
        ImageView icon = (ImageView) holder.getView(R.id.icon);
        icon.setImageResource(R.drawable.icon100);
        TextView item_title = (TextView) holder.getView(R.id.item_title);
        item_title.setText(bean.getLiveCourseName());
        ((ImageView) holder.getView(R.id.fold)).setImageResource(this.fold.contains(bean.getId()) ? R.drawable.fold_2 : R.drawable.fold_1);
        // The header click toggles the course id in fold and swaps the arrow icon at once. It then
        // rebuilds the rows so the sessions appear or disappear.
        holder.getView(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fold.contains(bean.getId())) {
                    // Wrapping the id in an Integer makes List.remove delete that value; a plain
                    // int would be taken as an index.
                    fold.remove(new Integer(bean.getId()));
                    ((ImageView) holder.getView(R.id.fold)).setImageResource(R.drawable.fold_1);
                } else {
                    fold.add(bean.getId());
                    ((ImageView) holder.getView(R.id.fold)).setImageResource(R.drawable.fold_2);
                }
                setData();
            }
        });
    };

    DataHolder<LiveCourseBean.LivecourseSectionListBean> dataHolder = (context, holder, bean, position) -> {
        TextView item_title = (TextView) holder.getView(R.id.item_title);
        item_title.setText(bean.getLiveSectionName());
        TextView videoTime = (TextView) holder.getView(R.id.videoTime);
        TextView item_type = (TextView) holder.getView(R.id.item_type);
        TextView item_type_sjx = (TextView) holder.getView(R.id.item_type_sjx);
        ImageView item_type_gif = (ImageView) holder.getView(R.id.item_type_gif);
        TextView item_time = (TextView) holder.getView(R.id.item_time);
        // A start time with seconds is cut at the last colon, so "… 19:30:00" becomes "… 19:30"
        // and matches the yyyy-MM-dd HH:mm pattern. The bean itself is changed; the shortened
        // value has one colon, so later binds leave it alone.
        if (!StringUtils.isBlank(bean.getStartTime()) && bean.getStartTime().split(":").length > 2) {
            bean.setStartTime(bean.getStartTime().substring(0, bean.getStartTime().lastIndexOf(":")));
        }
        videoTime.setText(bean.getStartTime() + " 开始");
        item_time.setText(bean.getMinutes() + "分钟");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate;
        try {
            startDate = sdf.parse(bean.getStartTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // A blank or unreadable start time counts as long past, so outside the window.
            startDate = new Date(0);
        }
        Long now = new Date().getTime();
        // The window opens 15 minutes before the start and closes 15 minutes after start plus
        // duration: a 19:00 start lasting 45 minutes gives 18:45 to 20:00.
        Long start = startDate.getTime() - 15 * 60 * 1000;
        Long end = startDate.getTime() + (bean.getMinutes() + 15) * 60 * 1000L;
        // A non-blank video password shows the replay label, and this takes precedence over any
        // live status.
        if (!StringUtils.isBlank(bean.getVideoPassword())) {
            item_type.setText("观看录播");
            item_type.setVisibility(View.VISIBLE);
            item_type_sjx.setVisibility(View.VISIBLE);
            item_type_gif.setVisibility(View.GONE);
            item_type.setTextColor(Color.parseColor("#FF059B76"));
            item_type_sjx.setTextColor(Color.parseColor("#FF059B76"));
            videoTime.setTextColor(Color.parseColor("#73000000"));
        } else {
            switch (bean.getLiveStatus()) {
                // Statuses outside 0 to 4 fall through to the same branch as 0, 3 and 4, which
                // hides every label.
                default:
                case 0:
                case 3:
                case 4:
                    item_type.setVisibility(View.GONE);
                    item_type_sjx.setVisibility(View.GONE);
                    item_type_gif.setVisibility(View.GONE);
                    break;
                case 1://直播中
                    item_type.setVisibility(View.VISIBLE);
                    item_type.setText("直播中");
                    item_type.setTextColor(Color.parseColor("#FF5D00"));
                    item_type_sjx.setVisibility(View.GONE);
                    item_type_gif.setVisibility(View.VISIBLE);
                    break;
                // Status 2 is labelled as live, with the animation, only while the current time is
                // inside the window; otherwise it shows the scheduled-today label.
                case 2:
                    if (now < start || now > end) {
                        item_type.setVisibility(View.VISIBLE);
                        item_type.setText("今天直播");
                        item_type.setTextColor(Color.parseColor("#FF5D00"));
                        item_type_sjx.setVisibility(View.GONE);
                        item_type_gif.setVisibility(View.GONE);
                    } else {
                        item_type.setVisibility(View.VISIBLE);
                        item_type.setText("直播中");
                        item_type.setTextColor(Color.parseColor("#FF5D00"));
                        item_type_sjx.setVisibility(View.GONE);
                        item_type_gif.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Decides whether a tapped session may open, then saves it as the last one studied and starts
     * the video screen. The host must be a CourseDetailFragmentActivity, since its fields are cast
     * and written here.
     */
    public void next(LiveCourseBean.LivecourseSectionListBean lastStudy) {
        //判断当前要播的直播是否到期
        if (StringUtils.isBlank(lastStudy.getLiveSectionUrl())) {
            // With no URL, sessions in status 3 or 4 are never opened, and a status 2 session only
            // inside the same window dataHolder uses. Statuses 0 and 1 go straight through.
            if (lastStudy.getLiveStatus() == 3 || lastStudy.getLiveStatus() == 4)
                return;
            if (lastStudy.getLiveStatus() == 2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date startDate;
                try {
                    startDate = sdf.parse(lastStudy.getStartTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unreadable start time becomes the epoch, which lies outside the window,
                    // so the tap is ignored.
                    startDate = new Date(0);
                }
                Long now = new Date().getTime();
                Long start = startDate.getTime() - 15 * 60 * 1000;
                Long end = startDate.getTime() + (lastStudy.getMinutes() + 15) * 60 * 1000L;
                if (now < start || now > end) {
                    return;
                }
            }
        }
        // commit writes synchronously. The second key contains the course id, so each course keeps
        // its own last-studied session.
        APP.shared.edit().putInt("liveCourseId", lastStudy.getId()).commit();
        APP.shared.edit().putString("last_" + ((CourseDetailFragmentActivity) getActivity()).course.getId(), "1_" + lastStudy.getId()).commit();//课程1是直播
        ((CourseDetailFragmentActivity) getActivity()).lastStudy = lastStudy;
        ((CourseDetailFragmentActivity) getActivity()).last_study.setText(lastStudy.getLiveSectionName());
        // A URL together with a password opens the replay without a result. Everything else goes
        // to TestVideoAty with request code 1.
        if (!TextUtils.isEmpty(lastStudy.getLiveSectionUrl()) && !StringUtils.isBlank(lastStudy.getVideoPassword())) {
            Intent intent = new Intent(getActivity(), TestVideoAty.class);
            intent.putExtra("bean", lastStudy);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), TestVideoAty.class);
            intent.putExtra("bean", lastStudy);
            startActivityForResult(intent, 1);
        }
        String path = lastStudy.getLiveSectionUrl();
        if (path != null) {
            "".equals(path.trim());
        }
    }

    /**
     * Resumes from the first saved progress row for this section of type '课件', or from 0 when none
     * exists. Tabs are stripped from the path, and videoTime is taken as minutes, so 45 becomes
     * 2700 seconds.
     */
    private void playVideo(String path, String videoName, int videoId, int videoTime, Boolean hasQuality) {
        List<VideoPlayDb> databaseList = DataSupport.where("sectionid = ? and type = '课件'", String.valueOf(videoId)).find(VideoPlayDb.class);
        int position = 0;
        if (databaseList.size() > 0) {
            position = databaseList.get(0).getVideoprogress();
        }
        Intent intent = new Intent(getActivity(), TXMediaPlayerActivity.class);
        intent.putExtra("video_path", path.replaceAll("\t", ""));
        intent.putExtra("video_name", videoName);
        intent.putExtra("video_id", videoId);
        intent.putExtra("video_progress", position);
        intent.putExtra("timeLength", videoTime * 60);
        intent.putExtra("hasQuality", hasQuality);
        startActivityForResult(intent, 666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is created first so that ButterKnife can find rv_online_list inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        liveCourseBeanList = ((CourseDetailFragmentActivity) getActivity()).liveCourseBeanList;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls mRvOnlineList so the destroyed view is no
        // longer held.
        ButterKnife.unbind(this);
    }

    /**
     * Ids of collapsed courses. The list lives on the fragment, so collapsed state survives
     * setData and reloadData but starts empty for each new fragment instance.
     */
    List<Integer> fold = new ArrayList<>();
}
