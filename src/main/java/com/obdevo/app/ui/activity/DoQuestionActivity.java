/*
 * Runs a quiz screen that loads questions, flattens them into ecList and shows one at a time at
 * index showNum. The questions come from a test paper on the API or, in mode -1, from questions
 * the local SQLite table records as errors. ChangeInfo renders the current question and, in modes
 * 0 and -1, stores the chosen answer and revealed flag in APP.shared and updates the SQLite error
 * record. Buttons, horizontal swipes and the directory screen move showNum, and the report screen
 * can reload or switch the list. init must run after mTestBean is set and before ChangeInfo, since
 * it builds ecList and the option adapter. Modes other than -1 save the reached index in "Pr1"
 * under the testId.
 */
package com.obdevo.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.garraro.Jview.JtitleView;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.TestPaperBean;
import com.obdevo.app.bean.TestlibraryStudyRecord;
import com.obdevo.app.model.QuestionBankModel;
import com.obdevo.app.sqilte.MySqlite;
import com.obdevo.app.sqilte.Myopensqlite;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.ui.bean.RxResult;
import com.obdevo.app.utils.L;
import com.obdevo.app.utils.ListUtils;
import com.obdevo.app.utils.SharedUtils;
import com.obdevo.app.utils.StringUtils;
import com.obdevo.app.utils.SweetDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 答题中心
 */
