package com.obdevo.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdevo.app.R;
import com.obdevo.app.ui.BaseActivity;

/**
 * Shows url under the title name: a web page when the extra type is "html", a picture when it is
 * "image" (pinch zoom when isZoom).
 */
public class DetailsFragmentAty extends BaseActivity {

    /** Opens a web page; from a context that is not an activity (a dialog's) in a new task. */
    public static void goHtmlAty(Context context, String name, String url) {
        Intent intent = new Intent(context, DetailsFragmentAty.class);
        intent.putExtra("type", "html");
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        setTitle(getIntent().getStringExtra("name"));
        String url = getIntent().getStringExtra("url");
        WebView webView = findViewById(R.id.webView);
        ImageView image = findViewById(R.id.image);
        if ("image".equals(getIntent().getStringExtra("type"))) {
            webView.setVisibility(View.GONE);
            Glide.with(this).load(url).into(image);
            if (getIntent().getBooleanExtra("isZoom", false)) {
                ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        float s = Math.max(1f, image.getScaleX() * d.getScaleFactor());
                        image.setScaleX(s);
                        image.setScaleY(s);
                        return true;
                    }
                });
                image.setOnTouchListener((v, e) -> detector.onTouchEvent(e));
            }
        } else {
            image.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);
            // Links open in this view, not in another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }
}
