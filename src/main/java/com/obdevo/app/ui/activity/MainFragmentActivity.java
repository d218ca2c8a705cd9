/*
 * Hosts the three bottom tabs (study, find, personal) and the title bar above them, and keeps the
 * current course type in the shared APP state. onCreate shows a loading dialog and calls init.
 * init rebuilds APP.courseType from the login data, asks the server for a default when none is
 * stored, checks for a newer app version, adds the fragments and wires the RadioGroup to switch
 * them. Other methods reach the tabs by their index in framList. A static flag makes the
 * unread-news dialog appear again each time the app comes back to the foreground.
 */
package com.obdevo.app.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jbase.BaseFragmentActivity;
import com.garraro.Jutils.SysUtils;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.CourseTypeBean;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.NewsBean;
import com.obdevo.app.contract.MainContract;
import com.obdevo.app.model.MainModel;
import com.obdevo.app.ui.fragment.FindFragment;
import com.obdevo.app.ui.fragment.PersonalFragment;
import com.obdevo.app.ui.fragment.StudyFragment;
import com.obdevo.app.utils.CustomDialog;
import com.obdevo.app.utils.L;
import com.obdevo.app.utils.StringUtils;
import com.obdevo.app.utils.SweetDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//显示底部导航栏的Fragment的Activity
public class MainFragmentActivity extends BaseFragmentActivity implements MainContract.View {
    @Bind(R.id.img_title_examType)//选择当前的考试
            ImageView mImgTitleExamType;
    @Bind(R.id.tv_title_examType)//考试当前类型名称
            TextView mTvTitleExamType;
    @Bind(R.id.tv_title_examDir)
    TextView mTvTitleExamDir;
    @Bind(R.id.tv_title_city)//当前的城市
            TextView mTvTitleCity;

    @Bind(R.id.rg_main)
    RadioGroup mRgMain;
    @Bind(R.id.ll_title_Type)
    AutoLinearLayout llTitleType;

