// Stand-in for the Gensee live SDK's OnPlayListener: everything a live room reports to the player's user.
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    /** Result of Player.join; the codes are those TestVideoAty.showtitleDialog(-2, code) names, success has no dialog. */
    void onJoin(int result);
    void onUserJoin(UserInfo userInfo);
    void onUserLeave(UserInfo userInfo);
    void onUserUpdate(UserInfo userInfo);
    void onRosterTotal(int total);
    void onReconnecting();
    void onLeave(int reason);
    void onCaching(boolean isCaching);
    void onErr(int errCode);
    void onDocSwitch(int i, String s);
    void onVideoBegin();
    void onVideoEnd();
    void onVideoSize(int width, int height, boolean b);
    void onAudioLevel(int level);
    void onPublish(boolean publishing);
    void onSubject(String subject);
    void onPageSize(int i, int i1, int i2);
    void onVideoDataNotify();
    void onPublicMsg(BroadCastMsg broadCastMsg);
    void onLiveText(String s, String s1);
    void onRollcall(int i);
    void onLottery(int i, String s);
    void onFileShare(int i, String s, String s1);
    void onFileShareDl(int i, String s, String s1);
    void onInvite(int i, boolean b);
    void onMicNotify(int i);
    void onCameraNotify(int i);
    void onScreenStatus(boolean b);
    void onModuleFocus(int focus);
    void onIdcList(List<PingEntity> idcs);
    void onThirdVote(String s);
    void onRewordEnable(boolean b, boolean b1);
    void onRedBagTip(RewardResult rewardResult);
    void onGotoPay(PayInfo payInfo);
    void onGetUserInfo(UserInfo[] userInfos);
    void onLiveInfo(LiveInfo liveInfo);
    void onHongbaoEnable(boolean b);
    void onAutoSwitchIdcSuccess();
    void onDoubleTeacherStatusChange(int i);
}
