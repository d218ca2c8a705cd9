/*
 * Links a logged-in session to an event service in both directions. init stores the login entity
 * that every URL and task field is built from. notify turns incoming JSON commands into vote and
 * understand callbacks. The publish, answer and submit methods build tasks, stamp them with
 * conference, site and user ids, and post them synchronously. Vote and understand sends use the
 * shared submitter plus the broadcast data from initBuData, while behaviour events each use a
 * fresh submitter. Before init, most sends return false, null or nothing, and getClassReport
 * passes no URL.
 */
package com.gensee.eventbu;

import com.gensee.common.GenseeConfig;
import com.gensee.entity.LoginResEntity;
import com.gensee.event.AnswerEvent;
import com.gensee.event.EventInfo;
import com.gensee.event.EventSubmitter;
import com.gensee.event.EventTask;
import com.gensee.event.SeatEvent;
import com.gensee.event.UserEvent;
import com.gensee.event.VoteEvent;
import com.gensee.net.AbsHandler;
import com.gensee.service.IBaseExtension;
import com.gensee.understands.UnderStandEvent;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;
import com.gensee.vote.Vote;

import org.json.JSONObject;

public class EventbuSDK implements IBaseExtension {

    private static final String TAG = "EventbuSDK";
    private static final String JSON_TYPE_CONMAND = "command";
    /**
     * Login data set by init; null means the room was not joined. The URL builders read it
     * directly, so every caller checks isInit first.
     */
    private LoginResEntity entity;
    /**
     * Receives decoded vote and understand notifications; when null, notify still parses the
     * message but calls nothing.
     */
    private EventListener listener;
    /**
     * One submitter is shared by all vote and understand sends, so each send replaces the listener
     * set by the one before it; a send already started still reports to its own listener.
     */
    private EventSubmitter<EventbuTask> submitter = new EventSubmitter<EventbuTask>();

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(LoginResEntity entity) {
        this.entity = entity;
    }

    @Override
    public void notify(String msg) {
        // Only text starting with '{' is taken as JSON; null, empty or other text is logged and
        // dropped.
        if (StringUtil.isEmpty(msg) || !msg.startsWith("{")) {
            GenseeLog.w(TAG, "notify other message!");
            return;
        }

        GenseeLog.d(TAG, "notify listener = " + listener + " result:" + msg);
        JSONObject jsonObj = AbsHandler.converToJson(msg);
        // The command field picks the branch and the main object carries the payload; an unknown
        // command matches no branch and nothing is called.
        String command = AbsHandler.getJsonString(jsonObj, JSON_TYPE_CONMAND);
        JSONObject main = AbsHandler.getJSONObj(jsonObj, "main");

        // All three vote commands go to onVotePublish, and the action set on the Vote tells them
        // apart; for example, a vote_deadline message yields a Vote whose action is vote_deadline.
        if ("vote_publish".equals(command)) {
            if (listener != null) {
                Vote vote = convertVote(main);
                vote.setAction("vote_publish");
                listener.onVotePublish(vote);
            }
        } else if ("vote_answer".equals(command)) {
            if (listener != null) {
                Vote vote = convertVote(main);
                vote.setAction("vote_answer");
                listener.onVotePublish(vote);
            }
        } else if ("vote_deadline".equals(command)) {
            if (listener != null) {
                Vote vote = convertVote(main);
                vote.setAction("vote_deadline");
                listener.onVotePublish(vote);
            }
        } else if ("understand".equals(command)) {
            if (listener != null) {
                // Incoming understand messages are always built as publish-understand events, with
                // their fields then read from main.
                UnderStandEvent understand = new UnderStandEvent("publish-understand");
                understand.fromJson(main);
                listener.onUnderstands(understand);
            }
        }
    }

    private Vote convertVote(JSONObject main) {
        return new Vote().fromJson(main);
    }

    /**
     * Overwrites the action on the caller's vote and sends it through the shared submitter.
     * Returns the submit result, or false before init or for a null vote.
     */
    public boolean publishVote(Vote vote, EventSubmitter.OnSubmitListener listener) {
        if (!isInit() || vote == null) {
            GenseeLog.w(TAG, "publishVote vote is " + vote);
            return false;
        }

        vote.setAction("vote_publish");
        return sendData(vote, listener);
    }

