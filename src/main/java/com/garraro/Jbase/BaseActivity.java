package com.garraro.Jbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.garraro.Jutils.SysUtils;
import com.garraro.Jview.JtitleView;

/**
 * Base of the app's activities: status-bar colour, title bar, back handling and result dispatch.
 * init() is a hook for the subclasses to call themselves; the base never calls it.
 */
public abstract class BaseActivity<M extends BaseModel> extends Activity {
    /** Status-bar colour painted in onCreate, set through J.BuilderBaseAty(); 0 means none. */
    public static int APPcolor;
    /** Result code meaning "changed"; only results with it reach onResult. */
    public static final int ResultOK = RESULT_OK;

    protected JtitleView title;//标题栏
    protected String titleText;//标题文字
    private OnBackListener onBackListener;

    public interface OnBackListener {
        void onBackLister();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (APPcolor != 0) SysUtils.setSTATUScolor(this, APPcolor);
    }

    protected abstract void init();

    /** Receives the results that came back with ResultOK; data may be null. */
    protected abstract void onResult(int requestCode, Intent data);

    /**
     * Shows text in the title bar and starts it, so listeners set on the bar before take effect.
     * The left button goes back like the back key; which buttons show is left as set.
     */
    public void setTitle(String text) {
        titleText = text;
        title.setTitle(text).setLeftListerner(v -> back()).start();
    }

    /** Replaces the default back action (finish) of the back key and the title's back button. */
    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        if (onBackListener != null) {
            onBackListener.onBackLister();
        } else {
            finish();
        }
    }

    /** The window exists before onCreate, so this works before super.onCreate and at any time later. */
    protected void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void goActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ResultOK) onResult(requestCode, data);
    }
}
