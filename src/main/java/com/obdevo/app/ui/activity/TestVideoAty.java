/*
 * Joins a Gensee live training room through Player, which draws the room's video and document into
 * mTopVideo and mTopDoc, and sends chat messages to a list below them. When the section carries a
 * replay URL, it also looks up a recording through VodSite and plays it with VODPlayer under a
 * seek bar. Player, VODPlayer and VodSite callbacks do little work themselves; they wrap their
 * results in Messages for mHandler or vodHandler, whose switch statements update the views on the
 * main looper. Most layout state is kept in shared flags such as isMax, isShowBtn and
 * isShowSmallWindow. Clicks, rotation, handler messages and onCreate set these flags and then call
 * changeView, which applies them to the window and views. A chronometer counts time in the room,
 * and dt and ctrl carry that count across rotation and maximising.
 */
package com.obdevo.app.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.chat.gif.SpanResource;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.holder.chat.ExpressionResource;
import com.gensee.media.VODPlayer;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.AbsTaskRet;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.MyTextViewEx;
import com.gensee.vod.VodSite;
import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.LiveCourseBean;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.ui.bean.IconBean;
import com.obdevo.app.ui.bean.VideoMessageBean;
import com.obdevo.app.utils.ChangeOrientationHandler;
import com.obdevo.app.utils.L;
import com.obdevo.app.utils.NetworkUtils;
import com.obdevo.app.utils.OrientationSensorListener;
import com.obdevo.app.utils.SweetDialog;
import com.obdevo.app.utils.WidgetController;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Uses setFullscreen and setOnBackListener from BaseActivity and overrides its init and onResult.
 * Several layout flags are static, so they are shared by every instance and outlive a single one.
 */
public class TestVideoAty extends BaseActivity {

    /**
     * ButterKnife assigns these views in ButterKnife.bind inside onCreate, so none of them can be
     * touched before that call.
     */
    @Bind(R.id.top_back)
    ImageView topBack;
    @Bind(R.id.Top_video)
    GSVideoView mTopVideo;
    @Bind(R.id.Top_doc)
    GSDocViewGx mTopDoc;