public class DoQuestionActivity extends BaseActivity {
    @Bind(R.id.tv_size)
    TextView mTvSize;
    @Bind(R.id.prog_size)
    ProgressBar mProgSize;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_oneCheck)
    RecyclerView mRvOneCheck;
    @Bind(R.id.tv_show)
    TextView mTvShow;
    @Bind(R.id.tv_ask_ai)
    TextView mTvAskAi;
    @Bind(R.id.img_answer_type)
    ImageView mImgAnswerType;
    @Bind(R.id.tv_answer_type)
    TextView mTvAnswerType;
    @Bind(R.id.tv_answer_msg)
    TextView mTvAnswerMsg;
    @Bind(R.id.img_answer_pictrue)
    ImageView mImgAnswerPictrue;
    @Bind(R.id.tv_last)
    TextView mTvLast;
    /**
     * Its text doubles as a gate: every forward-navigation handler moves on only while it reads
     * "下一题", the label ChangeInfo sets whenever the current question is not the last.
     */
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.tv_sendError)
    TextView sendError;
    @Bind(R.id.ll_answer)
    AutoLinearLayout mLl_answer;
    @Bind(R.id.line_answer)
    AutoLinearLayout mLine_answer;
    @Bind(R.id.img_titleImg)
    ImageView mImgTitleImg;
    @Bind(R.id.view_question)
    AutoLinearLayout view_question;

    List<TestPaperBean.QuestionTypeListBean.QuestionBean> ecList;       //题目列表
    /**
     * Keys both the testpaperDetail request and the saved position in "Pr1", as its decimal
     * string. For example, testId 57 is stored under "57". It stays 0 when the intent carries no
     * such extra.
     */
    int testId = 0;
    int testLibraryId = 0;
    int courseId = 0;
    /**
     * Sent only with the study-record request that loads the wrong-question bank in mode -1.
     */
    int errorTestId = 0;
    /**
     * Selects the mode by the titles set in onCreate: 0 is practice, 1 is memorising answers, 2 is
     * past papers, and -1 is the wrong-question bank. It decides which handlers persist answers
     * and positions, and onResult can change it.
     */
    private int exerciseType = 0;
    String courseName;
    /**
     * Holds the option list of the question on screen. ChangeInfo replaces it and hands it to the
     * adapter, and it starts empty so the adapter can be built in init before the first render.
     */
    List<TestPaperBean.QuestionTypeListBean.QuestionBean.OptionListBean> daanList = new ArrayList<>();
    TestPaperBean mTestBean;

    SingleReAdpt singleReAdpt;
    /**
     * Loading dialog closed by init or by the error callbacks. Asking the AI replaces it with a
     * new dialog, so later cancel calls act on whichever dialog was created last.
     */
    SweetDialog progess;

    /**
     * The index read back from "Pr1". Only a positive value moves showNum; otherwise the screen
     * starts at the first question.
     */
    private int startPosition = 0;
    /**
     * Set on each finger-up in an option row: false after a left or right swipe, true otherwise.
     * Only a true value lets the touch count as choosing that option.
     */
    private boolean tempSelectAnswer = true;
    /**
     * Tallies filled in when the hand-in action runs. SuccessNum counts correct answers, errorNum
     * counts other answered questions, and isDoneNum is their sum.
     */
    private int SuccessNum = 0, AllNum = 0, errorNum = 0, isDoneNum = 0;
    private int showNum = 0; //当前显示的题序号
    /**
     * Kept so dialogs built inside network callbacks can use the activity as their context.
     */
    Activity thisAty;

    /**
     * The helper and its writable database are opened in onCreate and closed in onDestroy. Every
     * MySqlite call here reads or writes through sql.
     */
    private Myopensqlite mysql;
    SQLiteDatabase sql;

    /**
     * Opens the "Questions" database at APP.dataBaseVersionCode. onCreate calls it before starting
     * any request, because the mode -1 load and ChangeInfo both query sql.
     */
    private void initDataBase() {
        mysql = new Myopensqlite(this, "Questions", null, APP.dataBaseVersionCode);
        sql = mysql.getWritableDatabase();
    }


    /**
     * Reads the intent extras, sets the title and restored index for the mode, and shows the
     * loading dialog. It then opens the database and starts the asynchronous load that ends in
     * init. The swipe listener on the question area is attached last and only fires once the user
     * touches it.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        setContentView(R.layout.activity_do_question);
        ButterKnife.bind(this);
        thisAty = this;
        testId = getIntent().getIntExtra("testId", 0);
        testLibraryId = getIntent().getIntExtra("testLibraryId", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        courseName = getIntent().getStringExtra("courseName");
        errorTestId = getIntent().getIntExtra("errorTestId", 0);
        exerciseType = getIntent().getIntExtra("ExType", 0);
        int openAi = getIntent().getIntExtra("openAi", 0);//0:没有开启AI辅导，1：开启AI辅导
    
        // The AI button shows only when the system settings allow AI and the caller passed openAi
        // 1. Any other combination hides it without keeping its space.
        if (APP.sysInfoBean.isUseAi() && openAi == 1) {
            mTvAskAi.setVisibility(View.VISIBLE);
        } else {
            mTvAskAi.setVisibility(View.GONE);
        }
        // Modes 0 and 1 resume from the saved index. Modes 2 and -1 always start at the first
        // question, because showNum keeps its initial 0.
        switch (exerciseType) {
            case 0:
    
                SharedUtils.init(this, "Pr1");
                try {
    
                    // If reading the saved value throws for any reason, startPosition falls back
                    // to 0 and showNum is left at 0.
                    startPosition = SharedUtils.getInteger(testId + "");
                    if (startPosition > 0) showNum = startPosition;
                } catch (Exception e) {
                    startPosition = 0;
                }
                setTitle("练习模式");
                Log.e("showNum", showNum + "");
                break;
            case 1:
                SharedUtils.init(this, "Pr1");
                try {
                    startPosition = SharedUtils.getInteger(testId + "");
                    if (startPosition > 0) showNum = startPosition;
                } catch (Exception e) {
                    startPosition = 0;
                }
                setTitle("背题模式");
                break;
            case 2:
                setTitle("真题模式");
                break;
            case -1:
                setTitle("错题库");
                break;
        }
        // The dialog stays up until init cancels it or an error callback does.
        progess = new SweetDialog(this, 5).setTitleText("加载中...");
        progess.show();
        initDataBase();

        Log.e("testId", testId + "");
        // Mode -1 builds its list from the local error records; every other mode fetches the whole
        // paper by testId.
        if (exerciseType != -1) {
            APP.apiService.testpaperDetail(APP.token(), testId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscribe<TestPaperBean>() {
                        @Override
                        protected void _onNext(TestPaperBean paper) {
                            // The paper is stored before the emptiness check because init reads
                            // its question types from mTestBean.
                            DoQuestionActivity.this.mTestBean = paper;
                            // A paper with no question in any of its types shows the notice and
                            // closes.
                            boolean empty = true;
                            for (TestPaperBean.QuestionTypeListBean type : paper.getQuestionTypeList())
                                if (type.getQuestionList().size() > 0) empty = false;
                            if (empty) {
                                progess.cancel();
                                new SweetDialog(DoQuestionActivity.this, 3)
                                        .setTitleText("提示").setContentText("该试卷没有试题。").setConfirmText("确认", new SweetDialog.OnSweetClick() {
                                    @Override
                                    public void onClick(SweetDialog sweetDialog) {
                                        DoQuestionActivity.this.finish();
                                    }
                                }).show();
                            } else {
                                init();
                            }
            
                        }
        
                        @Override
                        protected void _onError(String message) {
                            Log.e("testId", message + "");
                            // On failure the loading dialog closes and the message shows, but the
                            // screen stays open with no questions.
                            progess.cancel();
                            APP.mToast(message);
                        }
                    });
        } else {
            APP.apiService.getTestlibraryStudyRecord(APP.token(), courseId, errorTestId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscribe<TestlibraryStudyRecord>() {
                        @Override
                        protected void _onNext(TestlibraryStudyRecord testlibraryStudyRecord) {
                            // Collects, for each paper in the study record, the local SQLite rows
                            // for this student. It passes "1" as the third argument, as
                            // ChangeInfo's lookup does. A null result for a paper is skipped, so
                            // papers with no rows add nothing.
                            List<QuestionBankModel> list = new ArrayList<>();
                            for (TestlibraryStudyRecord.TestpaperListBean item : testlibraryStudyRecord.getTestpaperList()) {
                                List<QuestionBankModel> allQuestion = MySqlite.getAllQuestion(sql, APP.loginBean.getStudent().getId() + "", "1", item.getTestPaperId() + "");
                                if (allQuestion != null)
                                    list.addAll(allQuestion);
                            }
            
                            List<Integer> questionIds = new ArrayList<>();
                            // With no recorded errors at all, the screen shows an encouraging
                            // notice and closes when it is confirmed.
                            if (list.size() == 0) {
                                progess.cancel();
                                new SweetDialog(thisAty, 2)
                                        .setTitleText("提示").setContentText("真棒呢！错题库里面已经没有题目了哦。").setConfirmText("确认", new SweetDialog.OnSweetClick() {
                                    @Override
                                    public void onClick(SweetDialog sweetDialog) {
                                        DoQuestionActivity.this.finish();
                                    }
                                }).show();
                            } else {
                                // The stored question ids are strings, so each one is parsed into
                                // an Integer for the request body.
                                for (int i = 0; i < list.size(); i++) {
                                    questionIds.add(new Integer(list.get(i).getQuestionId()));
                                }
                                // The ids go in the body under "questionIds". The returned
                                // question types are wrapped in a new TestPaperBean named "错题库",
                                // so init can treat them exactly like a fetched paper.
                                Map<String, Object> map = new HashMap<>();
                                map.put("questionIds", questionIds);
                                APP.apiService.getQuestions(APP.token(), map)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new RxSubscribe<List<TestPaperBean.QuestionTypeListBean>>() {
                                            @Override
                                            protected void _onNext(List<TestPaperBean.QuestionTypeListBean> questionTypes) {
                                                TestPaperBean bean = new TestPaperBean();
                                                bean.setQuestionTypeList(questionTypes);
                                                bean.setTestPaperName("错题库");
                                                DoQuestionActivity.this.mTestBean = bean;
                                                DoQuestionActivity.this.init();
                                            }
                            
                                            @Override
                                            protected void _onError(String message) {
                                                Log.e("testId", message + "");
                                                progess.cancel();
                                                APP.mToast(message);
                                            }
                                        });
                            }
                        }
        
                        @Override
                        protected void _onError(String message) {
                            progess.cancel();
                            APP.mToast(message);
                        }
                    });
        }

        // Detects horizontal swipes on the question area. Finger-down records the start point and
        // resets the current x to 0, finger-move tracks the finger, and finger-up decides. Because
        // the current x is reset, a tap without movement is never taken for a swipe.
        view_question.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
            
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = 0;
                        mCurPosY = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A vertical drift over 50 px cancels the gesture here, while the two list
                        // listeners use FLING_MIN_DISTANCE for the same test.
                        if ((Math.abs(mPosY - mCurPosY) > 50)) {
                            break;
                        }
            
                        // A leftward swipe longer than FLING_MIN_DISTANCE moves forward. For
                        // example, a finger going down at x=400 and up at x=250 travels 150, which
                        // is over 120. The move happens only while the next label reads "下一题".
                        if (mPosX - mCurPosX > FLING_MIN_DISTANCE
                                && mCurPosX != 0 && mTvNext.getText().toString().trim().equals("下一题")) {
                            // The current index is saved before it is advanced, so "Pr1" holds the
                            // question just left. Mode 0 also logs the stored value, and mode -1
                            // saves nothing.
                            if (exerciseType == 0) {
                                SharedUtils.init(DoQuestionActivity.this, "Pr1");
                                SharedUtils.put(testId + "", showNum);
                                Log.e("SharedUtils", SharedUtils.getInteger(testId + "") + "");
                            } else if (exerciseType != -1) {
                                SharedUtils.init(DoQuestionActivity.this, "Pr1");
                                SharedUtils.put(testId + "", showNum);
                            }
                            showNum++;
                            // Clamps to the last index. With 10 questions, showNum 9 becomes 10
                            // and is clamped back to 9.
                            showNum = showNum > ecList.size() - 1 ? ecList.size() - 1 : showNum;
                            ChangeInfo();
                        }
                        // A rightward swipe of the same length goes back one, clamped at 0. This
                        // direction is not gated by the label and does not save the position.
                        if (mCurPosX - mPosX > FLING_MIN_DISTANCE
                                && mCurPosX != 0) {
                            showNum--;
                            showNum = showNum < 0 ? 0 : showNum;
                            ChangeInfo();
                        }
                        break;
                }
                // Returning true makes the question area consume every touch it receives,
                // including the ones that start a swipe.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Like the next-question handlers, only modes other than -1 keep the position, in "Pr1".
        if (exerciseType != -1) {
            SharedUtils.init(getApplicationContext(), "Pr1");
            SharedUtils.put(testId + "", showNum);
        }
        // Runs after the position is saved. Closing the helper also closes the database it handed
        // out in initDataBase.
        mysql.close();
        super.onDestroy();

    }

    /**
     * In modes 0 and -1, the title bar gets a right-hand "交卷" (hand in) action. The other modes
     * leave the title bar as the base class set it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (exerciseType) {
            case 0:
            case -1:
                title.setTitle(titleText).setShow(false, true, true, false)
                        .setRightText("交卷")
                        .setRightListerner(new JtitleView.OnRightListener() {
                            @Override
                            public void onClick(View view) {
                                // The report screen receives the question list through the static
                                // ListUtils.questionsList rather than the intent, and its result
                                // returns under request code 2.
                                Intent intent = new Intent(DoQuestionActivity.this, Activity_practice_report.class);
                                ListUtils.questionsList = ecList;
                                intent.putExtra("testId", testId);
                                intent.putExtra("testLibraryId", testLibraryId);
                                intent.putExtra("courseId", courseId);
                                intent.putExtra("exerciseType", exerciseType);
                                startActivityForResult(intent, 2);
                                // After launching the report, every answered question not yet
                                // revealed is marked as revealed and written back in the
                                // "answer-true" form. For example, student 7, question 42 with
                                // answer "AC" stores "AC-true" under "7-42", so on return those
                                // questions show their answers.
                                boolean isChange = false;
                                if (ecList != null) {
                                    for (int i = 0; i < ecList.size(); i++) {
                                        if (ecList.get(i).getCheckABCD() != null && ecList.get(i).getShowAnswer() != null) {
                                            if (!ecList.get(i).getCheckABCD().equals("") && !ecList.get(i).getShowAnswer()) {
                                                ecList.get(i).setShowAnswer(true);
                                                APP.shared.edit().putString(APP.loginBean.getStudent().getId() + "-" + ecList.get(i).getId(), ecList.get(i).getCheckABCD() + "-" + "true" + "").commit();
                                                isChange = true;
                                            }
                                        }
                                        // A question counts as correct only when the right answer
                                        // equals the chosen one and both are non-empty. Any other
                                        // non-empty choice counts as an error, and unanswered
                                        // questions count in neither tally.
                                        if (ecList.get(i).getRightAnswer().equals(ecList.get(i).getCheckABCD()) && !ecList.get(i).getRightAnswer().isEmpty() && !ecList.get(i).getCheckABCD().isEmpty()) {
                                            SuccessNum++;
                                        } else if (ecList.get(i).getCheckABCD() != null && !ecList.get(i).getCheckABCD().equals("")) {
                                            errorNum++;
                                        }
                                    }
                                    AllNum = ecList.size();
                                    isDoneNum = SuccessNum + errorNum;
                                }
                                // The list is rebuilt only when some flag changed and the mode is
                                // not -1. init then reloads the stored "answer-true" values that
                                // were just written.
                                if (exerciseType != -1) {
                                    if (isChange)
                                        init();
                                }
                            }
                        }).start();
                break;
        }
    }



    /**
     * Rebuilds ecList from mTestBean by walking each question type in order and tagging each
     * question with its type name. It restores answers according to the mode, clamps showNum, and
     * sets up the option list with its swipe handling and adapter. It ends by rendering the
     * current question. It runs after each load and again when the report screen asks for a
     * rebuild.
     */
    @Override
    protected void init() {
        ecList = new ArrayList<>();
        for (int i = 0; i < mTestBean.getQuestionTypeList().size(); i++) {
            if (mTestBean.getQuestionTypeList().get(i).getQuestionList().size() > 0)
                for (int j = 0; j < mTestBean.getQuestionTypeList().get(i).getQuestionList().size(); j++) {
                    TestPaperBean.QuestionTypeListBean.QuestionBean question = mTestBean.getQuestionTypeList().get(i).getQuestionList().get(j);
                    question.setQuestionType(mTestBean.getQuestionTypeList().get(i).getQuestionTypeName());
                    // 背题模式
                    if (exerciseType == 1) {
                        // In memorising mode, each question is preset to its right answer and
                        // already revealed, so choosing an option has no effect later.
                        question.setCheckABCD(question.getRightAnswer());
                        question.setShowAnswer(true);
                    } else if (exerciseType != -1) {
                        // Modes 0 and 2 restore the "answer-flag" value saved for this student and
                        // question. The default "-false" splits into "" and "false", meaning
                        // unanswered and hidden, while "AB-true" gives "AB" and true. Mode -1
                        // keeps what the server returned.
                        try {
                            //读取本地是否有做过对应的答案
                            String stored = APP.shared.getString(APP.loginBean.getStudent().getId() + "-" + mTestBean.getQuestionTypeList().get(i).getQuestionList().get(j).getId(), "-false");
                            // A value without a dash gives a one-element array. The exception is
                            // then caught after checkABCD is already set, leaving showAnswer
                            // unchanged.
                            String[] answer = stored.split("-");
                            question.setCheckABCD(answer[0]);
                            question.setShowAnswer(Boolean.parseBoolean(answer[1]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ecList.add(question);
                }
        }
        progess.cancel();
        // A saved index past the end is pulled back to the last question, so a saved 12 with 8
        // questions gives 7. An empty list leaves showNum untouched.
        if (showNum + 1 > ecList.size() && ecList.size() > 0) {
            showNum = ecList.size() - 1;
        }
        mProgSize.setMax(ecList.size());
        mRvOneCheck.setLayoutManager(new LinearLayoutManager(this));
        // Applies the same swipe logic as the question area to the option list. On finger-down it
        // asks the parents not to intercept, so the gesture reaches this view, and releases that
        // request on move and up. Returning false still lets the RecyclerView handle the event
        // itself.
        mRvOneCheck.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
            
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = 0;
                        mCurPosY = 0;
                        mRvOneCheck.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        mRvOneCheck.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A vertical drift beyond FLING_MIN_DISTANCE returns at once, before the
                        // release of the intercept request at the end of this case.
                        if ((Math.abs(mPosY - mCurPosY) > FLING_MIN_DISTANCE)) {
                            return true;
                        }
            
                        if (mPosX - mCurPosX > FLING_MIN_DISTANCE
                                && mCurPosX != 0 && mTvNext.getText().toString().trim().equals("下一题")) {
                            if (exerciseType == 0) {
                                SharedUtils.init(DoQuestionActivity.this, "Pr1");
                                SharedUtils.put(testId + "", showNum);
                                Log.e("SharedUtils", SharedUtils.getInteger(testId + "") + "");
                            } else if (exerciseType != -1) {
                                SharedUtils.init(DoQuestionActivity.this, "Pr1");
                                SharedUtils.put(testId + "", showNum);
                            }
                            showNum++;
                            showNum = showNum > ecList.size() - 1 ? ecList.size() - 1 : showNum;
                            ChangeInfo();
                        }
                        if (mCurPosX - mPosX > FLING_MIN_DISTANCE
                                && mCurPosX != 0) {
                            showNum--;
                            showNum = showNum < 0 ? 0 : showNum;
                            ChangeInfo();
                        }
                        mRvOneCheck.requestDisallowInterceptTouchEvent(false);
                        break;
                }
        
                return false;
            }
        });

        // Each row shows the option name without its first two characters and with line breaks
        // removed. For example, "A.text" becomes "text". The option id goes in the round badge.
        singleReAdpt = new SingleReAdpt<TestPaperBean.QuestionTypeListBean.QuestionBean.OptionListBean>(this, R.layout.recycler_exercice_item, daanList) {
            @Override
            protected void BindData(final BaseReHolder holder, final int position, TestPaperBean.QuestionTypeListBean.QuestionBean.OptionListBean bean) {
                String optionText = new StringBuffer(bean.getName()).delete(0, 2).toString();
                holder.getTV(R.id.tv_choice).setText(optionText.replace("\n", ""));
                holder.getTV(R.id.chocie).setText(bean.getId());
                // The chosen answer is tested with contains, so every letter of a multi-letter
                // answer lights its badge. For example, "AC" marks both A and C in blue.
                if (ecList.get(showNum).getCheckABCD().contains(((TextView) holder.getView(R.id.chocie)).getText().toString().trim())) {
                    holder.getTV(R.id.chocie).setBackgroundRes(R.drawable.shape_round_blue).setTextColor(Color.WHITE);
                } else {
                    holder.getTV(R.id.chocie).setBackgroundRes(R.drawable.shape_round_white).setTextColor(Color.BLACK);
                }
                // Each row handles its own touches, so a swipe that starts on an option still
                // changes question. A plain tap selects the option.
                holder.getRootView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mPosX = event.getX();
                                mPosY = event.getY();
                                mCurPosX = 0;
                                mCurPosY = 0;
                                mRvOneCheck.requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurPosX = event.getX();
                                mCurPosY = event.getY();
                                mRvOneCheck.requestDisallowInterceptTouchEvent(false);
                                break;
                            case MotionEvent.ACTION_UP:
                                if ((Math.abs(mPosY - mCurPosY) > FLING_MIN_DISTANCE)) {
                                    break;
                                }
                                // A left swipe moves forward only while the next label reads
                                // "下一题", and a right swipe moves back. Either one clears
                                // tempSelectAnswer so that the same finger-up is not also taken as
                                // a choice.
                                if ((mPosX - mCurPosX) > FLING_MIN_DISTANCE && mCurPosX != 0) {
                                    if (mTvNext.getText().toString().trim().equals("下一题")) {
                                        if (exerciseType == 0) {
                                            SharedUtils.init(DoQuestionActivity.this, "Pr1");
                                            SharedUtils.put(testId + "", showNum);
                                            Log.e("SharedUtils", SharedUtils.getInteger(testId + "") + "");
                                        } else if (exerciseType != -1) {
                                            SharedUtils.init(DoQuestionActivity.this, "Pr1");
                                            SharedUtils.put(testId + "", showNum);
                                        }
                                        showNum++;
                                        showNum = showNum > ecList.size() - 1 ? ecList.size() - 1 : showNum;
                                        tempSelectAnswer = false;
                                        ChangeInfo();
                                    }
                                } else if ((mCurPosX - mPosX) > FLING_MIN_DISTANCE && mCurPosX != 0) {
                                    showNum--;
                                    showNum = showNum < 0 ? 0 : showNum;
                                    tempSelectAnswer = false;
                                    ChangeInfo();
                                } else {
                                    tempSelectAnswer = true;
                                }
                                if (tempSelectAnswer) {
                                    // Once a question's answer is shown, taps on its options are
                                    // ignored.
                                    if (ecList.get(showNum).getShowAnswer()) {
                                        return true;
                                    }
                                    // In modes 0 and -1, the tapped choice is stored and rendered,
                                    // and ChangeInfo also persists it. Mode 1 ignores taps. Mode 2
                                    // keeps the choice only in memory, because ChangeInfo persists
                                    // only in modes 0 and -1.
                                    switch (exerciseType) {
                                        //练习模式或错题模式
                                        case 0:
                                        case -1:
                                            ecList.get(showNum).setCheckABCD(getCheck(position));
                                            ChangeInfo();
                                            break;
                                        case 1:
                                            break;
                                        case 2:
                                            if (!ecList.get(showNum).getShowAnswer()) {
                                                ecList.get(showNum).setCheckABCD(getCheck(position));
                                                ChangeInfo();
                                            }
                                            break;
                                    }
                                }
                                mRvOneCheck.requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        // The row always consumes its touches, so the row's own click handling
                        // never runs.
                        return true;
                    }
                });
            }



        };
        // The adapter must be attached before ChangeInfo, which pushes the current question's
        // options into it.
        mRvOneCheck.setAdapter(singleReAdpt);
        ChangeInfo();
    }

    //判断多选传值
    private String getCheck(int position) {
        if (ecList.get(showNum).getOriginalId().equals("1")) {
            return INT2ABC(position);
        }
        String tapped = INT2ABC(position);
        String current = ecList.get(showNum).getCheckABCD();
        String checkStr = "";
        String optionStr = ecList.get(showNum).getOptions();
        if (!StringUtils.isBlank(optionStr)) {
            List<String> optionList = Arrays.asList(optionStr.split(";"));
            for (int i = 0; i < optionList.size(); i++) {
                // Keeps a letter when it is in the current answer and was not tapped, or is not in
                // it and was tapped. With current "AC" and four options, tapping B gives "ABC" and
                // tapping A gives "C". Blank options give "".
                if (current.contains(INT2ABC(i)) && !tapped.equals(INT2ABC(i)) || !current.contains(INT2ABC(i)) && tapped.equals(INT2ABC(i))) {
                    checkStr += INT2ABC(i);
                }
            }
        }
        return checkStr;
    }

    /**
     * Request 1 comes back from the directory with the index to jump to, defaulting to 0. Request
     * 2 comes back from the report and restarts at the first question, with ResultOK set for this
     * screen's caller. Without data, the same list is rebuilt; with data, the screen switches mode
     * and loads this paper's recorded errors instead.
     */
    @Override
    protected void onResult(int requestCode, Intent data) {
        if (requestCode == 1) {
            showNum = data.getIntExtra("showNum", 0);
            ChangeInfo();
        }
        if (requestCode == 2) {
            showNum = 0;
            setResult(ResultOK);
            if (data == null) {
                init();
            } else {
                // The new mode defaults to 0 when the report sends none.
                exerciseType = data.getIntExtra("exerciseType", 0);
                // This is the same lookup as the mode -1 load, but limited to this testId. With no
                // rows, a notice is shown and the screen closes once it is confirmed.
                List<QuestionBankModel> allQuestion = MySqlite.getAllQuestion(sql, APP.loginBean.getStudent().getId() + "", "1", testId + "");
                List<Integer> questionIds = new ArrayList<>();
                if (allQuestion == null || allQuestion.size() == 0) {
                    new SweetDialog(this, 3)
                            .setTitleText("提示").setContentText("该试卷没有发现错题记录哦。").setConfirmText("确认", new SweetDialog.OnSweetClick() {
                        @Override
                        public void onClick(SweetDialog sweetDialog) {
                            DoQuestionActivity.this.finish();
                        }
                    }).show();
                } else {
                    for (int i = 0; i < allQuestion.size(); i++) {
                        questionIds.add(new Integer(allQuestion.get(i).getQuestionId()));
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("questionIds", questionIds);
                    APP.apiService.getQuestions(APP.token(), map)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxSubscribe<List<TestPaperBean.QuestionTypeListBean>>() {
                                @Override
                                protected void _onNext(List<TestPaperBean.QuestionTypeListBean> questionTypes) {
                                    TestPaperBean bean = new TestPaperBean();
                                    bean.setQuestionTypeList(questionTypes);
                                    bean.setTestPaperName("错题库");
                                    DoQuestionActivity.this.mTestBean = bean;
                                    DoQuestionActivity.this.init();
                                }

                                @Override
                                protected void _onError(String message) {
                                    Log.e("testId", message + "");
                                    progess.cancel();
                                    APP.mToast(message);
                                }
                            });
                }
            }
        }
    }

    /**
     * All clicks are ignored until a non-empty question list has been built.
     */
    @OnClick({R.id.img_showAll, R.id.tv_show, R.id.tv_ask_ai, R.id.tv_last, R.id.tv_next, R.id.tv_sendError})
    public void onClick(View view) {
        if (ecList == null || ecList.size() < 1) return;
        switch (view.getId()) {
            case R.id.img_showAll:
                // The directory screen gets the list through the static ListUtils field, and its
                // choice returns under request code 1.
                Intent intent = new Intent(this, Activity_Examdirectory.class);
                ListUtils.questionsList = ecList;
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_show:
                // Reveals the answer. In modes 0 and -1, ChangeInfo also writes the revealed flag
                // and updates the counters.
                ecList.get(showNum).setShowAnswer(true);
                ChangeInfo();
                break;
            case R.id.tv_last:
                // ChangeInfo hides this button on the first question, so it is offered only when
                // there is an earlier question.
                showNum--;
                ChangeInfo();
                break;
            case R.id.tv_next:
                // As with the swipes, the position is saved before it is advanced, except in mode
                // -1. ChangeInfo hides this button on the last question.
                if (mTvNext.getText().toString().trim().equals("下一题")) {
                    if (exerciseType == 0) {
                        SharedUtils.init(this, "Pr1");
                        SharedUtils.put(testId + "", showNum);
                        Log.e("SharedUtils", SharedUtils.getInteger(testId + "") + "");
                    } else if (exerciseType != -1) {
                        SharedUtils.init(this, "Pr1");
                        SharedUtils.put(testId + "", showNum);
                    }
                    showNum++;
                    ChangeInfo();
                }
                break;
            case R.id.tv_sendError:
                Intent sendErrorIntent = new Intent(this, SendErrorActivity.class);
                // The error report carries the rendered title text, which includes the "n."
                // prefix, along with the question id and the course.
                sendErrorIntent.putExtra("mTvTitle", mTvTitle.getText().toString());
                sendErrorIntent.putExtra("exerciseContentId", ecList.get(showNum).getId());
                sendErrorIntent.putExtra("courseId", courseId);
                sendErrorIntent.putExtra("courseName", courseName);
                startActivityForResult(sendErrorIntent, 0);
                break;
            case R.id.tv_ask_ai:
                // A fresh dialog replaces the field, so the callbacks below close this one.
                progess = new SweetDialog(this, 5).setTitleText("解题中...");
                progess.show();
                final int questionId = ecList.get(showNum).getId();
                APP.apiService.askAi(APP.token(), questionId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<Object>() {
                            // Opens the answer screen with the response message before passing the
                            // result on to the base handling. A refusal's message is a toast, not an
                            // answer.
                            @Override
                            public void onNext(RxResult<Object> result) {
                                if (result.getCode() != 200) {
                                    APP.mToast(result.getMsg());
                                    super.onNext(result);
                                    return;
                                }
                                Intent aiAnswerIntent = new Intent(DoQuestionActivity.this, AiAnswerActivity.class);
                                aiAnswerIntent.putExtra("questionId", questionId);
                                aiAnswerIntent.putExtra("aiAnswer", result.getMsg());
                                startActivityForResult(aiAnswerIntent, 0);
                                super.onNext(result);
                            }
                
                            // The loading dialog is closed in these two callbacks.
                            @Override
                            protected void _onNext(Object o) {
                                progess.cancel();
                            }
                
                            @Override
                            protected void _onError(String message) {
                                progess.cancel();
                            }
                
                            @Override
                            public void onError(Throwable e) {
                                // A timeout gets its own toast before the base error handling
                                // runs.
                                if (e instanceof SocketTimeoutException) {
                                    APP.mToast("请求超时，请稍后再试。");
                                }
                                super.onError(e);
                            }
                        });
                break;
        }
    }

    /**
     * Renders ecList at showNum, and in modes 0 and -1 first saves that question's state. It
     * requires a non-empty ecList with showNum inside it, and the adapter created by init.
     */
    private void ChangeInfo() {
        if (exerciseType == 0 || exerciseType == -1) {
            // Nulls are normalised to "" and false so the string comparisons and boolean unboxing
            // below can run.
            if (ecList.get(showNum).getCheckABCD() == null) {
                ecList.get(showNum).setCheckABCD("");
            }
            if (ecList.get(showNum).getShowAnswer() == null) {
                ecList.get(showNum).setShowAnswer(false);
            }
            // State is stored only once the question is answered or revealed. The first store for
            // a key adds one to the per-paper counter and sets ResultOK. For example, student 7,
            // paper 3, question 42 with "B" stores "B-false" under "7-42" and increments
            // "7-3testId".
            if (ecList.get(showNum).getShowAnswer() || !ecList.get(showNum).getCheckABCD().equals("")) {
                String key = APP.loginBean.getStudent().getId() + "-" + ecList.get(showNum).getId();
                String tempAnswer = APP.shared.getString(key, "");
                if (tempAnswer.equals("")) {
                    int count = APP.shared.getInt(APP.loginBean.getStudent().getId() + "-" + ecList.get(showNum).getTestpaperId() + "testId", 0) + 1;
                    APP.shared.edit().putInt(APP.loginBean.getStudent().getId() + "-" + ecList.get(showNum).getTestpaperId() + "testId", count).commit();
                    setResult(ResultOK);
                }
                APP.shared.edit().putString(key, ecList.get(showNum).getCheckABCD() + "-" + ecList.get(showNum).getShowAnswer()).commit();
            }
            // Looks up the stored record for this student and question. A wrong non-empty answer
            // then inserts a new row or updates the existing one with isError "1".
            QuestionBankModel question = MySqlite.getQuestion(sql, APP.loginBean.getStudent().getId() + "", "1", null, ecList.get(showNum).getId() + "");
            if (!ecList.get(showNum).getCheckABCD().isEmpty() && !ecList.get(showNum).getRightAnswer().equals(ecList.get(showNum).getCheckABCD())) {
                if (question == null) {
                    question = new QuestionBankModel();
                    question.setUserId(APP.loginBean.getStudent().getId() + "");
                    question.setTestId(ecList.get(showNum).getTestpaperId() + "");
                    question.setQuestionId(ecList.get(showNum).getId() + "");
                    question.setCheckABCD(ecList.get(showNum).getCheckABCD());
                    question.setRightAnswer(ecList.get(showNum).getRightAnswer());
                    question.setIsError("1");
                    // The remark concatenates test id, question id, chosen and right answers, and
                    // the revealed flag, with no separators.
                    question.setRemark(question.getTestId() + question.getQuestionId() + question.getCheckABCD() + question.getRightAnswer() + ecList.get(showNum).getShowAnswer());
                    MySqlite.insertIntoQuestion(sql, question);
                } else {
                    question.setCheckABCD(ecList.get(showNum).getCheckABCD());
                    question.setIsError("1");
                    MySqlite.updateQuestion(sql, question);
                }
            } else {
                // When the answer matches the right answer, the record is updated with isError
                // "-1". An unanswered question reaches this branch but changes nothing, because ""
                // differs from the right answer.
                if (question == null) {
                    question = new QuestionBankModel();
                }
                if (ecList.get(showNum).getRightAnswer().equals(ecList.get(showNum).getCheckABCD())) {
                    question.setCheckABCD(ecList.get(showNum).getCheckABCD());
                    question.setIsError("-1");
                    MySqlite.updateQuestion(sql, question);
                }
            }
        }
        // The previous button is hidden on the first question and the next button on the last. The
        // next label is reset to "下一题", which the forward handlers check.
        if (showNum == 0) {
            mTvLast.setVisibility(View.INVISIBLE);
        } else {
            mTvLast.setVisibility(View.VISIBLE);
        }
        if (showNum == ecList.size() - 1) {
            mTvNext.setVisibility(View.INVISIBLE);
        } else {
            if (mTvNext.getVisibility() == View.INVISIBLE) {
                mTvNext.setVisibility(View.VISIBLE);
            }
            mTvNext.setText("下一题");
        }
        // 答案图片查看
        mImgAnswerPictrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoQuestionActivity.this, DetailsFragmentAty.class);
                intent.putExtra("type", "image");
                intent.putExtra("isZoom", true);
                intent.putExtra("name", "图片查看");
                intent.putExtra("url", ecList.get(showNum).getAnswerPicture());
                startActivity(intent);
            }
        });
        // 题目图片查看
        mImgTitleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoQuestionActivity.this, DetailsFragmentAty.class);
                intent.putExtra("type", "image");
                intent.putExtra("isZoom", true);
                intent.putExtra("name", "图片查看");
                intent.putExtra("url", ecList.get(showNum).getContentPicture());
                startActivity(intent);
            }
        });

        if (!StringUtils.isBlank(ecList.get(showNum).getContentPicture())) {
            mImgTitleImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(ecList.get(showNum).getContentPicture()).into(mImgTitleImg);
        } else {
            mImgTitleImg.setVisibility(View.GONE);
        }
        // Counts from 1 for display, so showNum 4 of 20 shows "5/20", the title "5." followed by
        // the content, and progress 5 against a maximum of 20.
        mTvSize.setText(showNum + 1 + "/" + ecList.size());
        mTvTitle.setText(showNum + 1 + "." + ecList.get(showNum).getContent());
        mTvType.setText(ecList.get(showNum).getQuestionType());
        mProgSize.setProgress(showNum + 1);
        // Only originalId "0", "1" and "2" use the option list. Any other value hides the options
        // and, once revealed, shows only the analysis and picture.
        if (!(ecList.get(showNum).getOriginalId().equals("0") || ecList.get(showNum).getOriginalId().equals("1") || ecList.get(showNum).getOriginalId().equals("2"))) {
            mRvOneCheck.setVisibility(View.GONE);
            mLine_answer.setVisibility(View.GONE);
            if (ecList.get(showNum).getShowAnswer()) {
                mTvShow.setVisibility(View.GONE);
                mLl_answer.setVisibility(View.VISIBLE);
                mTvAnswerMsg.setText(ecList.get(showNum).getAnswerAnalysis());
                if (ecList.get(showNum).getAnswerPicture() != null && ecList.get(showNum).getAnswerPicture().length() > 0) {
                    Glide.with(this).load(ecList.get(showNum).getAnswerPicture()).into(mImgAnswerPictrue);
                    mImgAnswerPictrue.setVisibility(View.VISIBLE);
                } else {
                    mImgAnswerPictrue.setVisibility(View.GONE);
                }
            } else {
                mTvShow.setVisibility(View.VISIBLE);
                mLl_answer.setVisibility(View.GONE);
            }
        } else {
            mRvOneCheck.setVisibility(View.VISIBLE);
            mLine_answer.setVisibility(View.VISIBLE);
            if (ecList.get(showNum).getShowAnswer()) {
                mLl_answer.setVisibility(View.VISIBLE);
                mTvShow.setVisibility(View.GONE);
                L.e("ABCD---" + ecList.get(showNum).getCheckABCD() + "----" + ecList.get(showNum).getRightAnswer() + "---");
                // When APP.isLookAnswer is "1", a question revealed without an answer is given the
                // right answer, which is stored and rendered again. The second pass finds the
                // answer non-empty, so the recursion ends there.
                if ("1".equals(APP.isLookAnswer) && ecList.get(showNum).getCheckABCD().equals("")) {
                    String key = APP.loginBean.getStudent().getId() + "-" + ecList.get(showNum).getId();
                    String value = ecList.get(showNum).getRightAnswer() + "-" + ecList.get(showNum).getShowAnswer();
                    ecList.get(showNum).setCheckABCD(ecList.get(showNum).getRightAnswer());
                    APP.shared.edit().putString(key, value).commit();
                    ChangeInfo();
                }
                // In memorising mode, every answer equals the right one, so only the plain "正确答案为"
                // text is used there.
                if (ecList.get(showNum).getCheckABCD().equals(ecList.get(showNum).getRightAnswer())) {
                    if (exerciseType == 1) {
                        mTvAnswerType.setText("正确答案为 " + ecList.get(showNum).getRightAnswer());
                    } else {
                        mTvAnswerType.setText("答对了，正确答案为 " + ecList.get(showNum).getRightAnswer());
                    }
                    mImgAnswerType.setImageResource(R.drawable.icon20);
                } else {
                    mImgAnswerType.setVisibility(View.VISIBLE);
                    if (ecList.get(showNum).getCheckABCD().equals("")) {
                        mTvAnswerType.setText("正确答案为 " + ecList.get(showNum).getRightAnswer());
                    } else {
                        mTvAnswerType.setText("答错了，正确答案为 " + ecList.get(showNum).getRightAnswer());
                    }
                    mImgAnswerType.setImageResource(R.drawable.icon19);
                }
                mTvAnswerMsg.setText(ecList.get(showNum).getAnswerAnalysis());
                if (ecList.get(showNum).getAnswerPicture() != null && ecList.get(showNum).getAnswerPicture().length() > 0) {
                    Glide.with(this).load(ecList.get(showNum).getAnswerPicture()).into(mImgAnswerPictrue);
                    mImgAnswerPictrue.setVisibility(View.VISIBLE);
                } else {
                    mImgAnswerPictrue.setVisibility(View.GONE);
                }
            } else {
                mLl_answer.setVisibility(View.GONE);
                mTvShow.setVisibility(View.VISIBLE);
            }


            // The adapter receives this question's options only when its options string is not
            // blank.
            if (!StringUtils.isBlank(ecList.get(showNum).getOptions())) {
                daanList = ecList.get(showNum).getOptionList();
                singleReAdpt.setData(daanList);
            }
        }
    }

    /**
     * Maps option positions 0 to 10 to the letters A to K and returns null for any other position.
     * Both the rows' answers and getCheck's toggling rely on this mapping.
     */
    private String INT2ABC(int position) {
        String temp = null;
        switch (position) {
            case 0:
                temp = "A";
                break;
            case 1:
                temp = "B";
                break;
            case 2:
                temp = "C";
                break;
            case 3:
                temp = "D";
                break;
            case 4:
                temp = "E";
                break;
            case 5:
                temp = "F";
                break;
            case 6:
                temp = "G";
                break;
            case 7:
                temp = "H";
                break;
            case 8:
                temp = "I";
                break;
            case 9:
                temp = "J";
                break;
            case 10:
                temp = "K";
                break;
        }
        return temp;
    }

    /**
     * The touch start and current coordinates are shared by all three swipe listeners. Each
     * finger-down overwrites them.
     */
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;
    /**
     * The minimum horizontal travel in pixels for a swipe to change question, also used as the
     * vertical limit in the two list listeners.
     */
    private static final int FLING_MIN_DISTANCE = 120;
    private static final int FLING_MIN_VELOCITY = 200;
}
