package com.gensee.event;

import com.gensee.net.AbsHttpAction;
import com.gensee.net.StringRes;
import com.gensee.utils.GenseeLog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class EventSubmitter<T extends EventTask> extends AbsHttpAction {

    private static final String TAG = "EventSubmiter";
    private HashMap<String, String> header = new HashMap<>();
    private T task;
    private OnSubmitListener listener;

    public EventSubmitter() {
        super(null);
        header.put("Content-Type", "application/json");

    }

    public EventSubmitter addEventTask(T task) {
        this.task = task;
        return this;
    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitListener<T extends EventTask> {
        public void onSubmit(T task);
    }


    /**
     * Returns false and notifies at once when there is nothing to send. True only means the
     * request was started, and the outcome comes later through the listener.
     */
    public boolean synSubmit(String url) {
        if (task == null || url == null) {
            notifyResult();
            return false;
        }

        String json = null;
        try {
            json = task.getData();
            GenseeLog.d(TAG, "synSubmit data " +json);
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult();
            return false;
        }

        synSubmit(task, listener, url, json, task.getFailTryTimes(), task.getDelaySecond());
        return true;
    }

    /**
     * Keeps the task and listener of this send, so a later send on the same submitter does not
     * take over its response.
     */
    private void synSubmit(final T task, final OnSubmitListener listener, final String url, final String data,
            final int failTryTimes, final int delaySeconds) {

        doPostRequest(url, data, header, new StringRes() {
            @Override
            public void onRes(String resString) {
                // The listener is called only after the task has handled the response.
                task.onResult(resString);
                notifyResult(listener, task);
                GenseeLog.d(TAG, "synSubmit onRes " +resString);
            }

            @Override
            public void onConnectError(int responseCode, String errString) {
                GenseeLog.w(TAG, "synSubmit onConnectError " +responseCode + " - " +errString
                        + " failTryTimes = " +failTryTimes + " delaySeconds = " +delaySeconds + " type = " + task.getType());
                // failTryTimes counts the retries left, so a task with 3 makes up to 4 requests
                // before the listener is told.
                if (failTryTimes == 0) {
                    notifyResult(listener, task);
                } else {
                    // Each retry waits delaySeconds * 1000 ms (5 gives 5000) on its own Timer,
                    // which is cancelled once it fires so its thread ends.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            synSubmit(task, listener, url, data, failTryTimes - 1, delaySeconds);
                            timer.cancel();
                        }
                    }, delaySeconds * 1000);
                }
            }
        });
    }

    public void notifyResult() {
        notifyResult(listener, task);
    }

    private void notifyResult(OnSubmitListener listener, T task) {
        if (listener != null) {
            listener.onSubmit(task);
        }
    }
}
