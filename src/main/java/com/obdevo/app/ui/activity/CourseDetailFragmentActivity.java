/*
 * Shows one course, which arrives as the intent extra "bean". Four requests run at once for the
 * course's live sessions, recorded courseware, test papers and study records, and each fills a
 * public list. Each answer or failure sets a load flag, and once all four are set, init hides
 * empty tabs, closes the loading dialog, restores the last-study label and builds the four
 * fragments behind a radio group. The last study is kept in shared preferences under "last_" plus
 * the course id, as "<type>_<section id>". Clicking it reopens that section through the next
 * methods here or in the fragments.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garraro.Jbase.BaseFragmentActivity;
import com.garraro.Jutils.SysUtils;
import com.garraro.Jview.JtitleView;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.CourseStudyRecord;
import com.obdevo.app.bean.CoursewareBean;
import com.obdevo.app.bean.LiveCourseBean;
import com.obdevo.app.bean.TestLibraryBean;
import com.obdevo.app.database.VideoPlayDb;
import com.obdevo.app.ui.fragment.CoursewareFragment;
import com.obdevo.app.ui.fragment.Online_ListFragment;
import com.obdevo.app.ui.fragment.StudyRecordFragment;
import com.obdevo.app.ui.fragment.TestLibraryFragment;
import com.obdevo.app.utils.StringUtils;
import com.obdevo.app.utils.SweetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseDetailFragmentActivity extends BaseFragmentActivity {

    /**
     * The group's children at index 0 to 3 pick the live, courseware, test-library and
     * study-record tabs. The checked-change listener in init maps a child's index to a fragment
     * and a selection marker.
     */
    @Bind(R.id.rg_main)
    RadioGroup mRgMain;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.rb3)
    RadioButton rb3;
    @Bind(R.id.rb4)
    RadioButton rb4;
    /**
     * Each of these is hidden in init together with the matching rb1 to rb3 when that list is
     * empty. rb4 and lrb4 are never hidden, so the study-record tab is always offered.
     */
    @Bind(R.id.lrb1)
    LinearLayout lrb1;
    @Bind(R.id.lrb2)
    LinearLayout lrb2;
    @Bind(R.id.lrb3)
    LinearLayout lrb3;
    @Bind(R.id.lrb4)
    LinearLayout lrb4;
    /**
     * Selection markers, one per tab. hideAllSelect clears all four, and the checked-change
     * listener then shows the one for the chosen tab.
     */
    @Bind(R.id.select_liveCourse)
    TextView select_liveCourse;
    @Bind(R.id.select_courseware)
    TextView select_courseware;
    @Bind(R.id.select_testLibrary)
    TextView select_testLibrary;
    @Bind(R.id.select_studyRecord)
    TextView select_studyRecord;
    @Bind(R.id.course_img)
    ImageView course_img;
    @Bind(R.id.course_name)
    TextView course_name;
    @Bind(R.id.last_study)
    public TextView last_study;
    @Bind(R.id.course_details)
    TextView course_details;
    @Bind(R.id.video_download)
    TextView video_download;
    @Bind(R.id.sendQuestion)
    TextView sendQuestion;

    /**
     * Shown in onCreate before the requests start and cancelled in init once all four have
     * answered.
     */
    SweetDialog mDialog;

    void hideAllSelect() {
        select_liveCourse.setVisibility(View.GONE);
        select_courseware.setVisibility(View.GONE);
        select_testLibrary.setVisibility(View.GONE);
        select_studyRecord.setVisibility(View.GONE);
    }


    /**
     * Order matters here. Views must be bound before jtitleView and course_name are used, and
     * course must be read before anything calls getId or getCourseName on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);

        mDialog = new SweetDialog(this, 5).setTitleText("正在加载...");

        // Precondition: the intent must carry a CourseBean under "bean", because every later step
        // reads course.
        course = (CourseBean) getIntent().getSerializableExtra("bean");

        jtitleView.setTitle(course.getCourseName())
                .setLeftListerner(v -> finish()).start();

        SysUtils.setSTATUScolor(this, Color.parseColor("#059B76"));

        course_name.setText(course.getCourseName());
        Glide.with(this).load(course.getPictureUrl()).placeholder(R.drawable.icon32).into(course_img);

        mDialog.show();

        // null means there is no fragment to reload yet, because fragments exist only after init.
        // Replies can arrive in any order, so every callback checks all four flags.
        initLiveCourse(null);
        initCourseware(null);
        initTestLibrary(null);
        initCourseStudyRecord(null);

    }

    /**
     * Set once in onCreate. Its id keys every request and the last-study preference.
     */
    public CourseBean course;

    @Bind(R.id.title)
    JtitleView jtitleView;

    // 请求码为1时返回后刷新上次学习的小节
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from TestVideoAty and VideoDownloadActivity. Other codes leave the
        // label as it is.
        if (requestCode == 1)
            setLastStudy();
    }


    public void initTestLibrary(TestLibraryFragment fm) {

        // The request runs on a new thread and its result is delivered on the main thread, so the
        // list and the views are only touched on the UI thread. A fragment passed in is told to
        // reload after the list has been replaced.
        APP.apiService.testlibraryList(APP.token(), course.getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<List<TestLibraryBean>>() {
                    @Override
                    protected void _onNext(List<TestLibraryBean> testLibraryBeans) {
                        testLibraryBeanList.clear();
                        // A reply counts as data only when it is non-null, non-empty and has a
                        // non-null first item. A reply of [null] leaves the list empty, and init
                        // then hides this tab.
                        if (testLibraryBeans != null && testLibraryBeans.size() > 0 && testLibraryBeans.get(0) != null) {
                            testLibraryBeanList.addAll(testLibraryBeans);
                        }
                        testLibraryIsLoad = true;
                        if (fm != null)
                            fm.reloadData();
                        initWhenAllLoaded();
                    }

                    // On error the message is shown and the list counts as loaded as it is, so
                    // init() still runs and closes the loading dialog.
                    @Override
                    protected void _onError(String message) {
                        APP.mToast(message);
                        testLibraryIsLoad = true;
                        initWhenAllLoaded();
                    }
                });

    }

    /**
     * Filled by initLiveCourse and read by setLastStudy and onClick. Only the contents are
     * replaced; the list object itself is kept.
     */
    public List<LiveCourseBean> liveCourseBeanList = new ArrayList<>();

    public void initCourseware(CoursewareFragment fm) {
        APP.apiService.coursewareList(APP.token(), course.getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<List<CoursewareBean>>() {
                    @Override
                    protected void _onNext(List<CoursewareBean> coursewareBeans) {

                        coursewareBeanList.clear();
                        // This uses the same filter as the test library. An empty result hides
                        // both the courseware tab and the download button in init.
                        if (coursewareBeans != null && coursewareBeans.size() > 0 && coursewareBeans.get(0) != null) {
                            coursewareBeanList.addAll(coursewareBeans);
                        }
                        coursewareIsLoad = true;
                        if (fm != null)
                            fm.reloadData();
                        initWhenAllLoaded();
                    }

                    @Override
                    protected void _onError(String message) {
                        APP.mToast(message);
                        coursewareIsLoad = true;
                        initWhenAllLoaded();
                    }
                });
    }

    public List<CoursewareBean> coursewareBeanList = new ArrayList<>();

    public void initLiveCourse(Online_ListFragment fm) {
        APP.apiService.liveCourseList(APP.token(), course.getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<List<LiveCourseBean>>() {
                    @Override
                    protected void _onNext(List<LiveCourseBean> liveCourseBeans) {
                        liveCourseBeanList.clear();
                        if (liveCourseBeans != null && liveCourseBeans.size() > 0 && liveCourseBeans.get(0) != null) {
                            liveCourseBeanList.addAll(liveCourseBeans);
                        }
                        liveCourseIsLoad = true;
                        if (fm != null)
                            fm.reloadData();
                        initWhenAllLoaded();
                    }

                    @Override
                    protected void _onError(String message) {
                        APP.mToast(message);
                        liveCourseIsLoad = true;
                        initWhenAllLoaded();
                    }
                });
    }

    public List<TestLibraryBean> testLibraryBeanList = new ArrayList<>();

    public void initCourseStudyRecord(StudyRecordFragment fm) {
        APP.apiService.getCourseStudyRecord(APP.token(), course.getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<List<CourseStudyRecord>>() {
                    @Override
                    protected void _onNext(List<CourseStudyRecord> courseStudyRecords) {
                        studyRecordList.clear();
                        // Unlike the other three lists, this reply is copied without filtering.
                        // The study-record tab is shown whatever the list holds.
                        studyRecordList.addAll(courseStudyRecords);
                        studyRecordIsLoad = true;
                        if (fm != null)
                            fm.reloadData();
                        initWhenAllLoaded();
                    }

                    @Override
                    protected void _onError(String message) {
                        APP.mToast(message);
                        studyRecordIsLoad = true;
                        initWhenAllLoaded();
                    }
                });
    }

    public List<CourseStudyRecord> studyRecordList = new ArrayList<>();

    /**
     * Each flag becomes true on success or on error and is never reset. After the first full load,
     * any later refresh through an initX(fm) call therefore runs init again, which rebuilds the
     * fragments.
     */
    Boolean liveCourseIsLoad = false;
    Boolean coursewareIsLoad = false;
    Boolean testLibraryIsLoad = false;
    Boolean studyRecordIsLoad = false;

    /** Runs init once all four lists have answered, whether they loaded or failed. */
    private void initWhenAllLoaded() {
        if (liveCourseIsLoad && coursewareIsLoad && testLibraryIsLoad && studyRecordIsLoad)
            init();
    }

    /**
     * Holds whichever object the stored last-study entry resolved to: a live section, a courseware
     * section or a test paper, matching the type digit in the preference. It stays null until a
     * match is found.
     */
    public Object lastStudy;//上次学习的小节

    /**
     * Index of the tab to check when init ends. 3 is both the study-record tab and the starting
     * value, so init treats it as "nothing chosen yet". Once the user picks a tab, the listener
     * stores that index, so a later init keeps the user's choice.
     */
    int now = 3;

    void setLastStudy() {
        // This needs the three lists filled, so it runs from init and again after request code 1
        // returns. With no stored entry the label reads "无". When no section matches, the label
        // and lastStudy keep their earlier values.
        String lastStudyStr = APP.shared.getString("last_" + course.getId(), null);

        if (lastStudyStr == null) {
            last_study.setText("无");
        } else {
            String array[] = lastStudyStr.split("_");
            String nowType = array[0];
            String nLastid = array[1];
            // Stored types are 1-based and the switch is 0-based. For example, "2_57" gives type
            // 1, so the courseware sections are searched for id 57, and a match sets both
            // lastStudy and the label.
            int nType = Integer.parseInt(nowType) - 1;
            int nlastId = Integer.parseInt(nLastid);
            switch (nType) {
                case 0:
                    for (LiveCourseBean m : liveCourseBeanList)
                        for (LiveCourseBean.LivecourseSectionListBean s : m.getLivecourseSectionList()) {
                            if (s.getId() == nlastId) {
                                lastStudy = s;
                                last_study.setText(s.getLiveSectionName());
                                // This break leaves only the inner loop; the outer loop goes on
                                // through the remaining groups.
                                break;
                            }
                        }
                    break;
                case 1:
                    for (CoursewareBean m : coursewareBeanList)
                        for (CoursewareBean.CoursewareChapterListBean c : m.getCoursewareChapterList())
                            for (CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean s : c.getCoursewareSectionList()) {
                                if (s.getId() == nlastId) {
                                    lastStudy = s;
                                    last_study.setText(s.getSectionName());
                                    break;
                                }
                            }
                    break;
                case 2:
                    for (TestLibraryBean m : testLibraryBeanList)
                        for (TestLibraryBean.TestpaperListBean s : m.getTestpaperList()) {
                            if (s.getId() == nlastId) {
                                lastStudy = s;
                                last_study.setText(s.getTestPaperName());
                                break;
                            }
                        }
                    break;
            }
        }
    }


    /**
     * Runs once all four requests have answered. It hides tabs whose lists are empty and picks the
     * first non-empty list among live, courseware and test library as the starting tab, falling
     * back to study records. For example, an empty live list with two courseware items gives now =
     * 1, hides rb1 and lrb1, and checks the courseware tab.
     */
    @Override
    protected void init() {
        if (liveCourseBeanList == null || liveCourseBeanList.size() == 0) {
            rb1.setVisibility(View.GONE);
            lrb1.setVisibility(View.GONE);
        } else {
            if (now == 3)
                now = 0;
        }
        if (coursewareBeanList == null || coursewareBeanList.size() == 0) {
            rb2.setVisibility(View.GONE);
            lrb2.setVisibility(View.GONE);
            // The download button is hidden along with the courseware tab.
            video_download.setVisibility(View.GONE);
        } else {
            if (now == 3) {
                now = 1;
            }
        }
        if (testLibraryBeanList == null || testLibraryBeanList.size() == 0) {
            rb3.setVisibility(View.GONE);
            lrb3.setVisibility(View.GONE);
        } else {
            if (now == 3)
                now = 2;
        }
        if (mDialog != null)
            mDialog.cancel();

        framList.clear();

//      ------------------上次学习进度-------------------------

        setLastStudy();


//      ------------------各课程列表-------------------------


        Bundle bundle = new Bundle();
        Online_ListFragment liveCourseFragment = new Online_ListFragment();
        liveCourseFragment.setArguments(bundle);

        CoursewareFragment coursewareFragment = new CoursewareFragment();
        coursewareFragment.setArguments(bundle);

        TestLibraryFragment testLibraryFragment = new TestLibraryFragment();
        testLibraryFragment.setArguments(bundle);

        StudyRecordFragment studyRecordFragment = new StudyRecordFragment();
        studyRecordFragment.setArguments(bundle);


        // onClick casts framList index 1 to CoursewareFragment and index 2 to TestLibraryFragment,
        // which matches the order the fragments are passed here.
        addAllFragment(R.id.fram_course_details, liveCourseFragment, coursewareFragment, testLibraryFragment, studyRecordFragment);

        // The listener finds the checked button's index among the group's children, stores it in
        // now, shows the fragment at that index and moves the selection marker. It is set before
        // the button below is checked, so that first check already shows a fragment.
        mRgMain.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (checkedId != group.getChildAt(i).getId()) {
                    continue;
                }
                now = i;
                showFragment(i);

                hideAllSelect();
                switch (i) {
                    case 0:
                        select_liveCourse.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        select_courseware.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        select_testLibrary.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        select_studyRecord.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            }
        });


        // Checking the child at now fires the listener above. If all three lists were empty, now
        // is still 3 and the study-record tab opens.
        RadioButton selectRB = (RadioButton) mRgMain.getChildAt(now);
        selectRB.setChecked(true);

    }

    /**
     * The last-study branch does nothing unless there is both a stored entry and a resolved
     * lastStudy. It resolves the section again from the current lists and then opens it by type.
     * The other three branches open course screens with the course as "bean". Only the download
     * screen is started for result, with code 1, so returning from it refreshes the last-study
     * label.
     */
    @OnClick({R.id.last_study, R.id.course_details, R.id.video_download, R.id.sendQuestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.last_study:

                String lastStudyStr = APP.shared.getString("last_" + course.getId(), null);

                if (lastStudy == null || lastStudyStr == null) {
                    return;
                } else {
                    String array[] = lastStudyStr.split("_");
                    String nowType = array[0];
                    String nLastid = array[1];
                    int nType = Integer.parseInt(nowType) - 1;
                    int nlastId = Integer.parseInt(nLastid);
                    switch (nType) {
                        case 0:
                            for (LiveCourseBean m : liveCourseBeanList)
                                for (LiveCourseBean.LivecourseSectionListBean s : m.getLivecourseSectionList()) {
                                    if (s.getId() == nlastId) {
                                        lastStudy = s;
                                        last_study.setText(s.getLiveSectionName());
                                        break;
                                    }
                                }
                            break;
                        case 1:
                            for (CoursewareBean m : coursewareBeanList)
                                for (CoursewareBean.CoursewareChapterListBean c : m.getCoursewareChapterList())
                                    for (CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean s : c.getCoursewareSectionList()) {
                                        if (s.getId() == nlastId) {
                                            lastStudy = s;
                                            last_study.setText(s.getSectionName());
                                            break;
                                        }
                                    }
                            break;
                        case 2:
                            for (TestLibraryBean m : testLibraryBeanList)
                                for (TestLibraryBean.TestpaperListBean s : m.getTestpaperList()) {
                                    if (s.getId() == nlastId) {
                                        lastStudy = s;
                                        last_study.setText(s.getTestPaperName());
                                        break;
                                    }
                                }
                            break;
                    }

                    switch (nType) {
                        case 0:
                            //直播课
                            next((LiveCourseBean.LivecourseSectionListBean) lastStudy);
                            break;
                        case 1:
                            //录播课
                            // Opened as its tab opens it: recorded, and played with the course's ids.
                            ((CoursewareFragment) framList.get(1)).next((CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean) lastStudy);
                            break;
                        case 2:
                            //题库
                            // Opened as its tab opens it: with its library, the course and the tab's mode.
                            ((TestLibraryFragment) framList.get(2)).next((TestLibraryBean.TestpaperListBean) lastStudy);
                            break;
                    }

                }
                break;
            case R.id.course_details:
                Intent intent = new Intent(CourseDetailFragmentActivity.this, CourseDetailActivity.class);
                intent.putExtra("bean", course);
                startActivity(intent);
                break;
            case R.id.video_download:
                Intent downloadIntent = new Intent(CourseDetailFragmentActivity.this, VideoDownloadActivity.class);
                downloadIntent.putExtra("bean", course);
                startActivityForResult(downloadIntent, 1);
                break;
            case R.id.sendQuestion:
                Intent questionIntent = new Intent(CourseDetailFragmentActivity.this, AnswerAndQuesitionAct.class);
                questionIntent.putExtra("bean", course);
                startActivity(questionIntent);
                break;
        }
    }

    //录课
    public void next(CoursewareBean.CoursewareChapterListBean.CoursewareSectionListBean bean) {

        // Type 1 sections open as a web page and skip the video bookkeeping; every other type is
        // played as video. Both paths store the section id as "coursewareId" before opening. A
        // blank URL only shows a toast.
        String rtmpurl = bean.getSectionUrl();

        if (bean.getSectionType() == 1) {
            if (StringUtils.isBlank(bean.getSectionUrl()))
                APP.mToast("课件筹备中，请耐心等候！");
            else {
                APP.shared.edit().putInt("coursewareId", bean.getId()).commit();
                DetailsFragmentAty.goHtmlAty(this, bean.getSectionName(), bean.getSectionUrl());
            }
            return;
        }

        if (rtmpurl == null || "".equals(rtmpurl.trim())) {
            APP.mToast("课件筹备中，请耐心等候！");
        } else {
            APP.shared.edit().putInt("coursewareId", bean.getId()).commit();

            // Keeps the '课件' row for this section id. The first play inserts the name and URL. A
            // later play rewrites only the URL on the matching rows, so the saved progress stays
            // for playVideo2 to read.
            List<VideoPlayDb> dbList = DataSupport.where("sectionid = ? and type='课件'", String.valueOf(bean.getId())).find(VideoPlayDb.class);
            if (dbList.size() == 0) {
                VideoPlayDb videoPlayDb = new VideoPlayDb();
                videoPlayDb.setType("课件");
                videoPlayDb.setSectionid(bean.getId());
                videoPlayDb.setSectionname(bean.getSectionName());
                videoPlayDb.setVideourl(rtmpurl);
                videoPlayDb.save();
            } else {
                VideoPlayDb videoPlayDb = new VideoPlayDb();
                videoPlayDb.setVideourl(rtmpurl);
                videoPlayDb.updateAll("sectionid = ? and type='课件'", String.valueOf(bean.getId()));
            }
            playVideo2(rtmpurl, bean.getSectionName(), bean.getId(), bean.getTimeLength(), false);
        }
    }

    /**
     * Opens the player, resuming from the progress saved in the first '课件' row for this id, or
     * from 0 when there is none.
     */
    private void playVideo2(String url, String name, int id, int timeLength, Boolean hasQuality) {
        List<VideoPlayDb> dbList = DataSupport.where("sectionid = ? and type = '课件'", String.valueOf(id)).find(VideoPlayDb.class);
        int videoProgress = 0;
        if (dbList.size() > 0) {
            videoProgress = dbList.get(0).getVideoprogress();
        }
        Intent intent = new Intent(this, TXMediaPlayerActivity.class);
        // Tabs are removed from the URL, and timeLength is multiplied by 60, so 45 becomes 2700.
        // The player is started without a result, so returning from it does not refresh the
        // last-study label.
        intent.putExtra("video_path", url.replaceAll("\t", ""));
        intent.putExtra("video_name", name);
        intent.putExtra("video_id", id);
        intent.putExtra("video_progress", videoProgress);
        intent.putExtra("timeLength", timeLength * 60);
        intent.putExtra("hasQuality", hasQuality);
        startActivity(intent);
    }

    //直播课
    public void next(LiveCourseBean.LivecourseSectionListBean bean) {

        // Only a section without a URL has its status checked; a section with a URL opens at once.
        // Status 3 or 4 returns without opening, status 2 must fall inside the time window, and
        // any other status opens directly.
        if (StringUtils.isBlank(bean.getLiveSectionUrl())) {
            switch (bean.getLiveStatus()) {
                case 3:
                case 4:
                    return;
                case 2:
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm"); //小写的mm表示的是分钟
                    Date startTime;
                    try {
                        startTime = dateFormat.parse(bean.getStartTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A blank or unreadable start time counts as long past: refused.
                        startTime = new Date(0);
                    }

                    // 只能在开始前15分钟到结束后15分钟之间进入
                    Long now = new Date().getTime();
                    // The local now shadows the tab-index field. For example, a 10:00 start with
                    // 60 minutes allows entry from 9:45 to 11:15, in the device's default time
                    // zone. The end sum uses a long factor, so a large minute count does not
                    // overflow int.
                    Long startTimeStamp = startTime.getTime() - 15 * 60 * 1000;
                    Long endTimeStamp = startTime.getTime() + (bean.getMinutes() + 15) * 60 * 1000L;

                    if (now < startTimeStamp || now > endTimeStamp) {
                        return;
                    }
                    break;
            }

        }

        // Entering a live section records it as the course's last study with type digit 1 and
        // updates the label at once, before the player opens.
        APP.shared.edit().putInt("liveCourseId", bean.getId()).commit();
        APP.shared.edit().putString("last_" + course.getId(), "1_" + bean.getId()).commit();
        lastStudy = bean;
        last_study.setText(bean.getLiveSectionName());

        // TestVideoAty is started for result with code 1, so returning from it refreshes the label;
        // a URL with a password is a replay, started without a result.
        if (TextUtils.isEmpty(bean.getLiveSectionUrl()) || StringUtils.isBlank(bean.getVideoPassword())) {
            Intent intent = new Intent(this, TestVideoAty.class);
            intent.putExtra("bean", bean);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, TestVideoAty.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
        }

        String url = bean.getLiveSectionUrl();
        if (url != null && !"".equals(url.trim())) {
        }
    }

    /**
     * Same as playVideo2, except the player is started for result with code 666, which
     * onActivityResult does not act on.
     */
    private void playVideo(String url, String name, int id, int timeLength, Boolean hasQuality) {
        List<VideoPlayDb> dbList = DataSupport.where("sectionid = ? and type = '课件'", String.valueOf(id)).find(VideoPlayDb.class);
        int videoProgress = 0;
        if (dbList.size() > 0) {
            videoProgress = dbList.get(0).getVideoprogress();
        }
        Intent intent = new Intent(this, TXMediaPlayerActivity.class);
        intent.putExtra("video_path", url.replaceAll("\t", ""));
        intent.putExtra("video_name", name);
        intent.putExtra("video_id", id);
        intent.putExtra("video_progress", videoProgress);
        intent.putExtra("timeLength", timeLength * 60);
        intent.putExtra("hasQuality", hasQuality);
        startActivityForResult(intent, 666);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onResult(int requestType, Intent data) {
    }
}
