/*
 * Shows an AI-written answer, passed in through the launching Intent and rendered as Markdown, and
 * can fetch one follow-up answer from the server. onCreate reads the question id and answer text,
 * renders the answer, hides the follow-up panel and hint, and shows the ask-again section only
 * when system settings allow it. Tapping tv_ask_next shows a progress dialog and calls askAi2 with
 * the stored id. On a 200 result the ask section is swapped for the second answer panel; the
 * dialog is cancelled from the subscriber's data and error hooks.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jview.JtitleView;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.ui.bean.RxResult;
import com.obdevo.app.utils.SweetDialog;
import com.zhy.autolayout.AutoLinearLayout;

import io.noties.markwon.Markwon;

import java.net.SocketTimeoutException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AiAnswerActivity extends BaseActivity {

    @Bind(R.id.title)
    JtitleView mTitle;
    @Bind(R.id.tv_not_satisfied)
    TextView tv_not_satisfied;
    @Bind(R.id.tv_ai_answer)
    TextView tv_ai_answer;
    @Bind(R.id.tv_ai_answer_next)
    TextView tv_ai_answer_next;
    @Bind(R.id.al_ai_answer2)
    AutoLinearLayout mLine_answer2;
    @Bind(R.id.ll_answer)
    AutoLinearLayout mLine_answer;
    @Bind(R.id.view_question)
    AutoLinearLayout view_question;
    @Bind(R.id.tv_ask_next)
    TextView tv_ask_next;
    @Bind(R.id.tv_next_hint)
    TextView tv_next_hint;

    String mtitle = "";
    String aiAnswer = "";

    @Bind(R.id.split_line)
    View splitLine;



    /**
     * Defaults to 0 when the Intent has no "questionId" extra; it is sent unchanged to askAi2.
     */
    int questionId = 0;
    /**
     * A new dialog is assigned on each tap and cancelled from the subscriber callbacks.
     */
    SweetDialog progess;

    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askai_answer);
        ButterKnife.bind(this);
        setTitle("AI解题");

        questionId = getIntent().getIntExtra("questionId", 0);
        aiAnswer = getIntent().getStringExtra("aiAnswer");

        Markwon.create(this).setMarkdown(tv_ai_answer, aiAnswer);
        // The second answer panel and its hint stay hidden until a follow-up request returns code
        // 200.
        mLine_answer2.setVisibility(View.GONE);
        tv_next_hint.setVisibility(View.GONE);
        // Follow-up questions are only offered when enabled in the system settings
        if (APP.sysInfoBean.isAiAskMore()) {
            mLine_answer.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
        } else {
            mLine_answer.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_ask_next)
    public void onClick(View view) {
        // 5 is the progress dialog type
        progess = new SweetDialog(this, 5).setTitleText("解题中...");
        progess.show();
        // The request runs on a new thread and results arrive on the main thread, so the callbacks
        // can change views directly.
        APP.apiService.askAi2(APP.token(), questionId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    // Views are updated before super.onNext runs, so the reply text is shown for
                    // every successful result; a refusal's message is a toast instead.
                    @Override
                    public void onNext(RxResult<Object> result) {
                        // On a non-200 code the server message is shown as a toast and no view
                        // changes, but the result still goes to super.onNext so the base handling
                        // runs.
                        if (result.getCode() != 200) {
                            APP.mToast(result.getMsg());
                            super.onNext(result);
                            return;
                        }
                        // Hiding the ask section removes the tv_ask_next button, so only one
                        // follow-up can be requested on this screen.
                        mLine_answer.setVisibility(View.GONE);
                        mLine_answer2.setVisibility(View.VISIBLE);
                        Markwon.create(AiAnswerActivity.this).setMarkdown(tv_ai_answer_next, result.getMsg());
                        splitLine.setVisibility(View.VISIBLE);
                        tv_next_hint.setVisibility(View.VISIBLE);
                        super.onNext(result);
                    }

                    @Override
                    protected void _onNext(Object data) {
                        // RxSubscribe hook for received data; with _onError below, it dismisses
                        // the dialog shown at the start of the tap.
                        progess.cancel();
                    }

                    @Override
                    protected void _onError(String desc) {
                        progess.cancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timeout gets its own toast; every error, timeout or not, is then
                        // passed to super.onError.
                        if (e instanceof SocketTimeoutException) {
                            APP.mToast("请求超时，请稍后再试。");
                        }
                        super.onError(e);
                    }
                });

    }

    /**
     * Empty override, so any result delivered here is ignored.
     */
    @Override
    protected void onResult(int requestCode, Intent data) {

    }
}
