/*
 * Shows a live course's details and lets the user rate it with one to five stars plus a free-text
 * remark. onCreate binds the views and reads the course bean and section count from the launching
 * Intent. It then runs checkIsVip and init, which both read that bean, and attaches a watcher that
 * keeps a character counter next to the text box. Tapping a star goes through onClick to
 * selectXing, which stores the grade and redraws the stars; tapping save checks that a grade is
 * set. getDateFormat hands out one date formatter per thread.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garraro.Jview.JtitleView;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.ui.bean.DirectDetailsResult;
import com.obdevo.app.ui.bean.LiveDirectResult;
import com.obdevo.app.ui.bean.OnlineRecordResult;
import com.obdevo.app.utils.CheckVipUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class School_PinJiaAty extends BaseActivity {
    /**
     * Holds a separate SimpleDateFormat for each thread, because that class keeps mutable state
     * while formatting and cannot be shared across threads.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    @Bind(R.id.tvSectionCount)
    TextView tvSectionCount;
    @Bind(R.id.savePinJia)
    Button coursePJ;
    @Bind(R.id.pingjia1)
    ImageView pingjia1;
    @Bind(R.id.pingjia2)
    ImageView pingjia2;
    @Bind(R.id.pingjia3)
    ImageView pingjia3;
    @Bind(R.id.pingjia4)
    ImageView pingjia4;
    @Bind(R.id.pingjia5)
    ImageView pingjia5;

    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Handler handler;
    LiveDirectResult.LiveCourseListBean mDirectBean;
    int isPlayType = -1;
    @Bind(R.id.img_topBG)
    ImageView mImgTopBG;
    @Bind(R.id.tv_toVideo)
    TextView mTvToVideo;
    @Bind(R.id.ll_top_toSign)
    LinearLayout mLiTopToSign;
    @Bind(R.id.title)
    JtitleView title;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_isVip)
    TextView tvIsVip;

    DirectDetailsResult directDetailsResult;
    /**
     * Set by checkIsVip: true for free courses, or when the user holds membership for the course's
     * exam type.
     */
    boolean hasRead = true;
    private int vipStatus = 0;
    private int chargeType = 0;
    OnlineRecordResult onlineRecordResult;
    private boolean isRechange = false;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_maxNum)
    TextView tv_maxNum;
    /**
     * Zero means no star has been picked yet; selectXing sets it to an even value from 2 to 10.
     */
    int grade = 0;
    long nowTime;
    private List<OnlineRecordResult.LiveCourseStudyListBean> mlist = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_jia);
        ButterKnife.bind(this);
        et_content.clearFocus();
        // The bean has to be read here, before checkIsVip and init, because both take their data
        // from it.
        mDirectBean = (LiveDirectResult.LiveCourseListBean) getIntent().getSerializableExtra("bean");
        // A missing sectionCount extra falls back to 0 and shows as 共0节.
        tvSectionCount.setText("共" + getIntent().getIntExtra("sectionCount", 0) + "节");
        chargeType = mDirectBean.getChargeType();
        checkIsVip();
        init();

        // TextWatcher calls beforeTextChanged, onTextChanged and afterTextChanged in that order on
        // each edit. The counter therefore ends at the full length set in afterTextChanged; the
        // first two callbacks only show the size of the change for a moment. Example: typing one
        // letter into "hello" shows 0/300, then 1/300, then 6/300.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("Seachal:","变化:"+s+";"+start+";"+before+";"+count);
                tv_maxNum.setText(count+"/300");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("Seachal:","变化前:"+s+";"+start+";"+count+";"+after);
                tv_maxNum.setText(count+"/300");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("Seachal:","变化后:"+s+";");
                tv_maxNum.setText(s.length()+"/300");
            }
        });
    }



    private void checkIsVip() {
        // Queried before the branch, even though only the paid branch uses the result.
        int vip = CheckVipUtils.isVip(mDirectBean.getExamTypeId());
        // chargeType 0 marks a free course, which is labelled free in green and is always
        // readable. Any other value gets the orange member label, and readability then depends on
        // vip being exactly 1.
        if (chargeType == 0) {
            tvIsVip.setText("免费");
            tvIsVip.setTextColor(Color.parseColor("#059b76"));
            tvIsVip.setBackgroundResource(R.drawable.shape_line_notvip);
            hasRead = true;
        } else {
            tvIsVip.setText("会员");
            tvIsVip.setTextColor(Color.parseColor("#F88437"));
            tvIsVip.setBackgroundResource(R.drawable.shape_line_isvip);
            if (vip == 1) {
                hasRead = true;
            } else {
                hasRead = false;
            }
        }
    }




    @Override
    protected void init() {
        setTitle("课程评价");
        if (mDirectBean == null)
            return;
        // A non-empty picture path is appended to APP.picUrl. Without one, the header falls back
        // to a bundled image chosen by price: paid when the price is above 0, otherwise free.
        if (mDirectBean.getPictureUrl() != null && mDirectBean.getPictureUrl().length() > 0) {
            Glide.with(this).load(APP.picUrl + mDirectBean.getPictureUrl()).into(mImgTopBG);
        } else {
            if (mDirectBean.getPrice() > 0)
                Glide.with(this).load(R.drawable.zhibo_img_vip).into(mImgTopBG);
            else
                Glide.with(this).load(R.drawable.zhibo_img_free).into(mImgTopBG);
        }

        tvTitle.setText(mDirectBean.getLiveCourseName());
        // The avatar image is only loaded when a picture path exists; with no path it keeps
        // whatever the layout gives it.
        if (mDirectBean.getPictureUrl() != null && mDirectBean.getPictureUrl().length() > 0)
            Glide.with(this).load(APP.picUrl + mDirectBean.getPictureUrl()).into(imgHead);
    }


    public static SimpleDateFormat getDateFormat() {
        // Creates the formatter lazily the first time a thread asks, so later calls on that thread
        // reuse the same instance.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    @OnClick({R.id.savePinJia, R.id.pingjia1, R.id.pingjia2, R.id.pingjia3, R.id.pingjia4, R.id.pingjia5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.savePinJia:
                // Save is rejected with a prompt until a star has been tapped, because grade stays
                // 0 until selectXing runs.
                et_content.getText().toString();
                if (grade == 0) {
                    APP.mToast("请选择评分");
                    return;
                }
                break;
            // Each star passes its position, 1 to 5, to selectXing.
            case R.id.pingjia1:
                selectXing(1);
                break;
            case R.id.pingjia2:
                selectXing(2);
                break;
            case R.id.pingjia3:
                selectXing(3);
                break;
            case R.id.pingjia4:
                selectXing(4);
                break;
            case R.id.pingjia5:
                selectXing(5);
                break;
        }
    }

    // Grade is stored on a 10-point scale; the stars up to the one picked are lit by falling through
    void selectXing(int stars){
        // Example: tapping the third star gives grade 6.
        grade = stars * 2;
        // All five stars are reset to the unlit image first, so picking fewer stars than before
        // dims the extra ones.
        pingjia1.setImageResource(R.drawable.x20200403h_star);
        pingjia2.setImageResource(R.drawable.x20200403h_star);
        pingjia3.setImageResource(R.drawable.x20200403h_star);
        pingjia4.setImageResource(R.drawable.x20200403h_star);
        pingjia5.setImageResource(R.drawable.x20200403h_star);

        // For stars = 3, control enters case 3 and runs on through cases 2 and 1, lighting
        // pingjia3, pingjia2 and pingjia1. A value outside 1 to 5 matches no case and leaves all
        // five unlit.
        switch (stars) {
            case 5:
                pingjia5.setImageResource(R.drawable.x20200403star);
            case 4:
                pingjia4.setImageResource(R.drawable.x20200403star);
            case 3:
                pingjia3.setImageResource(R.drawable.x20200403star);
            case 2:
                pingjia2.setImageResource(R.drawable.x20200403star);
            case 1:
                pingjia1.setImageResource(R.drawable.x20200403star);
        }
    }

    @Override
    protected void onResult(int requestCode, Intent data) {
    }

}
