/*
 * Settings screen with three image switches, each drawn as open_img or off_img and backed by a
 * boolean field. shouYe is first set from the logged-in student's appHint in onCreate. A tap on it
 * flips the switch at once, then sends appHint to the server: success stores the returned student
 * in APP.loginBean, and failure turns the switch back. imgOpen writes its state to APP.isOpen and
 * to SharedUtils under "isOpen". imgNot changes only fields of this screen.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jview.JtitleView;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.req.UpdateStudentReq;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.SharedUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置
 */
public class OnLineDesignAct extends BaseActivity {
    @Bind(R.id.title)
    JtitleView title;
    @Bind(R.id.tvText)
    TextView tvText;
    @Bind(R.id.imgOpen)
    ImageView imgOpen;
    @Bind(R.id.imgNot)
    ImageView imgNot;
    @Bind(R.id.shouYe)
    ImageView shouYe;
    /**
     * Starts false on every launch and is not read back from the stored "isOpen" value.
     */
    private boolean onLine = false;
    private boolean notice = false;
    /**
     * Mirrors the student's appHint: true for 1, false for 2.
     */
    private boolean shouyeTX = false;
    private int smsFlag = 0;//0:关闭  1:开启
    private int notiFlag = 0;//0:关闭  1:开启

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_design);
        ButterKnife.bind(this);

        //初始化首页提醒
        if (APP.loginBean.getStudent().getAppHint() ==2){
            // appHint 2 means off and 1 means on. Any other value skips both branches, leaving
            // shouyeTX false, notiFlag 0 and the layout's own image. APP.loginBean and its student
            // must be non-null here.
            shouYe.setImageResource(R.drawable.off_img);
            notiFlag = 0;
            shouyeTX = false;
        }else if (APP.loginBean.getStudent().getAppHint() ==1){
            notiFlag = 1;
            shouYe.setImageResource(R.drawable.open_img);
            shouyeTX = true;
        }

        init();
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @Override
    protected void init() {
        setTitle("设置");
        setOnBackListener(new OnBackListener() {
            @Override
            public void onBackLister() {
                finish();
            }
        });
    }

    /**
     * Every branch flips its boolean and swaps the image between open_img and off_img; only the
     * shouYe branch talks to the server.
     */
    @OnClick({R.id.imgNot, R.id.imgOpen, R.id.shouYe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgNot:
                // smsFlag and notice live only in this activity: nothing here saves or sends them,
                // so they start at 0/false on each launch.
                if (notice) {
                    imgNot.setImageResource(R.drawable.off_img);
                    smsFlag = 0;
                    notice = false;
                } else {
                    smsFlag = 1;
                    imgNot.setImageResource(R.drawable.open_img);
                    notice = true;
                }
                break;
            case R.id.shouYe:
                // The switch flips before the request is sent, so the new state shows at once;
                // _onError below undoes it if the call fails.
                if (shouyeTX) {
                    shouYe.setImageResource(R.drawable.off_img);
                    notiFlag = 0;
                    shouyeTX = false;
                }else {
                    shouYe.setImageResource(R.drawable.open_img);
                    notiFlag = 1;
                    shouyeTX = true;
                }
                //网络更新首页提醒状态
                UpdateStudentReq req = new UpdateStudentReq();
                // Uses the same mapping as onCreate, for example turning it on sends 1 and turning
                // it off sends 2.
                req.setAppHint(shouyeTX ? 1:2);
                // The request runs on a new thread, and its callbacks come back on the main thread
                // so they can touch views and show toasts.
                APP.apiService.updateStudent(APP.token(), req)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<LoginBean.StudentBean>() {
                            @Override
                            protected void _onNext(LoginBean.StudentBean student) {
                                if (!shouyeTX){
                                    Toast.makeText(OnLineDesignAct.this,"您已关闭首页提醒",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(OnLineDesignAct.this,"您已开启首页提醒",Toast.LENGTH_SHORT).show();
                                }
                                // Storing the returned student means the next onCreate reads the
                                // updated appHint.
                                APP.loginBean.setStudent(student);
                            }

                            @Override
                            protected void _onError(String message) {
                                // The switch goes back to what the server still has.
                                shouyeTX = req.getAppHint() != 1;
                                notiFlag = shouyeTX ? 1 : 0;
                                shouYe.setImageResource(shouyeTX ? R.drawable.open_img : R.drawable.off_img);
                                APP.mToast(message);
                            }
                        });
                break;
            case R.id.imgOpen:
                // APP.isOpen and the stored "isOpen" always take the opposite of onLine: switching
                // to open stores false, and switching to off stores true.
                if (onLine) {
                    imgOpen.setImageResource(R.drawable.off_img);
                    APP.isOpen = true;
                    SharedUtils.put("isOpen", true);
                    onLine = false;
                } else {
                    imgOpen.setImageResource(R.drawable.open_img);
                    onLine = true;
                    APP.isOpen = false;
                    SharedUtils.put("isOpen", false);
                }
                break;
        }
    }


}