    /**
     * Same path as publishVote but with the answer action written into the passed vote.
     */
    public boolean answerVote(Vote vote, EventSubmitter.OnSubmitListener listener) {
        if (!isInit() || vote == null) {
            GenseeLog.w(TAG, "answerVote vote is " + vote);
            return false;
        }

        vote.setAction("vote_answer");
        return sendData(vote, listener);
    }

    /**
     * Same path as publishVote but with the deadline action written into the passed vote.
     */
    public boolean deadlineVote(Vote vote, EventSubmitter.OnSubmitListener listener) {
        if (!isInit() || vote == null) {
            GenseeLog.w(TAG, "deadlineVote vote is " + vote);
            return false;
        }

        vote.setAction("vote_deadline");
        return sendData(vote, listener);
    }

    /**
     * Returns the event that was sent when the submit succeeds, and null before init or when the
     * submit fails.
     */
    public UnderStandEvent publishUnderstands(EventSubmitter.OnSubmitListener listener) {
        if (!isInit()) {
            return null;
        }

        UnderStandEvent understand = new UnderStandEvent("publish-understand");
        return sendData(understand, listener) ? understand : null;
    }

    /**
     * An empty or null id, or a missing init, returns false; otherwise a confirm-understand event
     * carrying the id is sent.
     */
    public boolean answerUnderstand(String understandId, int under,
            EventSubmitter.OnSubmitListener listener) {
        if (StringUtil.isEmpty(understandId) || !isInit()) {
            GenseeLog.w(TAG, "answerUnderstand understandId = " + understandId);
            return false;
        }

        UnderStandEvent understand = new UnderStandEvent("confirm-understand");
        understand.setUnderstandId(understandId);
        return sendData(understand, listener);
    }

    /**
     * Adds base and broadcast data, queues the task, then sets the listener before synSubmit posts
     * to the upload URL. The submit's boolean is returned as is.
     */
    private boolean sendData(EventbuTask task, EventSubmitter.OnSubmitListener listener) {
        initBuData(task);
        submitter.addEventTask(task);
        submitter.setListener(listener);
        return submitter.synSubmit(getSubmitUrl());
    }

    /**
     * Fills a leave event with the user's nick name and base data and submits it, like the other
     * behaviour events. Nothing is sent before init().
     */
    public void submitLeaveEvent(int leaveReason) {
        if (!isNeedSubmit() || !isInit()) {
            return;
        }

        // The leave is sent as action code 2 with the caller's reason unchanged.
        UserEvent leaveEvent = new UserEvent();
        leaveEvent.setAction(2);
        leaveEvent.setLeaveReason(leaveReason);
        leaveEvent.setNickName(entity.getNickName());
        initBaseData(leaveEvent);
        new EventSubmitter<EventTask>().addEventTask(leaveEvent).synSubmit(getSubmitUrl());
    }

    /**
     * Uses its own submitter and the report URL, not the shared one. setFailTryTimes(0) must come
     * after initBaseData, which sets 10 retries. Before init() there is no URL, so the listener is
     * told at once.
     */
    public void getClassReport(EventSubmitter.OnSubmitListener<EventInfo> listener) {
        EventInfo report = new EventInfo();
        initBaseData(report);
        // One report request asks for five data types at once: 4, 16, 8, 32 and 64.
        report.addEventDataType(4);
        report.addEventDataType(16);
        report.addEventDataType(8);
        report.addEventDataType(32);
        report.addEventDataType(64);
        report.setFailTryTimes(0);
        EventSubmitter<EventInfo> reportSubmitter = new EventSubmitter<EventInfo>();
        reportSubmitter.addEventTask(report);
        reportSubmitter.setListener(listener);
        reportSubmitter.synSubmit(isInit() ? getReportUrl() : null);
    }

    /**
     * Sends the seat count on its own submitter with the default 10 retries at a 10-second delay
     * set by initBaseData.
     */
    public void submitSeatEvent(int seatCount) {
        if (!isNeedSubmit() || !isInit()) {
            return;
        }

        GenseeLog.i(TAG, "start submitSeatEvent action=" + seatCount);
        SeatEvent event = new SeatEvent(seatCount);
        initBaseData(event);
        new EventSubmitter<EventTask>().addEventTask(event).synSubmit(getSubmitUrl());
    }