    @Bind(R.id.fram_main)
    FrameLayout framMain;
    @Bind(R.id.imgNotice)
    ImageView imgNotice;
    @Bind(R.id.title_imgNotice)
    ImageView title_imgNotice;
    /**
     * Created in init with this activity as its view; getCityOK uses it to ask for the address.
     */
    MainModel mModel;
    /**
     * Kept so that a back press while the exit dialog is showing closes it instead of opening
     * another.
     */
    SweetDialog cancelDialog;
    SweetDialog mDialog;
    private long exitTime = 0;
    private boolean isReed = false;
    /**
     * Held in a field so that onStop can dismiss the news dialog when the app leaves the
     * foreground.
     */
    CustomDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        SysUtils.setSTATUScolor(this, Color.parseColor("#059B76"));
        // Shown before init so it covers the course-type request; init or that request's callbacks
        // cancel it.
        mDialog = new SweetDialog(this, 5).setTitleText("正在加载...");
        mDialog.show();
        init();
    }

    public void getTipsRed() {
        imgNotice.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        mModel = new MainModel(this, this);
        getTipsRed();
        // Without a login APP.courseType is not rebuilt here, which is why the dialog check
        // further down tests loginBean first.
        if (APP.loginBean != null) {
            APP.courseType = new CourseTypeBean();
            APP.courseType.setCourseTypes(APP.loginBean.getCourseTypes());
            APP.courseType.setLastCourseType(APP.loginBean.getLastCourseType());
            if (StringUtils.isBlank(APP.courseType.getLastCourseType())) {
                // Runs on a new thread and delivers on the main thread, so the callbacks may touch
                // views; they arrive after init has returned and the fragments have been added.
                APP.apiService.getStudentCourseType(APP.token())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<CourseTypeBean>() {
                            @Override
                            protected void _onNext(CourseTypeBean courseType) {
                                // If the server also has no last type, the first listed type
                                // becomes the default; with a null or empty list it stays blank
                                // and setExamTypeName leaves the title on its fixed label.
                                if (StringUtils.isBlank(courseType.getLastCourseType())) {
                                    if (courseType.getCourseTypes() != null && courseType.getCourseTypes().size() > 0)
                                        courseType.setLastCourseType(courseType.getCourseTypes().get(0));
                                }
                                APP.courseType = courseType;
                                APP.loginBean.setLastCourseType(courseType.getLastCourseType());
                                setExamTypeName();
                                // The study tab asked before the default was known: ask again.
                                ((StudyFragment) framList.get(0)).getCourses();
                                // The activity may have been destroyed while the request ran, so
                                // the dialog is cancelled only on a live activity.
                                if (!isDestroyed()) mDialog.cancel();
                            }

                            @Override
                            protected void _onError(String message) {
                                if (!isDestroyed()) mDialog.cancel();
                            }
                        });
            } else {
                setExamTypeName();
            }
        }
        // While the course types are asked for, their answer closes the dialog.
        if (mDialog != null && (APP.loginBean == null || !StringUtils.isBlank(APP.courseType.getLastCourseType())))
            mDialog.cancel();
        Log.e("版本--", APP.projectID + "");
        // Versions are compared as strings, character by character. With a server value of "2.1"
        // and a local "2.0", the first differing character '1' is greater than '0', so the update
        // prompt opens.
        if (APP.sysInfoBean != null && APP.sysInfoBean.getSoftAndroidVersion() != null)
            if (APP.sysInfoBean.getSoftAndroidVersion().compareTo(APP.versionName) > 0) {
                showUpdataAPP();
            }
        framList.clear();
        // Held in a local so the tab listener can rerun its init after refreshing the student
        // record.
        PersonalFragment fragment = new PersonalFragment();
        // The argument order fixes the tab indices: Study 0, Find 1, Personal 2, which the casts
        // on framList in this class depend on.
        addAllFragment(R.id.fram_main, new StudyFragment(), new FindFragment(), fragment);
        mRgMain.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked id is matched to its child position, which doubles as the fragment
            // index; checking the third button gives i = 2, which shows the personal fragment and
            // refreshes the student.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (checkedId == group.getChildAt(i).getId()) {
                    showFragment(i);
                    if (i == 2) {
                        // Each visit to the personal tab fetches the student again. fragment.init
                        // runs on success and on error, so the tab still fills in from whatever
                        // APP.loginBean holds when the request fails.
                        APP.apiService.getStudent(APP.token())
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscribe<LoginBean>() {
                                    @Override
                                    protected void _onNext(LoginBean loginBean) {
                                        APP.loginBean = loginBean;
                                        fragment.init();
                                    }

                                    @Override
                                    protected void _onError(String message) {
                                        fragment.init();
                                    }
                                });
                    }
                    // The title view also used for the city shows the tab name here; updateCity
                    // writes the address into the same view.
                    switch (i) {
                        case 0:
                            mTvTitleCity.setText("学习");
                            break;
                        case 1:
                            mTvTitleCity.setText("发现");
                            break;
                        case 2:
                            mTvTitleCity.setText("我的");
                            break;
                    }
                    // Stops scanning once the matching child has been handled.
                    break;
                }
            }
        });
        ((RadioButton) mRgMain.getChildAt(0)).setChecked(true);
        // The flag is static. init shows the news dialog once and clears the flag, so the onResume
        // that follows onCreate does not show it a second time.
        if (isShowMsg) {
            msg();
            isShowMsg = false;
        }
    }

    @Override
    public void showToast(String str) {

    }

    @Override
    protected void onResult(int flag, Intent intent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the news dialog again only after onStop has reset the flag because the app went to
        // the background.
        if (isShowMsg) {
            msg();
            isShowMsg = false;
        }
    }

    /**
     * 弹出更新窗口
     */
    private void showUpdataAPP() {
        new SweetDialog(this, 3)
                .setTitleText("发现新版本")
                .setContentText("是否立即前往下载更新")
                .setConfirmText("前往下载", dialog -> {
                    // ACTION_VIEW on APP.APPupdataUrl lets the system choose an app that can open
                    // it; the dialog closes after the launch.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(APP.APPupdataUrl);
                    intent.setData(contentUrl);
                    startActivity(intent);
                    dialog.cancel();
                })
                .show();
    }

    /**
     * 应用包名
     *
     * @param appPkg         要去应用市场评论的应用包名
     * @param marketPkg      应用推出地址的包名
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        // Any failure, such as no app handling the market: scheme, is caught and only printed, so
        // it does not reach the caller.
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a store package the intent goes only to that app; with an empty one any app
            // that handles market: links may answer.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // 是否新建任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateCity() {
        // Requires APP.loginBean and its student to be set.
        mTvTitleCity.setText(APP.loginBean.getStudent().getAddress());
    }

    @OnClick({R.id.ll_title_Type, R.id.tv_title_city})
    public void onClick(View view) {
        int id = view.getId();
        // Only the course-type bar acts here; a click on the city title also reaches this method
        // but matches no branch.
        if (id == R.id.ll_title_Type) {
            // Opens the picker only when there is at least one course type; onActivityResult waits
            // for request code 2.
            if (APP.courseType.getCourseTypes() != null && APP.courseType.getCourseTypes().size() != 0)
                startActivityForResult(new Intent(this, ExamTypeAct.class), 2);
        }
    }

    /**
     * 设置考试课程名称
     */
    public void setExamTypeName() {
        // The title starts on the fixed label and is replaced by the chosen type only when one is
        // set.
        mTvTitleExamDir.setVisibility(View.VISIBLE);
        mTvTitleExamDir.setText("课程分类");
        if (!StringUtils.isBlank(APP.courseType.getLastCourseType())) {
            // Compares the login's course types with the set saved under "courseType"; this method
            // reads that key but does not write it.
            Set<String> lastCourseTypes=APP.shared.getStringSet("courseType", new HashSet<String>());
            List<String> courseTypes=APP.loginBean.getCourseTypes();
            List<String> newCourseTypes=new ArrayList<>();
            for (String courseType:courseTypes){
                if (!lastCourseTypes.contains(courseType)){
                    newCourseTypes.add(courseType);
                }
            }
            // The badge hides only when nothing is new and both sizes match. With saved {A, B} and
            // current [A, B, C], new is [C], so the badge shows. With saved {A, B, C} and current
            // [A, B], nothing is new, but the sizes are 3 and 2, so it still shows and an empty
            // diff set is stored.
            if (newCourseTypes.size()<=0&&lastCourseTypes.size()==courseTypes.size()){
                title_imgNotice.setVisibility(View.GONE);
            }else {
                // commit writes synchronously, so the new types are stored under "diffCourseType"
                // before the badge is made visible.
                APP.shared.edit().putStringSet("diffCourseType", new HashSet<String>(newCourseTypes)).commit();
                title_imgNotice.setVisibility(View.VISIBLE);
            }
            mTvTitleExamDir.setText(APP.courseType.getLastCourseType());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the course-type picker whatever the resultCode, so backing out of it still
        // reloads the study tab and the title.
        if (requestCode == 2) {
            ((StudyFragment) framList.get(0)).init();
            setExamTypeName();
        }
    }

    /**
     * 获取城市成功
     *
     * @param address
     */
    @Override
    public void getCityOK(String address) {
        // The address passed in is not used; the model is asked for the address again.
        mModel.getAddress();
    }

    /**
     * 获取地址成功
     *
     * @param address
     */
    @Override
    public void getAddressOK(String address) {
        L.e(address);
        ((PersonalFragment) framList.get(2)).init();
        // The find tab is reloaded only when nobody is logged in.
        if (APP.loginBean == null) {
            ((FindFragment) framList.get(1)).init();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //点击的是返回键
            // The first back press opens the confirm dialog and consumes the key. A back press
            // while that dialog shows closes it and then passes the key on to the default
            // handling.
            if (cancelDialog == null || !cancelDialog.isShowing()) {
                cancelDialog = new SweetDialog(this, 3);
                cancelDialog.setCancelable(true);
                // Only the cancel button carries an action: it runs APP.exitAPP and then ends the
                // process with System.exit(0).
                cancelDialog.setTitleText("真的要离开吗?")
                        .setConfirmText("继续学习")
                        .setCancelText("残忍退出", new SweetDialog.OnSweetClick() {
                            @Override
                            public void onClick(SweetDialog sweetAlertDialog) {
                                APP.exitAPP();
                                System.exit(0);
                            }
                        }).show();
                return true;
            } else {
                cancelDialog.cancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setImgNoticeRed(boolean isRed) {
        if (isRed) {
            imgNotice.setVisibility(View.VISIBLE);
        } else {
            imgNotice.setVisibility(View.GONE);
        }
    }
    public static boolean isShowMsg=true;
    /**
     * Reports true only when a running process named after this package has foreground importance;
     * a null process list counts as background.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When another screen of this app covers this one, the process is still in the foreground,
        // so the flag stays cleared and the dialog is not shown again on return.
        if (!isAppOnForeground()){
            if (builder!=null)
            builder.dialogDismiss();
            isShowMsg = true;
        }
    }
    public void msg(){
        // Runs only for a logged-in student whose appHint is 1; getStudent must not be null here.
        if (APP.loginBean == null || APP.loginBean.getStudent().getAppHint()!=1)return;
        builder = new CustomDialog.Builder(this);
        // Asks for page 1 with a page size of 9999 to fetch the whole list in one call, then keeps
        // only the items whose read value is 0.
        APP.apiService.getNewsList(APP.token(), 1, 9999).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<List<NewsBean>>() {
                    @Override
                    protected void _onNext(List<NewsBean> newsList) {
                        List<NewsBean> unreadNews=new ArrayList<>();
                        for (int i = 0; i <newsList.size() ; i++) {
                            if (newsList.get(i).getRead()==0){
                                unreadNews.add(newsList.get(i));
                            }
                        }
                        builder.setNewsList(unreadNews);
                        // builder.count decides whether anything is shown; if it is not positive,
                        // no dialog opens.
                        if (builder.count>0)
                        builder.create().show();


                    }
                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(MainFragmentActivity.this, "获取新闻数据失败！", Toast.LENGTH_LONG).show();

                    }
                });
    }
}
