/*
 * Runs queued Runnables one at a time on a HandlerThread that create(name) starts. Each queueEvent
 * variant wraps the Runnable in a Message and posts it to that thread's Handler, either at the
 * end, at the front, after a delay or under a tag that removeEvent can later drop. The start flag
 * turns every later call into a logged no-op once quit has run, and sleep and wake stop and resume
 * the thread through a shared monitor.
 */
package com.gensee.pipline;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.gensee.utils.GenseeLog;

public class EventPipeline implements Pipeline {
    /**
     * Monitor shared by sleep and wake: the event queued by sleep waits on it, and wake notifies
     * it.
     */
    private Object lock = new Object();
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    private boolean start = false;

    private EventPipeline(String name) {
        mHandlerThread = new HandlerThread(name);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only messages that carry a Runnable do anything, so a message sent through
                // getHandler with another payload is ignored.
                if (null != msg.obj && msg.obj instanceof Runnable) {
                    ((Runnable) msg.obj).run();
                }
            }
        };
        start = true;
    }

    public static EventPipeline create(String name) {
        return new EventPipeline(name);
    }

    @Override
    public void queueEvent(Runnable r) {
        queueEvent(r, false);
    }

    @Override
    public void queueEvent(Runnable r, int tag) {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }

        // The tag becomes the message code, so removeEvent(tag) can drop the event before it runs.
        // Tag 0 also matches every untagged event, because the other variants use code 0.
        mHandler.sendMessage(mHandler.obtainMessage(tag, r));
    }

    @Override
    public void queueEvent(final Runnable r, boolean first) {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }

        if (first) {
            // Front-of-queue makes this event run next, once the current event returns.
            mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(0, r));
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(0, r));
        }
    }

    @Override
    public void queueEvent(Runnable r, long timeMillis) {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        mHandler.sendMessageDelayed(mHandler.obtainMessage(0, r), timeMillis);
    }

    @Override
    public void removeEvent(int tag) {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        mHandler.removeMessages(tag);

    }

    @Override
    public void quit() {
        if (!start) {
            GenseeLog.d("EventPipeline has quited");
            return;
        }
        start = false;
        // Interrupting first makes a lock.wait left by sleep throw InterruptedException, so the
        // blocked event returns and quitSafely can stop the looper.
        mHandlerThread.interrupt();
        mHandlerThread.quitSafely();
    }

    @Override
    public boolean started() {
        return start;
    }

    @Override
    public String getName() {
        return mHandlerThread.getName();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void sleep() {
        // Blocks the pipeline thread itself: every event queued after this one waits until wake or
        // quit. A wake that comes before this event starts is lost, and the wait then lasts until
        // the next wake.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false);
    }

    @Override
    public void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
