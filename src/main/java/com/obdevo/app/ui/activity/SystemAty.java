/*
 * Shows a system settings screen whose one button submits a diagnostic log report through the
 * Gensee log utility and toasts whether the report was accepted. onCreate sets the layout and then
 * binds the view, so taps on the button reach OnClick. OnClick starts a new thread for the report.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.utils.GenseeLog;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.ui.BaseActivity;

import java.util.List;

public class SystemAty extends BaseActivity {
    @Bind(R.id.btn_log)
    Button btn_log;

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);
        // Binding needs the inflated layout, so it must come after setContentView or the required
        // btn_log lookup fails.
        ButterKnife.bind(this);
        setTitle("系统设置");
    }

    @Override
    protected void init() {

    }

    @OnClick(R.id.btn_log)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_log:
                // The report call runs on a new thread, so the click handler returns at once and
                // the screen does not wait for the submission.
                new Thread() {
                    @Override
                    public void run() {
                        List<GenseeLog.ReportResult> result = GenseeLog.reportDiagonse(SystemAty.this, "training.example", ServiceType.WEBCAST, "用户提交", true);
                        // A null result list and an empty one are both treated as a failed
                        // submission.
                        if (result != null && result.size() > 0) {
                            String code = result.get(0).getNotifyRet();
                            // Only the first result's notify text is checked: it counts as success
                            // when it contains the ok result tag, and otherwise the raw text is
                            // shown after the failure message.
                            if (code.contains("<result>ok</result>")) {//提交成功
                                APP.mToast("提交成功");
                            } else {
                                APP.mToast("提交失败：" + code);
                            }
                        } else {
                            APP.mToast("提交失败");
                        }
                    }
                }.start();


                break;
        }
    }
}
