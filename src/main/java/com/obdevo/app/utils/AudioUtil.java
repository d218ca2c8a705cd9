/*
 * Wraps the system AudioManager and the settings ContentResolver behind one shared instance,
 * giving read and write access to the media, call, system and alarm stream volumes, switching call
 * audio between loudspeaker and earpiece, and reading or changing screen brightness. Both services
 * are fetched once from the Context passed to the first getInstance call, and every later call
 * reuses them. Brightness is handled two ways: setBrightness changes only one window's attributes,
 * while autoBrightness and saveBrightness write the system-wide setting.
 */
package com.obdevo.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class AudioUtil {
    private AudioManager mAudioManager;
    private ContentResolver resolver;
    /**
     * Created lazily by getInstance; the synchronized method keeps concurrent first calls from
     * building two instances.
     */
    private static AudioUtil mInstance;

    private AudioUtil(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        resolver = context.getContentResolver();
    }

    /**
     * Only the first call's Context is used; later arguments are ignored because the instance
     * already exists.
     */
    public static synchronized AudioUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AudioUtil(context);
        }
        return mInstance;
    }

    public int getMediaMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMediaVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getCallMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public int getSystemMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getSystemVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getAlermMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
    }

    public void setMediaVolume(int index) {
        // Index is on the stream's own scale, 0 up to getMediaMaxVolume(); the flags show the
        // system volume panel and play a feedback sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_PLAY_SOUND|AudioManager.FLAG_SHOW_UI);
    }
    /**
     * 设置通话音量
     */
    public void setCallVolume(int index) {
        // Flag 0 changes the level without showing UI or playing a sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, index, 0);
    }

    /**
     * True routes call audio to the loudspeaker in normal mode; false first sets the call stream
     * to its maximum, then switches to communication mode, turns the speaker off and routes to the
     * earpiece, in that order.
     */
    public void setSpeakerStatus(boolean isOpen) {
        if (isOpen) {
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            int volume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
        }
    }

    /**
     * 判断是否开启了自动亮度调节
     */
    public boolean isAutoBrightness() {
        // Stays false when the setting is missing, so an absent key reads as manual brightness.
        boolean automaticBrightness = false;
        try {
            automaticBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automaticBrightness;
    }

    /**
     * 获取屏幕的亮度
     */

    public int getScreenBrightness() {
        // Stays 0 if the setting cannot be read.
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    /**
     * 设置当前屏幕亮度值 0--255
     */

    public void setBrightness(Window window, int progress) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Values below 10 are raised to 10, so the window never goes fully dark; progress 0
        // becomes 10, about 0.039 after scaling.
        if (progress < 10)
            progress = 10;
        Log.d("屏幕亮度", "前" + lp.screenBrightness * 255);
        Log.d("屏幕亮度", "brightness：" + progress);
        // Window brightness is a float from 0 to 1, so 255 maps to 1.0 and 128 to about 0.502.
        lp.screenBrightness = progress * (1f / 255f);
        // Affects only this window; the system brightness setting is left unchanged.
        window.setAttributes(lp);
        Log.d("屏幕亮度", "后" + lp.screenBrightness * 255);
        Log.d("屏幕亮度", "brightness：" + progress);
    }

    /**
     * 设置是否自动调节屏幕亮度
     */
    public static boolean autoBrightness(Context context, boolean isAuto) {
        // Static, so no instance is needed; returns what putInt reports, false when the write did
        // not succeed.
        return Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, isAuto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 保存系统屏幕亮度，需要写系统设置的权限
     */
    public void saveBrightness(int brightness) {
        // The Uri is looked up first so that, after the write, notifyChange can tell observers
        // registered on the brightness setting about the new value.
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        resolver.notifyChange(uri, null);
    }


}
