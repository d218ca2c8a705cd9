/*
 * Lists a course's coursewares as a collapsible three-level list (courseware title, chapter,
 * section) and opens the section the user picks. onCreateView takes the courseware list and the
 * course from the host CourseDetailFragmentActivity. init builds the adapter, and setData flattens
 * the tree into wrapperList, skipping the chapters of any courseware whose id is in fold. A tap on
 * a section requires a login and records the section as the last study. A document section then
 * opens a web page and posts a study record. Any other section has its URL stored in the local
 * VideoPlayDb table and starts the player at the saved progress.
 */
package com.obdevo.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.CoursewareBean;
import com.obdevo.app.database.VideoPlayDb;
import com.obdevo.app.ui.activity.CourseDetailFragmentActivity;
import com.obdevo.app.ui.activity.DetailsFragmentAty;
import com.obdevo.app.ui.activity.LoginAty;
import com.obdevo.app.ui.activity.TXMediaPlayerActivity;
import com.obdevo.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoursewareFragment extends BaseFragment {
    @Bind(R.id.rv_online_list)
    RecyclerView mRvOnlineList;

    /**
     * Taken from the host activity; its id is part of the "last_" preference key and is sent with
     * the study record and the player intent.
     */
    public CourseBean course;
    /**
     * The order matters: index 0 is the courseware title row, 1 the chapter row and 2 the section
     * row, and the click handler uses index 2 to recognise sections.
     */
    int[] layoutIds = {R.layout.recycler_item_title, R.layout.recycler_item_title2, R.layout.recycler_online_list2};
    private int fromType = 0;
    /**
     * Starts empty and is replaced in onCreateView by the host's list, so setData shows whatever
     * that list holds.
     */
    List<CoursewareBean> coursewareBeanList = new ArrayList<>();
    /**
     * Flattened rows; the adapter position equals the index here, and the click handler relies on
     * this.
     */
    List<LayoutWrapper> wrapperList;
    SuperAdapter superAdapter;

    @Override
    protected void onCreat() {
        setContentView(R.layout.fragment_onlinelist2);
        fromType = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The value changes from 0 to 1 only on the first resume after onCreat; later resumes
        // leave it at 1.
        if (fromType == 0) {
            fromType = 1;
        }
    }

    /**
     * Rebuilds the adapter and rows from scratch; fold is a field and is not reset, so collapsed
     * coursewares stay collapsed.
     */
    public void reloadData() {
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
                // Only section rows react here; title rows handle their own taps in titleHolder,
                // and chapter rows ignore taps.
                if (wrapperList.get(position).getLayoutId() == layoutIds[2]) {
                    // With no loginBean the user is sent to login and nothing is recorded.
                    if (APP.loginBean == null) {
                        goActivity(LoginAty.class);
                        return;
                    }
                    CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean bean = (CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean) wrapperList.get(position).getData();
                    next(bean);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        setData();
    }

    // ids of coursewares whose chapters are collapsed
    List<Integer> fold = new ArrayList<>();

    /**
     * Rebuilds every row each time. Example: two coursewares, the first with one chapter of two
     * sections and the second folded, give five rows: title, chapter, section, section, title.
     */
    void setData() {
        wrapperList.clear();
        for (int i = 0; i < coursewareBeanList.size(); i++) {
            wrapperList.add(new LayoutWrapper(layoutIds[0], coursewareBeanList.get(i), titleHolder));
            if (!fold.contains(coursewareBeanList.get(i).getId())) {
                for (CoursewareBean.CoursewareChapterListBean coursewareChapterListBean : coursewareBeanList.get(i).getCoursewareChapterList()) {
                    wrapperList.add(new LayoutWrapper(layoutIds[1], coursewareChapterListBean, chapterHolder));
                    for (CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean sectionBean : coursewareChapterListBean.getCoursewareSectionList()) {
                        // Copies the chapter's coursewareId onto each section so that next and
                        // playVideo can send it.
                        sectionBean.setCoursewareId(coursewareChapterListBean.getCoursewareId());
                        wrapperList.add(new LayoutWrapper(layoutIds[2], sectionBean, dataHolder));
                    }
                }
            }
        }
        superAdapter.notifyDataSetChanged();
    }

    /**
     * The fold icon shows whether the courseware is collapsed, and a tap on the title toggles its
     * id in fold.
     */
    DataHolder<CoursewareBean> titleHolder = (context, holder, bean, position) -> {
        ((ImageView) holder.getView(R.id.icon)).setImageResource(R.drawable.icon101);
        ((TextView) holder.getView(R.id.item_title)).setText(bean.getCoursewareName());
        ((ImageView) holder.getView(R.id.fold)).setImageResource(fold.contains(bean.getId()) ? R.drawable.fold_2 : R.drawable.fold_1);
        holder.getView(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fold.contains(bean.getId())) {
                    // Boxing the id makes this remove(Object); remove(3) with a plain int 3 would
                    // remove the fourth element instead.
                    fold.remove(new Integer(bean.getId()));
                    ((ImageView) holder.getView(R.id.fold)).setImageResource(R.drawable.fold_1);
                } else {
                    fold.add(bean.getId());
                    ((ImageView) holder.getView(R.id.fold)).setImageResource(R.drawable.fold_2);
                }
                // The rebuild adds or drops this courseware's chapter and section rows.
                setData();
            }
        });
    };
    DataHolder<CoursewareBean.CoursewareChapterListBean> chapterHolder = (context, holder, bean, position) -> {
        ((TextView) holder.getView(R.id.item_title)).setText(bean.getChapterName());
    };
    DataHolder<CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean> dataHolder = (context, holder, bean, position) -> {
        ((TextView) holder.getView(R.id.item_title)).setText(bean.getSectionName());
        TextView videoTime = (TextView) holder.getView(R.id.videoTime);
        TextView courseware_type = (TextView) holder.getView(R.id.courseware_type);

        // timeLength is in minutes. playVideo sends it as seconds, so 45 becomes 2700.
        videoTime.setText(bean.getTimeLength() + "分钟");
        // Section type 0 is a video, which shows its length and the label "视频"; every other type
        // hides the length and shows "资料".
        if (bean.getSectionType() == 0) {
            holder.getView(R.id.time_layout).setVisibility(View.VISIBLE);
            courseware_type.setText("视频");
        } else {
            holder.getView(R.id.time_layout).setVisibility(View.GONE);
            courseware_type.setText("资料");
        }
    };

    /**
     * Records the section as the last study, then either opens it as a document (type 1) or plays
     * it as a video.
     */
    public void next(CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean lastStudy) {
        String videoUrl = lastStudy.getSectionUrl();
        // Both preferences are written before any URL check, so a section without a URL is still
        // recorded. Example: course 7 and section 15 store "2_15" under "last_7".
        APP.shared.edit().putInt("coursewareId", lastStudy.getId()).commit();
        APP.shared.edit().putString("last_" + course.getId(), 2 + "_" + lastStudy.getId()).commit();

        // A type 1 section is a document: a blank URL shows a toast and stops; otherwise the page
        // opens and a record is posted.
        if (lastStudy.getSectionType()==1){

            if (StringUtils.isBlank(lastStudy.getSectionUrl())){
                APP.mToast("课件筹备中，请耐心等候！");
                return;
            }else {
                APP.shared.edit().putInt("coursewareId",lastStudy.getId()).commit();
                ((CourseDetailFragmentActivity) getActivity()).lastStudy = lastStudy;
                ((CourseDetailFragmentActivity) getActivity()).last_study.setText(lastStudy.getSectionName());
                // Opens the section URL in a web page titled with the section name.
                DetailsFragmentAty.goHtmlAty(getActivity(), lastStudy.getSectionName(), lastStudy.getSectionUrl());

                // The study record carries the course, courseware and section ids with a study
                // length of 0.
                Map<String, Object> body = new HashMap();
                body.put("courseId", course.getId());
                body.put("coursewareId", lastStudy.getCoursewareId());
                body.put("sectionId",lastStudy.getId());
                body.put("studyLength",0);
                // The request runs on a new thread and reports back on the main thread; neither
                // callback changes anything here.
                APP.apiService.appendCoursewareRecord(APP.token(), body)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<Object>() {
                            @Override
                            protected void _onNext(Object listBean) {
                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        });

            }
            // Document sections never reach the video path below.
            return;
        }

        // Every type other than 1 continues here; a null or whitespace-only URL shows a toast
        // before the host activity is updated.
        if (videoUrl == null || "".equals(videoUrl.trim())) {
            APP.mToast("课件筹备中，请耐心等候！");
            return;
        }
        ((CourseDetailFragmentActivity) getActivity()).lastStudy = lastStudy;
        ((CourseDetailFragmentActivity) getActivity()).last_study.setText(lastStudy.getSectionName());
        // The quality flag passed on is true only when definition is 1, e.g. definition 0 gives
        // false.
        boolean hasQuality = false;
        // Looks for the local row stored as '课件' for this section id.
        List<VideoPlayDb> saved = DataSupport.where("sectionid = ? and type='课件'", String.valueOf(lastStudy.getId())).find(VideoPlayDb.class);
        // With no row, a new one is stored with the type, id, name and URL. Otherwise only the URL
        // of every matching row is updated, and the progress that playVideo reads is kept.
        if (saved.size() == 0) {
            VideoPlayDb video = new VideoPlayDb();
            video.setType("课件");
            video.setSectionid(lastStudy.getId());
            video.setSectionname(lastStudy.getSectionName());
            video.setVideourl(videoUrl);
            video.save();
        } else {
            VideoPlayDb video = new VideoPlayDb();
            video.setVideourl(videoUrl);
            video.updateAll("sectionid = ? and type='课件'", String.valueOf(lastStudy.getId()));
        }
        playVideo(videoUrl, lastStudy, lastStudy.getTimeLength(), lastStudy.getDefinition() == 1 ? true : hasQuality);

    }


    /**
     * 播放视频
     *
     * @param timeLength 播放时长，分钟
     */
    private void playVideo(String url, CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean coursewareSectionListBean, int timeLength, Boolean hasQuality) {
        // Resume progress is read from a '课件' row for this section id. With no such row, playback
        // starts at 0.
        List<VideoPlayDb> saved = DataSupport.where("sectionid = ? and type = '课件'", String.valueOf(coursewareSectionListBean.getId())).find(VideoPlayDb.class);
        // Progress defaults to 0; if several rows match, the first one is used.
        int progress = 0;
        if (saved.size() > 0) {
            progress = saved.get(0).getVideoprogress();
        }
        Intent intent = new Intent(getActivity(), TXMediaPlayerActivity.class);
        // Tab characters are stripped from the URL before it is handed to the player.
        intent.putExtra("video_path", url.replaceAll("\t", ""));
        intent.putExtra("video_name", coursewareSectionListBean.getSectionName());
        intent.putExtra("video_id", coursewareSectionListBean.getId());
        intent.putExtra("video_progress", progress);
        intent.putExtra("timeLength", timeLength * 60);
        intent.putExtra("hasQuality", hasQuality);
        intent.putExtra("courseId",course.getId());
        intent.putExtra("coursewareId",coursewareSectionListBean.getCoursewareId());
        intent.putExtra("sectionId",coursewareSectionListBean.getId());
        // Request code 2; onActivityResult only calls super, so the player's result is not read
        // here.
        startActivityForResult(intent,2);
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Takes the host's courseware list and course; any other host activity makes this cast
        // throw.
        coursewareBeanList = ((CourseDetailFragmentActivity) getActivity()).coursewareBeanList;
        course = ((CourseDetailFragmentActivity) getActivity()).course;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mRvOnlineList is null after this until the view is created again.
        ButterKnife.unbind(this);
    }

}
