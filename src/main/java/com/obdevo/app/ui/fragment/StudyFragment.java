/*
 * Shows the logged-in student's courses for the last chosen course type, as a one- or two-column
 * list depending on the agent's app home style, with the agent's logo above it. init builds the
 * list, the adapter and the listeners, then fetches the courses. Pull-to-refresh reloads the
 * student and the course types into the shared static login data on APP, then runs init again.
 * Reaching the end of the scroll view fetches the courses again, and tapping a course opens its
 * detail screen. init uses the fields bound in onCreateView, and onDestroyView drops the refresh
 * requests before the views are unbound.
 */
package com.obdevo.app.ui.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garraro.Jbase.BaseFragment;
import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.CourseTypeBean;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.contract.StudyContract;
import com.obdevo.app.model.StudyModel;
import com.obdevo.app.ui.activity.CourseDetailFragmentActivity;
import com.obdevo.app.ui.activity.MainFragmentActivity;
import com.obdevo.app.ui.bean.ExamInfoResult;
import com.obdevo.app.utils.StringUtils;
import com.obdevo.app.utils.SweetDialog;
import com.obdevo.app.widget.MyScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StudyFragment extends BaseFragment<StudyModel> implements StudyContract.View {

    @Bind(R.id.rv_courses)
    RecyclerView rv_courses;

    int pageNo = 1;
    @Bind(R.id.img_home_top_gdzk)
    ImageView mImgHomeTopGdzk;

    @Bind(R.id.scroll)
    MyScrollview mScroll;

    @Bind(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    SweetDialog progess;
    /** The pull's requests, dropped when the view goes. */
    CompositeSubscription subscriptions = new CompositeSubscription();
    SingleReAdpt<CourseBean> courseAdpt;
    List<CourseBean> courseList;
    int[] layoutIds = {R.layout.item_course_layout, R.layout.item_course_layout2};
    /**
     * Index into layoutIds; with 1 every course row uses item_course_layout2.
     */
    int nowLayout = 1;

    @Override
    protected void onCreat() {
        setContentView(R.layout.fragment_study);
    }

    @Override
    public void init() {
        // A fresh list on each init, so a refresh that re-runs init starts from an empty list
        // until getCourses answers.
        courseList = new ArrayList<>();
        // Only pull-down refresh is offered; further loading comes from the scroll-end listener
        // instead.
        smartRefresh.setEnableLoadmore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a fixed 2000 ms, whether or not the two
                // requests below have answered.
                smartRefresh.finishRefresh(2000);
                // The student and course-type requests are sent together, and their replies can
                // arrive in either order. Both are kept in subscriptions so that onDestroyView can
                // drop them.
                subscriptions.add(APP.apiService.getStudent(APP.token()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<LoginBean>() {
                            @Override
                            protected void _onNext(LoginBean loginBean) {
                                APP.loginBean = loginBean;
                                ((MainFragmentActivity) getActivity()).getTipsRed();
                                // Running init again rebuilds the adapter, the layout manager and
                                // the listeners from the new login data, and fetches the courses
                                // again.
                                init();
                            }

                            @Override
                            protected void _onError(String message) {
                                // On failure the page is still rebuilt, using whatever login data
                                // APP already holds.
                                init();
                            }
                        }));
                // Its reply writes the course types into the login object APP holds at that
                // moment, which may be the old one or the one the student request just stored.
                subscriptions.add(APP.apiService.getStudentCourseType(APP.token()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<CourseTypeBean>() {
                            @Override
                            protected void _onNext(CourseTypeBean courseType) {
                                APP.courseType = courseType;
                                APP.loginBean.setCourseTypes(courseType.getCourseTypes());
                                ((MainFragmentActivity) getActivity()).setExamTypeName();
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        }));
            }
        });
        mModel = new StudyModel(getActivity(), this);
        mImgHomeTopGdzk.setVisibility(View.VISIBLE);
        // The logo is replaced only when there is login data, an agent and a non-blank logo path;
        // otherwise the view keeps the image its layout gives it.
        if (APP.loginBean != null && APP.loginBean.getStudent().getAgent() != null && !StringUtils.isBlank(APP.loginBean.getStudent().getAgent().getLogoPath())) {
            Glide.with(getActivity()).load(APP.loginBean.getStudent().getAgent().getLogoPath()).placeholder(R.drawable.logo_text_img).into(mImgHomeTopGdzk);
        }
        // The adapter holds courseList itself, so getCourses can change that list in place and
        // only needs to notify the adapter.
        courseAdpt = new SingleReAdpt<CourseBean>(getActivity(), layoutIds[nowLayout], courseList) {
            @Override
            protected void BindData(BaseReHolder holder, int position, CourseBean courseBean) {
                Glide.with(getActivity()).load(courseBean.getPictureUrl()).placeholder(R.drawable.icon32).into(holder.getImageView(R.id.imgPic));
                holder.getTV(R.id.item_course_name).setText(courseBean.getCourseName());
                holder.getTV(R.id.item_course_onwWord).setText(courseBean.getOneWord());
            }
        };
        // App home style 2 gives a two-column grid. Any other value, or no agent, gives a single-column list.
        if (APP.loginBean != null && APP.loginBean.getStudent().getAgent() != null && APP.loginBean.getStudent().getAgent().getAppHomeStyle() == 2) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
            rv_courses.setLayoutManager(mLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rv_courses.setLayoutManager(linearLayoutManager);
        }
        rv_courses.setAdapter(courseAdpt);
        courseAdpt.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped CourseBean is passed to the detail screen under the key "bean".
                Intent intent = new Intent(getActivity(), CourseDetailFragmentActivity.class);
                intent.putExtra("bean", courseList.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Each time the scroll reaches its end, the whole list is fetched again and replaced, not
        // a further page. For example, reaching the bottom twice gives two full reloads of the
        // same course type.
        mScroll.setScrollEndListener(() -> {
            getCourses();
        });
        getCourses();
    }

    /**
     * Fetches the courses for the login's last course type. Success replaces the whole list, and
     * an error leaves the list unchanged. Without login data there is nothing to fetch.
     */
    public void getCourses() {
        if (APP.loginBean == null) return;
        // The only request parameter is the login's last course type, under the key "courseType".
        Map map = new HashMap();
        map.put("courseType", APP.loginBean.getLastCourseType());
        APP.apiService.myCourses(APP.token(), map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<List<CourseBean>>() {
                    @Override
                    protected void _onNext(List<CourseBean> list) {
                        // Clears and refills the list the adapter already holds instead of
                        // swapping in a new list.
                        courseList.clear();
                        courseList.addAll(list);
                        courseAdpt.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void showNewsList(List<CourseBean> list) {
        // Appends to the list already shown, unlike getCourses, which replaces it.
        courseList.addAll(list);
        courseAdpt.notifyDataSetChanged();
    }

    @Override
    public void getNewsOnError() {
        pageNo--;
    }

    @Override
    public void showToast(String msg) {
        // Nothing appears on screen: this only dismisses the progress dialog when one exists and
        // logs the message at error level.
        if (progess != null) progess.cancel();
        Log.e("error", msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows super.onCreateView because the fields are found in the view that call
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Static, so one flag is shared by every instance. It is set when the fragment stops while the
     * app is not in the foreground, and nothing in this class clears it.
     */
    public static boolean isShowMsg;

    @Override
    public void onStop() {
        super.onStop();
        if (!isAppOnForeground()) {
            isShowMsg = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so they must not be used after this point:
        // the pull's replies still to come are dropped first.
        subscriptions.clear();
        ButterKnife.unbind(this);
    }

    public boolean isAppOnForeground() {
        // Needs an attached activity, because getActivity() gives the context used to reach the
        // system service.
        ActivityManager activityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getActivity().getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // With no process list available, the app counts as not in the foreground.
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The app is in the foreground only when a process with the app's package name has
            // foreground importance.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getExamInfoOK(ExamInfoResult.ProjectBean projectBean) {

    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @Override
    public void showExamType() {
    }
}