    @Bind(R.id.tv_people)
    TextView mTvPeople;
    @Bind(R.id.tv_caching)
    TextView mTvCaching;
    @Bind(R.id.tv_pause)
    TextView mTvPause;
    /**
     * Maps the live player's callbacks to mHandler codes: onJoin sends -2, onErr -1, onLeave -3,
     * onVideoBegin 0, onModuleFocus 1, onCaching 2, onPublish 3, onRosterTotal 4 and onPublicMsg
     * 5. onVideoEnd renders the default frame directly, and onIdcList picks a data centre. The
     * other callbacks only log.
     */
    OnPlayListener playListener = new OnPlayListener() {
        @Override
        public void onJoin(int result) {

            Log.e("直播", "onJoin");
            // ctrl is 0 when no elapsed time has been saved, so the clock starts from zero. It is
            // 1 after onCreate, rotation or maximising has stored dt. In that case the base is
            // moved back by dt, so the display continues from the saved count; with dt = 65000 it
            // shows about one minute five seconds at once.
            if (ctrl == 0) {
                chronometer1.setBase(SystemClock.elapsedRealtime());
                chronometer1.start();
            } else if (ctrl == 1) {
                //继续计时
                chronometer1.setBase(SystemClock.elapsedRealtime() - dt + 1);
                chronometer1.start();
            }
            L("第1个：" + result);
            Message message = new Message();
            // -2 makes the handler show a join-result dialog for that code and run the one-time
            // network-type check.
            message.what = -2;
            message.arg1 = result;
            mHandler.sendMessage(message);
        }

        @Override
        public void onUserJoin(UserInfo userInfo) {
            L("第2个：" + userInfo.getName());
            L("用户id：" + userInfo.getUserId());
            Log.e("直播", "onUserJoin");
        }

        @Override
        public void onUserLeave(UserInfo userInfo) {
            Log.e("直播", "onUserLeave");

            L("第3个：" + userInfo.getName());
        }

        @Override
        public void onUserUpdate(UserInfo userInfo) {
            L("第4个：" + userInfo.getName());
        }

        @Override
        public void onRosterTotal(int total) {
            L("第5个：" + total);
            // The head count goes in arg1; mHandler case 4 shows it or hides the label.
            Message message = new Message();
            message.what = 4;
            message.arg1 = total;
            mHandler.sendMessage(message);
        }

        @Override
        public void onReconnecting() {
            L("第6个：" + "");

        }

        @Override
        public void onLeave(int reason) {
            Log.e("直播", "onLeave");
            L("第7个：" + reason);
            // The leave reason goes to showtitleDialog under table -3. For example, reason 2
            // selects the text about being removed by an administrator.
            Message message = new Message();
            message.what = -3;
            message.arg1 = reason;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCaching(boolean isCaching) {
            L("第8个：" + isCaching);
            Message message = new Message();
            message.what = 2;
            // The flag is inverted into arg1: 0 means caching, and mHandler case 2 then shows
            // mTvCaching; 1 hides it.
            if (isCaching)
                message.arg1 = 0;
            else
                message.arg1 = 1;
            mHandler.sendMessage(message);
        }

        @Override
        public void onErr(int errCode) {
            L("第9个：" + errCode);
            Message message = new Message();
            // The error code is looked up in the -1 table of showtitleDialog. Codes not listed
            // there produce no dialog, but the loading dialog is still closed.
            message.what = -1;
            message.arg1 = errCode;
            mHandler.sendMessage(message);
        }

        @Override
        public void onDocSwitch(int i, String s) {

            L("第10个：" + i + s);
        }

        @Override
        public void onVideoBegin() {
            Log.e("直播", "onVideoBegin");

            L("第11个：" + "");

            // Message 0 only closes the loading dialog. The first video frame is therefore one of
            // the events that end the loading state.
            Message message = new Message();
            message.what = 0;
            mHandler.sendMessage(message);
        }

        @Override
        public void onVideoEnd() {
            Log.e("直播", "onVideoEnd");

            L("第12个：" + "");
            // This view call is made directly in the callback, not through mHandler like the other
            // view updates.
            mTopVideo.renderDefault();
        }

        @Override
        public void onVideoSize(int width, int height, boolean b) {
            L("第13个：" + width + "==" + height + "==" + b);
        }

        @Override
        public void onAudioLevel(int level) {
            L("第14个：" + level + "==" + level + "==");
        }

        @Override
        public void onPublish(boolean publishing) {
            L("第15个：" + publishing);
            // 0 means the room is publishing, so mHandler case 3 hides the pause label; 1 shows
            // it.
            Message message = new Message();
            message.what = 3;
            if (publishing)
                message.arg1 = 0;
            else
                message.arg1 = 1;
            mHandler.sendMessage(message);

        }

        @Override
        public void onSubject(String subject) {

            L("第16个：" + subject);
        }

        @Override
        public void onPageSize(int i, int i1, int i2) {
            L("第17个：" + i);
        }


        @Override
        public void onVideoDataNotify() {
            L("直播监听：onVideoDataNotify");
        }

        @Override
        public void onPublicMsg(BroadCastMsg broadCastMsg) {

            L("第18个：");
            // The broadcast text is passed as obj of message 5.
            String content = broadCastMsg.getContent();
            Message message = new Message();
            message.what = 5;
            message.obj = content;
            mHandler.sendMessage(message);

        }

        @Override
        public void onLiveText(String s, String s1) {

            L("第19个：");
        }

        @Override
        public void onRollcall(int i) {

            L("第20个：");
        }

        @Override
        public void onLottery(int i, String s) {

            L("第21个：");
        }

        @Override
        public void onFileShare(int i, String s, String s1) {

            L("第22个：");
        }

        @Override
        public void onFileShareDl(int i, String s, String s1) {

            L("第23个：");
        }

        @Override
        public void onInvite(int i, boolean b) {

            L("第24个：");
        }

        @Override
        public void onMicNotify(int i) {

            L("第25个：");
        }

        @Override
        public void onCameraNotify(int i) {
            L("直播监听：onCameraNotify");

        }

        @Override
        public void onScreenStatus(boolean b) {

            L("第26个：");
        }

        @Override
        public void onModuleFocus(int focus) {

            L("第27个：");
            // The focus value selects one of four isShowVide/isMax pairs in mHandler case 1.
            // Values other than 0 to 3 change nothing.
            Message message = new Message();
            message.what = 1;
            message.arg1 = focus;
            mHandler.sendMessage(message);

        }

        @Override
        public void onIdcList(List<PingEntity> idcs) {

            L("第28个：");
            // The first entry of the list is selected as the data centre. The result text of that
            // selection is only logged.
            player.setIdcId(idcs.get(0).getId(), new AbsTaskRet() {
                @Override
                public void onTaskRet(Object o, String s) {
                    L(s);
                }
            });
            // All offered data centre names are logged, including the one just chosen.
            for (int n = 0; n < idcs.size(); n++) {
                L(idcs.get(n).getName());
            }
        }

        @Override
        public void onThirdVote(String s) {
            L("直播监听：onThirdVote");

        }

        @Override
        public void onRewordEnable(boolean b, boolean b1) {
            L("直播监听：onRewordEnable");

        }

        @Override
        public void onRedBagTip(RewardResult rewardResult) {
            L("直播监听：onRedBagTip");

        }

        @Override
        public void onGotoPay(PayInfo payInfo) {
            L("直播监听：onGotoPay");

        }

        @Override
        public void onGetUserInfo(UserInfo[] userInfos) {
            L("直播监听：onGetUserInfo");

        }

        @Override
        public void onLiveInfo(LiveInfo liveInfo) {
            L("直播监听：onLiveInfo");

        }

        @Override
        public void onHongbaoEnable(boolean b) {

        }

        @Override
        public void onAutoSwitchIdcSuccess() {

        }

        @Override
        public void onDoubleTeacherStatusChange(int i) {

        }
    };
    @Bind(R.id.edit_message)
    ChatEditText mEditMessage;
    @Bind(R.id.rv_icon)
    RecyclerView mRvIcon;
    @Bind(R.id.tv_sendMsg)
    TextView mTvSendMsg;
    @Bind(R.id.rv_message)
    RecyclerView mRvMessage;
    @Bind(R.id.rela_msgALL)
    AutoRelativeLayout mRelaMsgALL;
    @Bind(R.id.btn_live_chat)
    Button liveChat;
    @Bind(R.id.view_chat)
    AutoRelativeLayout viewChat;
    @Bind(R.id.rela_topShowBtn)
    AutoRelativeLayout mRelaTopShowBtn;
    @Bind(R.id.rela_top)
    AutoRelativeLayout mRelaTop;
    @Bind(R.id.chronometer1)
    Chronometer chronometer1;
    @Bind(R.id.seek_min)
    SeekBar mSeekMin;
    @Bind(R.id.rela_min)
    AutoRelativeLayout rela_min;
    @Bind(R.id.small_window)
    ImageView smallWindow;
    /**
     * Set in onCreate and used to hide the keyboard before the emoji grid opens and after a
     * message is sent.
     */
    InputMethodManager imm;
    List<IconBean> iconList = new ArrayList<>();
    /**
     * Created in initPlayer over msgList. Each setData call hands it the same list again after
     * that list has changed.
     */
    SingleReAdpt mReAdpt;
    Player player;
    VODPlayer vodPlayer;
    /**
     * Stays empty until VodSite reports a recording through onVodObject; startVodPlayer plays and
     * queries this ID.
     */
    String vodID = "";
    boolean isVod = false;
    LiveCourseBean.LivecourseSectionListBean mSectionBean;
    VodSite vodSite;
    /**
     * Wall-clock milliseconds of the last changeView call that showed the control bar.
     * changeHandle hides the bar 2000 ms after this value.
     */
    long moveTime = 0;
    /*直播*/
    SweetDialog progess;
    /**
     * Chat rows in display order. Received messages, local echoes of sent ones and censor removals
     * all change this list, and each change is followed by a setData call on mReAdpt.
     */
    List<VideoMessageBean> msgList;
    private Sensor sensor;
    private SensorManager sensorManager;
    private OrientationSensorListener listener;
    /*屏幕方向*/
    private ChangeOrientationHandler orientationHandler;
    /**
     * The height in pixels of the on-screen navigation keys. It is computed only when
     * checkDeviceHasNavigationBar reports a bar; otherwise it keeps its default of 0.
     */
    private int bottomSoftKeysHeight;
    /*计时器*/
    private long dt;
    /**
     * 0 until the first time dt is stored, 1 afterwards; onJoin picks a fresh start or a resumed
     * count from it.
     */
    private int ctrl = 0;
    /**
     * Read from the "count" intent extra, with 0 when the extra is absent.
     */
    private int count = 0;
    /**
     * Handles the replay path: 10 copies seekNum into the seek bar, 0 starts VOD playback once
     * vodID is known, and 1 shows a VOD error from table -4. Cases 0 and 1 also close the loading
     * dialog.
     */
    Handler vodHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    // seekNum is read here rather than carried in the message, so the bar shows
                    // the latest position written by onPosition.
                    mSeekMin.setProgress(seekNum);
                    break;
                case 0:
                    startVodPlayer();
                    if (progess != null)
                        progess.cancel();
                    break;
                case 1:
                    showtitleDialog(-4, msg.arg1);
                    if (progess != null)
                        progess.cancel();

                    break;
            }
        }
    };
    /**
     * Starts true and is cleared after the first join message, so the mobile-data warning appears
     * at most once per instance.
     */
    private boolean isInitNet = true;


    /**
     * Main-thread side of the live callbacks. 100 appends a chat bean, 101 redraws after a censor
     * removal, 1 to 4 update layout and labels, -1 to -3 show result dialogs, and 0 closes the
     * loading dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    VideoMessageBean bean = (VideoMessageBean) msg.obj;
                    msgList.add(bean);
                    mReAdpt.setData(msgList);
                    // After an add the list holds at least one row, so the last index is 0 or
                    // more.
                    mRvMessage.smoothScrollToPosition(mReAdpt.getItemCount() - 1);
                    L.e("请求刷新适配器：" + bean.getName() + "----内容：" + bean.getChatText());
                    break;
                case 101:
                    mReAdpt.setData(msgList);
                    // A removal can leave the list empty, and scrolling to index count-1 would
                    // then target -1. The check skips the scroll in that case.
                    if (mReAdpt.getItemCount() > 0)
                        mRvMessage.smoothScrollToPosition(mReAdpt.getItemCount() - 1);
                    break;
                case 5:
                    String content = (String) msg.obj;
                    break;
                case 4:
                    int total = msg.arg1;
                    // A positive count is shown; a count of 0 or less hides the label.
                    if (total > 0) {
                        mTvPeople.setText(total + "");
                        mTvPeople.setVisibility(View.VISIBLE);
                    } else {
                        mTvPeople.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // arg1 comes from onPublish, where 0 stands for publishing.
                    if (msg.arg1 == 0)
                        mTvPause.setVisibility(View.GONE);
                    else
                        mTvPause.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    // arg1 comes from onCaching, where 0 stands for caching.
                    if (msg.arg1 == 0)
                        mTvCaching.setVisibility(View.VISIBLE);
                    else
                        mTvCaching.setVisibility(View.GONE);
                    break;
                case 1:
                    // The focus code sets two flags: 0 gives the document at normal size, 1 the
                    // video maximised, 2 the document maximised and 3 the video at normal size.
                    // changeView then applies isMax to the layout.
                    switch (msg.arg1) {
                        case 0:
                            isShowVide = false;
                            isMax = false;
                            changeView();
                            break;
                        case 2:
                            isShowVide = false;
                            isMax = true;
                            changeView();
                            break;
                        case 1:
                            isShowVide = true;
                            isMax = true;
                            changeView();
                            break;
                        case 3:
                            isShowVide = true;
                            isMax = false;
                            changeView();
                            break;
                    }
                    break;
                case -1:
                    showtitleDialog(msg.what, msg.arg1);
                    break;
                case -2:
                    showtitleDialog(msg.what, msg.arg1);
                    // Runs on the first -2 message only. Any join result, including failures,
                    // triggers this check.
                    if (isInitNet) {
                        NetworkUtils networkUtils = new NetworkUtils(TestVideoAty.this);
                        String networkType = networkUtils.getNetworkType();
                        // Compared without regard to case; any other reported type, such as a
                        // mobile network, shows the 3000 ms warning toast.
                        if (!networkType.equalsIgnoreCase("WIFI"))
                            APP.mLongToast("当前为移动网络，注意流量消耗", 3000);
                        isInitNet = false;
                    }

                    break;
                case -3:
                    showtitleDialog(msg.what, msg.arg1);
                    break;
                case 0:
                    if (progess != null)
                        progess.cancel();
                    break;
            }
        }
    };

    /**
     * Only one timer chain runs at a time. changeView posts the first message only while
     * isSendChange is false, then sets it to true. This handler clears it when the bar is finally
     * hidden.
     */
    Handler changeHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Auto-hide timer for the control bar: the bar hides only once 2000 ms have passed
            // since moveTime, the last time changeView showed it. If a message arrives early, it
            // re-posts itself for the remaining time. Example: moveTime = t and the message runs
            // at t+500, so diff = -1500 and the next check is posted 1500 ms later.
            long diff = System.currentTimeMillis() - (moveTime + 2000);
            L.e("差值时间：" + diff + "-----ABS:" + Math.abs(diff));
            if (diff >= 0) {
                isShowBtn = false;
                changeView();
                // Cleared after changeView, so the next time the bar is shown changeView starts a
                // new chain. isShowBtn is already false here, so changeView does not post another
                // check.
                isSendChange = false;
            } else {
                changeHandle.sendMessageDelayed(new Message(), Math.abs(diff));
            }
        }
    };
    /**
     * Drag state shared by the touch listeners of mTopVideo and mTopDoc. ACTION_DOWN fills it,
     * ACTION_MOVE reads it, and ACTION_UP resets it to zero.
     */
    private boolean smallWindowMove = false;
    float smallWindowX = 0;
    float smallWindowY = 0;
    int smallWindowWidth = 0;
    int smallWindowHeight = 0;
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * Set by img_change and mHandler case 1. Being static, it is shared across instances.
     */
    static boolean isShowVide;
    /**
     * Playback position in the units of the VOD duration. onPosition and the seek bar write it.
     * Because it is static, onInit of a later player seeks back to it when it is not 0.
     */
    static int seekNum;
    /**
     * Read from shared preferences when the class loads and written back in onDestroy under the
     * same key. The small_window button toggles it.
     */
    static boolean isShowSmallWindow = APP.shared.getBoolean("显示小窗口", true);
    static boolean isShowSmallWindow_max = APP.shared.getBoolean("显示小窗口_最大化", true);
    /**
     * While true, changeView shows the closed icon even if isShowSmallWindow is set; btn_live_chat
     * clears it.
     */
    static boolean isShowSmallWindowTemp = false;
    float smallWindowXTemp = 0;
    float smallWindowYTemp = 0;
    /**
     * True for the maximised, landscape layout. Because it is static, onDestroy resets it so the
     * next instance starts unmaximised.
     */
    static boolean isMax = false;
    static boolean isMaxTemp = false;
    /**
     * Marks that a changeHandle check is pending, so repeated changeView calls while the bar is
     * shown do not post extra messages.
     */
    boolean isSendChange = false;
    /**
     * Updated by the chat listener's onMute; tv_sendMsg refuses to send while it is true.
     */
    boolean isMute;
    /**
     * Whether the control bar should be visible. A tap on mRelaTop toggles it, and changeHandle
     * clears it after the timeout.
     */
    boolean isShowBtn;

    /**
     * The order matters: views must be bound before the dialog, listeners and initPlayer use them,
     * and initPlayer must create player before the orientation block calls changeView. changeView
     * returns early while player is null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullscreen(true);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_test_video);
        ButterKnife.bind(this);

        // The loading dialog stays up until mHandler case 0, vodHandler case 0 or 1, or
        // showtitleDialog cancels it.
        progess = new SweetDialog(this, 5);
        progess.setTitleText("加载中...").show();

        /*方向传感器*/
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationHandler = new ChangeOrientationHandler(TestVideoAty.this);
        listener = new OrientationSensorListener(orientationHandler);
        // The accelerometer feeds OrientationSensorListener, which reports to orientationHandler. Rotation
        // is driven from sensor readings as well as from the buttons.
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);

        // Both helpers are static methods defined below.
        if (checkDeviceHasNavigationBar(this)) {
            bottomSoftKeysHeight = getBottomSoftKeysHeight(this);
        }

        // The back key first leaves the maximised layout by requesting portrait, and only finishes
        // when already unmaximised. Result code 999 is set before finish.
        setOnBackListener(() -> {

            if (isMax) {
                isMax = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setResult(999);
                finish();
            }
        });
        /**
         * 返回按钮点击
         */
        topBack.setOnClickListener(v -> {
            // Unlike the back key, the top back button finishes at once, even while maximised, and
            // clears isMaxTemp.
            isMaxTemp = false;
            setResult(999);
            finish();
        });
        // Each tap flips the control bar. When it is shown, changeView stamps moveTime and starts
        // the auto-hide timer.
        mRelaTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowBtn = !isShowBtn;
                changeView();
            }
        });

        // Drags the video view. ACTION_DOWN starts a drag only when the raw touch point lies
        // inside the view's on-screen rectangle. ACTION_MOVE keeps the finger at the same offset
        // inside the view, clamped to the screen. Returning false lets the view's own touch
        // handling run as well.
        mTopVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        smallWindowX = event.getRawX();
                        smallWindowY = event.getRawY();
                        smallWindowWidth = WidgetController.getWidth(mTopVideo);
                        smallWindowHeight = WidgetController.getHeight(mTopVideo);
                        int[] location = new int[2];
                        mTopVideo.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        // The offset of the finger inside the view. For example, a touch at raw
                        // (300, 500) on a view whose corner is at (200, 400) gives (100, 100).
                        smallWindowXTemp = smallWindowX - x;
                        smallWindowYTemp = smallWindowY - y;
                        if (smallWindowX >= x && smallWindowX <= x + smallWindowWidth) {
                            if (smallWindowY >= y && smallWindowY <= y + smallWindowHeight) {
                                smallWindowMove = true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (smallWindowMove) {
                            DisplayMetrics dm = new DisplayMetrics();
                            Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            Point outPoint = new Point();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                display.getRealSize(outPoint);
                                screenWidth = outPoint.x;
                                screenHeight = outPoint.y;
                            } else {
                                display.getSize(outPoint);
                                screenWidth = outPoint.x;
                                screenHeight = outPoint.y;
                            }

                            // With the offset (100, 100) above, a finger at (350, 520) puts the
                            // view's corner at (250, 420).
                            int left = (int) (event.getRawX() - smallWindowXTemp);
                            int top = (int) (event.getRawY() - smallWindowYTemp);

                            // Keeps the view fully on screen. For example, with screenWidth 1080,
                            // width 400 and left 700, 400 + 700 ≥ 1080, so left becomes 680. A
                            // negative left becomes 0.
                            if (left < 0) {
                                left = 0;
                            } else if (smallWindowWidth + left >= screenWidth) {
                                left = screenWidth - smallWindowWidth;
                            }
                            if (top < 0) {
                                top = 0;
                            } else if (smallWindowHeight + top >= screenHeight) {
                                top = screenHeight - smallWindowHeight;
                            }
                            // Only the clamped left and top vary; the last two arguments are
                            // always 0 here.
                            WidgetController.setLayout(mTopVideo, left, top, 0, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Resetting every field makes the next ACTION_DOWN recompute the offset
                        // and bounds from scratch.
                        smallWindowMove = false;
                        smallWindowX = 0;
                        smallWindowY = 0;
                        smallWindowWidth = 0;
                        smallWindowHeight = 0;
                        screenWidth = 0;
                        screenHeight = 0;
                        smallWindowXTemp = 0;
                        smallWindowYTemp = 0;
                        break;
                }
                return false;
            }
        });

        // Same drag logic for the document view. Both listeners write the same fields, so the last
        // ACTION_DOWN decides which view's measurements a move uses.
        mTopDoc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        smallWindowX = event.getRawX();
                        smallWindowY = event.getRawY();
                        smallWindowWidth = WidgetController.getWidth(mTopDoc);
                        smallWindowHeight = WidgetController.getHeight(mTopDoc);
                        int[] location = new int[2];
                        mTopDoc.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        smallWindowXTemp = smallWindowX - x;
                        smallWindowYTemp = smallWindowY - y;
                        if (smallWindowX >= x && smallWindowX <= x + smallWindowWidth) {
                            if (smallWindowY >= y && smallWindowY <= y + smallWindowHeight) {
                                smallWindowMove = true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (smallWindowMove) {
                            DisplayMetrics dm = new DisplayMetrics();
                            Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            Point outPoint = new Point();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                display.getRealSize(outPoint);
                                screenWidth = outPoint.x;
                                screenHeight = outPoint.y;
                            } else {
                                display.getSize(outPoint);
                                screenWidth = outPoint.x;
                                screenHeight = outPoint.y;
                            }
                            int left = (int) (event.getRawX() - smallWindowXTemp);
                            int top = (int) (event.getRawY() - smallWindowYTemp);

                            if (left < 0) {
                                left = 0;
                            } else if (smallWindowWidth + left >= screenWidth) {
                                left = screenWidth - smallWindowWidth;
                            }
                            if (top < 0) {
                                top = 0;
                            } else if (smallWindowHeight + top >= screenHeight) {
                                top = screenHeight - smallWindowHeight;
                            }

                            WidgetController.setLayout(mTopDoc, left, top, 0, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        smallWindowMove = false;
                        smallWindowX = 0;
                        smallWindowY = 0;
                        smallWindowWidth = 0;
                        smallWindowHeight = 0;
                        screenWidth = 0;
                        screenHeight = 0;
                        smallWindowXTemp = 0;
                        smallWindowYTemp = 0;
                        break;
                }
                return false;
            }
        });


        // The section bean comes from the "bean" extra; its classroom ID and password are used
        // later by initPlayer to join.
        mSectionBean = (LiveCourseBean.LivecourseSectionListBean) getIntent().getSerializableExtra("bean");
        count = getIntent().getIntExtra("count", 0);
        // A non-empty replay URL selects the VOD path: the seek bar is shown and the chat panel is
        // hidden. Otherwise the seek bar is hidden.
        if (!TextUtils.isEmpty(mSectionBean.getLiveSectionUrl())) {
            isVod = true;
            mSeekMin.setVisibility(View.VISIBLE);
            mRelaMsgALL.setVisibility(View.GONE);
        } else {
            isVod = false;
            mSeekMin.setVisibility(View.GONE);
        }

        // Joins the live room in both modes; in VOD mode it also starts the recording lookup.
        initPlayer();
        int orientation = this.getResources().getConfiguration().orientation;
        // Applies the starting orientation: landscape means maximised, portrait means normal. Both
        // branches store dt and set ctrl to 1, so a later onJoin resumes from dt instead of
        // starting at zero.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            chronometer1.stop();
            //取得记录时间
            dt = SystemClock.elapsedRealtime() - chronometer1.getBase();
            ctrl = 1;
            isMax = true;
            isMaxTemp = true;
            changeView();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            chronometer1.stop();
            //取得记录时间
            dt = SystemClock.elapsedRealtime() - chronometer1.getBase();
            ctrl = 1;
            isMax = false;
            changeView();
        }

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Log.e("mSmallDoc", "" + APP.isOpen);

    }

    /**
     * Repeats the onCreate orientation logic for the new orientation, then restarts the clock
     * through goOnTiming. The clock only restarts if the room has already been joined.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            chronometer1.stop();
            //取得记录时间
            dt = SystemClock.elapsedRealtime() - chronometer1.getBase();
            ctrl = 1;
            isMax = true;
            isMaxTemp = true;
            changeView();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            chronometer1.stop();
            //取得记录时间
            dt = SystemClock.elapsedRealtime() - chronometer1.getBase();
            ctrl = 1;
            isMax = false;
            changeView();
        }
        goOnTiming();
    }

    /** In the room the clock goes on from the stored dt; before a join it waits for onJoin. */
    private void goOnTiming() {
        if (player != null && player.getSelfInfo() != null) {
            // For example, with dt = 120000 the base becomes now minus 120000, and the clock reads
            // two minutes straight away.
            chronometer1.setBase(SystemClock.elapsedRealtime() - dt);
            chronometer1.start();
        }
    }

    /**
     * Called from vodHandler case 0 once vodID is set. It creates the player, links the seek bar
     * to seekNum and starts playback with a listener whose onInit sizes the bar and onPosition
     * drives it.
     */
    public void startVodPlayer() {
        GenseeConfig.isNeedChatMsg = true;
        vodPlayer = new VODPlayer();
        changeView();
        mSeekMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires when vodHandler case 10 calls setProgress, so seekNum follows both
                // playback and the user's drag.
                seekNum = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the user lifts the finger, using the last progress value written
                // by onProgressChanged.
                vodPlayer.seekTo(seekNum);
            }
        });
        vodSite.getChatHistory(vodID, 1);
        vodPlayer.play(vodID, new VODPlayer.OnVodPlayListener() {
            @Override
            public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docs) {
                Log.e("直播", "onInit");
                // duration becomes the seek bar's range, so positions from onPosition and seekTo share
                // its units.
                mSeekMin.setMax(duration);
                // A non-zero seekNum means a position is already known, for example one left by an
                // earlier instance, so playback resumes there.
                if (seekNum != 0)
                    vodPlayer.seekTo(seekNum);
            }

            @Override
            public void onPlayStop() {
                Log.e("直播", "onPlayStop");
            }

            @Override
            public void onPlayPause() {
                Log.e("直播", "onPlayPause");
            }

            @Override
            public void onPlayResume() {
                Log.e("直播", "onPlayResume");
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoEnd() {
            }

            @Override
            public void onAudioLevel(int i) {

            }

            @Override
            public void onChat(List<ChatMsg> list) {

            }

            @Override
            public void onChatCensor(String s, String s1) {

            }

            @Override
            public void onBroadCastMsg(List<BroadCastMsg> list) {

            }

            @Override
            public void onDocInfo(List<DocInfo> list) {
            }

            @Override
            public void onVideoSize(int i, int i1, int i2) {

            }

            @Override
            public void onPosition(int position) {
                // The position is stored before the message is posted, because case 10 reads
                // seekNum rather than the message.
                Message message = new Message();
                message.what = 10;
                seekNum = position;
                vodHandler.sendMessage(message);
            }

            @Override
            public void onPageSize(int i, int i1, int i2) {

            }

            @Override
            public void onFirstFrameNfy() {

            }

            @Override
            public void onLayoutSet(int i, int i1) {

            }

            @Override
            public void onError(int i) {
                L.e("错误：" + i);
            }

            @Override
            public void onSeek(int i) {

            }

            @Override
            public void onRecordInfo(long l, long l1, long l2) {
            }

            @Override
            public void onCaching(boolean b) {

            }
        }, "", false);
    }

    //==============================================聊天布局
    public void getIconList() {

        // Builds the six-column emoji grid from SpanResource's map. Each key is stored next to its
        // drawable so a click can insert the key into the chat field.
        ExpressionResource.initExpressionResource(this);
        Map<String, Drawable> browMap = SpanResource.getBrowMap(this);
        // iconList is appended in the map's iteration order, and adapter positions index iconList,
        // so a clicked position maps back to the same key.
        for (Map.Entry<String, Drawable> item : browMap.entrySet()) {
            iconList.add(new IconBean(item.getKey(), item.getValue()));
        }
        mRvIcon.setLayoutManager(new GridLayoutManager(TestVideoAty.this, 6));
        SingleReAdpt<IconBean> adpt = new SingleReAdpt<IconBean>(TestVideoAty.this, R.layout.recycler_icon, iconList) {
            @Override
            protected void BindData(BaseReHolder holder, int position, IconBean item) {
                ImageView img = holder.getView(R.id.item_img_icon);
                img.setImageDrawable(item.getIcon());
            }
        };

        adpt.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The key of the clicked entry is inserted through insertAvatar with 0 as its
                // second argument.
                mEditMessage.insertAvatar(iconList.get(position).getKey(), 0);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mRvIcon.setAdapter(adpt);
        mEditMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRvIcon.setVisibility(View.GONE);
            }
        });
        mEditMessage.setOnSensitiveWordFilter(new ChatEditText.OnSensitiveWordFilter() {
            @Override
            public String onFilter(String text) {
                // player is read when the filter runs, not when it is set. initPlayer assigns
                // player right after calling this method.
                return player.textFilter(text);
            }
        });
        mEditMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field gives the send button its inactive background; any text gives it
                // the active one.
                if (s.length() < 1) {
                    mTvSendMsg.setBackgroundResource(R.drawable.shape_bg_sendfalse);
                } else {
                    mTvSendMsg.setBackgroundResource(R.drawable.shape_bg_sendtrue);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //==============================================直播
    public void initPlayer() {
        // Order of setup: emoji grid, empty msgList, player bound to both views, changeView
        // (player is no longer null), join parameters, chat adapter and listener, optional VOD
        // lookup, then join.
        Log.e("直播", "initPlayer");

        getIconList();
        // Must exist before the adapter below is built over it and before any chat callback or
        // send can add to it.
        msgList = new ArrayList<>();
        player = new Player();
        // The player draws into the two bound views, so the drag listeners move what it renders.
        player.setGSVideoView(mTopVideo);
        player.setGSDocViewGx(mTopDoc);
        changeView();
        InitParam joinParam = new InitParam();
        //加入直播间参数：用户id、域名、直播间编号、参会密码
        //第三方用户id = webcast前缀 + 学生id
        joinParam.setUserId(APP.sysInfoBean.getWebcast() + APP.loginBean.getStudent().getId());
        joinParam.setDomain("webcast.example");
        joinParam.setServiceType(ServiceType.TRAINING);
        // Classroom ID and password are turned into strings by appending an empty string.
        joinParam.setNumber(mSectionBean.getClassroomId() + "");
        joinParam.setJoinPwd(mSectionBean.getClassroomPassword() + "");
        joinParam.setNickName(APP.loginBean.getStudent().getStudentName());

        mRvMessage.setLayoutManager(new LinearLayoutManager(TestVideoAty.this));
        // Each row is bound from one VideoMessageBean.
        mReAdpt = new SingleReAdpt<VideoMessageBean>(TestVideoAty.this, R.layout.recycler_video_message, msgList) {
            @Override
            protected void BindData(BaseReHolder holder, int position, VideoMessageBean item) {
                MyTextViewEx myText = holder.getView(R.id.item_rich_message);
                // Builds a small HTML span: the sender's name in grey followed by the message's
                // rich text.
                String chatText = "<span><font color='#888888'>" + item.getName() + "：</font>" + item.getRichText() + "</span>";
                myText.setRichText(chatText);
                // Every row uses the same avatar drawable, whoever the sender is.
                holder.getImgV(R.id.item_img_sex).setSrc(R.drawable.ic_woman);
                holder.getTV(R.id.item_tv_name).setText(item.getName() + "：");
            }
        };
        mRvMessage.setAdapter(mReAdpt);
        // Only public chat and censor events change the list; mute status is stored, and the other
        // callbacks are empty.
        player.setOnChatListener(new OnChatListener() {
            /**
             * 公聊聊天消息通知
             * @param chatMsg 聊天详细信息
             */
            @Override
            public void onChatWithPublic(ChatMsg chatMsg) {
                // This runs on the player's thread, so the bean goes to message 100, which adds it
                // to msgList on the thread that binds the list.
                VideoMessageBean bean = new VideoMessageBean(chatMsg.getChatId(), chatMsg.getSender(), chatMsg.getContent(), chatMsg.getRichText(), chatMsg.getId());
                Message message = new Message();
                message.what = 100;
                message.obj = bean;
                mHandler.sendMessage(message);
            }

            /**
             * 私聊消息通知
             * @param chatMsg
             */
            @Override
            public void onChatWithPerson(ChatMsg chatMsg) {

            }

            /**
             * 禁言
             */
            @Override
            public void onMute(boolean isMute) {
                // Stored on the activity, so tv_sendMsg can block sending while muted.
                TestVideoAty.this.isMute = isMute;
            }

            /**
             * 全体禁言
             */
            @Override
            public void onRoomMute(boolean isRoomMute) {

            }

            /**
             * 学生私聊，只能选老师
             */
            @Override
            public void onStuPriChat(boolean enable) {

            }

            @Override
            public void onChatcensor(String type, String id) {
                // "msg" removes the first message whose ID equals id and then asks the handler to
                // refresh the list; the removal is posted, like message 100's add, so it runs on
                // the thread that binds the list and after the adds before it. "user" is accepted
                // and nothing is done with it.
                if (type.equals("msg")) {
                    mHandler.post(() -> {
                        Iterator<VideoMessageBean> iterator = msgList.iterator();
                        //遍历list
                        while (iterator.hasNext()) {
                            VideoMessageBean bean = iterator.next();
                            if (bean.getMessageID().equals(id)) {
                                // Removing through the iterator is what lets the list be changed
                                // during the walk; calling msgList.remove inside the loop would
                                // throw ConcurrentModificationException. break limits the removal
                                // to the first match.
                                iterator.remove();
                                Message message = new Message();
                                message.what = 101;
                                mHandler.sendMessage(message);
                                break;
                            }
                        }
                    });
                } else if (type.equals("user")) {

                }
            }

            @Override
            public void onPublish(boolean b) {
            }

            @Override
            public void onReconnection() {
            }
        });
        // A replay: its recording is found with the same parameters. The vod id starts the on-demand
        // player (vodHandler 0); an error shows its dialog (vodHandler 1).
        if (isVod) {
            vodSite = new VodSite(this);
            vodSite.setVodListener(new VodSite.OnVodListener() {
                @Override
                public void onVodObject(String vodId) {
                    // vodID is written before the message is sent, so startVodPlayer finds it when
                    // case 0 runs.
                    vodID = vodId;
                    vodHandler.sendEmptyMessage(0);
                }

                @Override
                public void onVodErr(int errCode) {
                    // The error code travels in arg1 and reaches showtitleDialog under table -4.
                    vodHandler.obtainMessage(1, errCode, 0).sendToTarget();
                }
            });
            vodSite.getVodObject(joinParam);
        }
        // 加入直播间
        L.e("加入参数：" + "userID:" + joinParam.getUserId() + "--NickName:" + joinParam.getNickName() + "--Domain:" + joinParam.getDomain() + "--Number:" + joinParam.getNumber());
        // The join result comes back through playListener.onJoin or onErr, and then through mHandler.
        player.join(TestVideoAty.this,
                joinParam, playListener);
    }

    /**
     * Turns a table key (-2 join, -1 error, -3 leave, -4 VOD, 0 none) and a code into a message
     * text. Unknown codes leave the text empty and show no dialog. For example, (-1, 4) gives the
     * wrong-join-password text, while (-2, 0) gives an empty text.
     */
    public void showtitleDialog(int what, int msg) {
        String text = "";
        switch (what) {
            case -2:
                switch (msg) {
                    case 11:
                        text = "直播间还未开启直播";
                        break;
                    case 12:
                        text = "直播间人数已满";
                        break;
                    case 8:
                        text = "连接失败";
                        break;
                    case 9:
                        text = "连接服务器超时";
                        break;
                    case 10:
                        text = "连接服务器失败";
                        break;
                    case 16:
                        text = "用户已在其他客户端加入";
                        break;
                    case 17:
                        text = "无权加入";
                        break;
                    default:
                        break;
                }
                break;
            case -1:
                switch (msg) {
                    case -100:
                        text = "domain不正确";
                        break;
                    case 0:
                        text = "直播间不存在";
                        break;
                    case 3:
                        text = "直播ID不正确";
                        break;
                    case 4:
                        text = "加入口令错误";
                        break;
                    case 5:
                        text = "用户名或密码错误";
                        break;
                    case 6:
                        text = "直播未开始或直播过期";
                        break;
                    case 7:
                        text = "此直播只支持web端";
                        break;
                    case 8:
                        text = "直播间不可用";
                        break;
                    case 11:
                        text = "直播过期";
                        break;
                    case 12:
                        text = "权限不足";
                        break;
                    case 13:
                        text = "直播未开始";
                        break;
                    case -1:
                        text = "响应的数据格式不正确，请检查网络或参数";
                        break;
                    case -109:
                        text = "无法连接，请检查网络";
                        break;
                    case -103:
                        text = "站点不可用";
                        break;
                    case -102:
                        text = "未知错误";
                        break;
                    case -101:
                        text = "连接超时";
                        break;
                    case -108:
                        text = "第三方认证失败";
                        break;
                    case -104:
                        text = "无网络";
                        break;
                    case -106:
                        text = "service服务错误";
                        break;
                    case -107:
                        text = "参数错误";
                        break;
                    default:
                        break;
                }
                break;
            case -3:
                switch (msg) {
                    case 2:
                        text = "被管理员请出直播";
                        break;
                    case 3:
                        text = "连接服务器超时";
                        break;
                    case 4:
                        text = "直播间已关闭";
                        break;
                    case 5:
                        text = "发生未知错误，请重试";
                        break;
                    case 14:
                        text = "账号在其他地方登陆";
                        break;
                    default:
                        break;
                }
                break;
            case 0:
                text = "";
                break;
            case -4:
                switch (msg) {
                    case -100:
                        text = "domain不正确";
                        break;
                    case -107:
                        text = "参数错误";
                        break;
                    case -102:
                        text = "未知错误";
                        break;
                    case -105:
                        text = "视频已过期";
                        break;
                    case -101:
                        text = "加入超时";
                        break;
                    case -108:
                        text = "认证失败";
                        break;
                    case -106:
                        text = "sevice服务不正确";
                        break;
                    case -201:
                        text = "没有调用getVodObject";
                        break;
                    case 14:
                        text = "初始化失败";
                        break;
                    case 16:
                        text = "加入密码错误";
                        break;
                    case 17:
                        text = "登录名或密码错误";
                        break;
                    case 15:
                        text = "编号不存在或视频不存在";
                        break;
                    case -103:
                        text = "domain不可用";
                        break;
                    case -104:
                        text = "无网络";
                        break;
                    case 18:
                        text = "此视频不支持移动设备";
                        break;
                    default:
                        break;
                }
                break;
        }

        // The confirm button only dismisses the dialog; the activity stays open.
        if (!text.equals("")) {
            new SweetDialog(this, 3).setTitleText(text)
                    .setConfirmText("退出", sweetAlertDialog -> {
                        sweetAlertDialog.cancel();
                    }).show();
        }
        // Runs whether or not a dialog was shown, so any call to this method ends the loading
        // state.
        if (progess != null)
            progess.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.audioSet(true);
            player.videoSet(true);
        }
        if (vodPlayer != null)
            vodPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.audioSet(false);
            player.videoSet(false);
        }
        if (vodPlayer != null)
            vodPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.e("onDestroy");
        sensorManager.unregisterListener(listener);
        if (player != null) {
            player.leave();
            player.release();
        }
        if (vodPlayer != null) {
            vodPlayer.release();
        }
        // isMax is static, so it is reset here to stop the next instance from starting maximised.
        // The two small-window flags are saved to shared preferences under the keys they were
        // loaded from.
        isMax = false;
        APP.shared.edit().putBoolean("显示小窗口_最大化", isShowSmallWindow_max).apply();
        APP.shared.edit().putBoolean("显示小窗口", isShowSmallWindow).apply();
    }

    /**
     * Logs every callback trace under one fixed tag at error level.
     */
    public void L(String msg) {
        Log.e("回调！！！！", msg);
    }

    /**
     * Applies the shared flags to the screen: the small-window icon, the control bar and its
     * auto-hide timer, and the full-screen or normal layout. It does nothing until initPlayer has
     * created player.
     */
    private void changeView() {
        if (player == null)
            return;
        // The open icon shows only when the small window is enabled and not overridden by
        // isShowSmallWindowTemp.
        if (isShowSmallWindow && !isShowSmallWindowTemp) {
            smallWindow.setImageResource(R.drawable.zhibo_btn_small_window_open);
        } else {
            smallWindow.setImageResource(R.drawable.zhibo_btn_small_window_close);
        }
        if (isShowBtn) {
            mRelaTopShowBtn.setVisibility(View.VISIBLE);
            // Refreshed on every call while the bar is shown, so each change pushes the hide time
            // back. isSendChange keeps a single timer message in flight.
            moveTime = System.currentTimeMillis();
            if (!isSendChange) {
                isSendChange = true;
                changeHandle.sendMessage(new Message());
            }
        } else {
            mRelaTopShowBtn.setVisibility(View.GONE);
        }
        if (isMax) {
            setFullscreen(true);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rela_min.setVisibility(View.GONE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            // Real metrics include the system bar area, so in landscape the video height matches
            // the full physical screen height, for example 1080 on a 2340 × 1080 screen.
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            ViewGroup.LayoutParams mTopVideoLayoutParams = mTopVideo.getLayoutParams();
            mTopVideoLayoutParams.height = outMetrics.heightPixels;
            mTopVideo.setLayoutParams(mTopVideoLayoutParams);
        } else {
            setFullscreen(false);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            rela_min.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mTopVideoLayoutParams = mTopVideo.getLayoutParams();
            // In the normal layout the video has a fixed height of 700 pixels.
            mTopVideoLayoutParams.height = 700;
            mTopVideo.setLayoutParams(mTopVideoLayoutParams);
        }

    }

    /**
     * Left empty; all setup is done in onCreate.
     */
    @Override
    protected void init() {

    }

    /**
     * All button clicks bound by ButterKnife come here and are routed by view ID.
     */
    @OnClick({R.id.img_change, R.id.tv_max, R.id.tv_sendMsg, R.id.btn_live_chat, R.id.img_open_icon, R.id.small_window})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_change:
                isShowVide = !isShowVide;
                changeView();
                break;
            case R.id.tv_max:
                // Saves the elapsed time and goes on from it, as the configuration path does.
                chronometer1.stop();
                //取得记录时间
                dt = SystemClock.elapsedRealtime() - chronometer1.getBase();
                ctrl = 1;
                goOnTiming();
                isMax = true;
                isMaxTemp = true;
                // The static flag ChangeOrientationHandler.canShu is set to false before the
                // landscape request and back to true 5000 ms later on a new main-thread Handler.
                ChangeOrientationHandler.canShu = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ChangeOrientationHandler.canShu = true;
                    }
                }, 5000);
                // The maximised layout itself is applied when onConfigurationChanged sees
                // landscape.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.btn_live_chat:
                // Shows the chat panel and clears the small-window override before re-layout.
                liveChat.setBackgroundColor(Color.parseColor("#ffffff"));
                viewChat.setVisibility(View.VISIBLE);
                isShowSmallWindowTemp = false;
                changeView();

                break;
            case R.id.img_open_icon:
                L.e("触法图片选择：" + iconList.size());
                // The keyboard is hidden first so the emoji grid is not covered by it.
                imm.hideSoftInputFromWindow(mEditMessage.getWindowToken(), 0);
                mRvIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sendMsg:
                // The checks run in order: empty text, muted, no player, not yet joined. The first
                // three show a toast; the last returns without one.
                if (mEditMessage.getText().toString().trim().equals("")) {
                    APP.mToast("不能发送空消息");
                    return;
                }
                if (isMute) {
                    APP.mToast("您被禁言，暂时无法发送消息");
                    return;
                }
                if (player == null) {
                    APP.mToast("非直播视频不能发送消息！");
                    return;
                }
                if (player == null || player.getSelfInfo() == null) {
                    return;
                }
                // The same random ID is given to the sent ChatMsg and to the local echo, so a
                // later censor event with that ID can find and remove the echo.
                String messageID = UUID.randomUUID().toString();
                ChatMsg chatMsg;
                chatMsg = new ChatMsg(mEditMessage.getChatText(), mEditMessage.getRichText(), 0, messageID);
                chatMsg.setSender(player.getSelfInfo().getName());
                chatMsg.setSenderId(player.getSelfInfo().getUserId());
                chatMsg.setSenderRole(player.getSelfInfo().getRole());
                player.chatToPublic(chatMsg, null);
                VideoMessageBean bean = new VideoMessageBean(player.getSelfInfo().getUserId(), player.getSelfInfo().getName(), mEditMessage.getChatText(), mEditMessage.getRichText(), messageID);
                // The echo is added here on the click thread, without going through message 100.
                msgList.add(bean);
                mReAdpt.setData(msgList);
                mRvMessage.smoothScrollToPosition(mReAdpt.getItemCount() - 1);

                mEditMessage.setText("");
                imm.hideSoftInputFromWindow(mEditMessage.getWindowToken(), 0);
                break;
            case R.id.small_window:
                // Toggled here and saved to shared preferences in onDestroy.
                isShowSmallWindow = !isShowSmallWindow;
                changeView();
                break;
        }
    }

    /**
     * Returns the real display height minus the usable height, which is the space taken by the
     * navigation keys. For example, 2340 − 2210 = 130. The result is 0 when there are no keys.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getBottomSoftKeysHeight(Activity activity) {
        //底部栏
        int realHeights = 0;
        int heights = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        realHeights = realMetrics.heightPixels;

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        heights = metrics.heightPixels;

        // A negative or zero difference is returned as it is.
        return realHeights - heights;
    }

    /**
     * Starts from the framework's config_showNavigationBar bool resource. A system property then
     * overrides it: "1" means no bar and "0" means a bar. Any other value, or any exception, keeps
     * the resource value. For example, resource true with property "1" returns false.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // android.os.SystemProperties is not public API, so its get method is reached by
            // reflection.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // Comparing with the literal first handles a null result without an exception.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * Left empty; this screen reacts to no results from other screens.
     */
    @Override
    protected void onResult(int code, Intent data) {

    }

}