    /**
     * The card id is copied into the answer event as given, with no empty check.
     */
    public void submitCardEvent(String cardId) {
        if (!isNeedSubmit() || !isInit()) {
            return;
        }

        GenseeLog.i(TAG, "start submitCardEvent card id=" + cardId);
        AnswerEvent event = new AnswerEvent();
        event.setAnswerId(cardId);
        initBaseData(event);
        new EventSubmitter<EventTask>().addEventTask(event).synSubmit(getSubmitUrl());
    }

    /**
     * Sends the paper id, right-answer count and topic total as one VoteEvent on a fresh
     * submitter.
     */
    public void submitVoteEvent(String paperId, int rightAnswerNum, int topicTotal) {
        if (!isNeedSubmit() || !isInit()) {
            GenseeLog.w(TAG, "submitVoteEvent not need submit!");
            return;
        }

        GenseeLog.i(TAG, "start submitVoteEvent paperId = [" + paperId + "], rightAnswerNum = ["
                + rightAnswerNum + "], topicTotal = [" + topicTotal + "]");
        VoteEvent event = new VoteEvent();
        initBaseData(event);
        event.setPaperId(paperId);
        event.setAnswerNumber(rightAnswerNum);
        event.setTopicTotal(topicTotal);
        new EventSubmitter<EventTask>().addEventTask(event).synSubmit(getSubmitUrl());
    }

    /**
     * Hand-up carries no payload, so a plain task with action handup and base data is sent.
     */
    public void submitHandUpEvent() {
        if (!isNeedSubmit() || !isInit()) {
            return;
        }

        GenseeLog.i(TAG, "start submitHandUpEvent");
        new EventSubmitter<EventTask>().addEventTask(getBaseTask("handup"))
                .synSubmit(getSubmitUrl());
    }

    public void submitJoinEvent() {
        if (!isNeedSubmit() || !isInit()) {
            return;
        }
    }

    private EventTask getBaseTask(String action) {
        return initBaseData(new EventTask(action));
    }

    /**
     * Copies the conference, site and user ids from the login entity, with the user id also set as
     * operator, then sets 10 retries at a 10-second delay. Returns the same task so calls can
     * chain, or null when not joined so callers can stop.
     */
    private EventTask initBaseData(EventTask task) {
        if (null == entity) {
            GenseeLog.e(TAG, "initBaseData entity is null ,that not join room");
            return null;
        }
        task.setConfId(GenseeConfig.getConfId(entity));
        task.setSiteId(entity.getSiteId());
        task.setUserId(entity.getUserId());
        task.setOperaterUid(entity.getUserId());

        task.setFailTryTimes(10);
        task.setDelaySecond(10);
        return task;
    }

    /**
     * Adds the broadcast URL, service type and nick name on top of the base data. Returns null
     * without touching the task further if initBaseData found no entity.
     */
    private EventbuTask initBuData(EventbuTask task) {
        if (null == initBaseData(task)) {
            return null;
        }

        task.setAlbUrl(getAlbUrl());
        task.setServiceType(entity.getServicetype());
        task.setUserNickName(entity.getNickName());
        return task;
    }

    /**
     * Reports and submits share the upload base. With base X, the report goes to X/client/event
     * and submits go to X/event.
     */
    private String getReportUrl() {
        return entity.getBhvUploadUrl() + "/client/event";
    }

    private String getSubmitUrl() {
        return entity.getBhvUploadUrl() + "/event";
    }

    /**
     * Broadcast command URL, built from the login's alb server as server/albcmd/broadcast path.
     */
    private String getAlbUrl() {
        return entity.getAlbServer() + "/albcmd/broadmsg";
    }

    boolean isInit() {
        if (null == entity) {
            GenseeLog.w(TAG, "isInit : not init or not join rooom");
            return false;
        }
        return true;
    }

    /**
     * Returns true in every case, so isInit alone decides whether behaviour events are sent.
     */
    private boolean isNeedSubmit() {
        return true;
    }

}
