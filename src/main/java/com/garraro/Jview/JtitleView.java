/*
 * A title bar built entirely in code: a bold centered title and, on each side, a text view and an
 * image view of which at most one is shown. Every constructor calls init(), which sizes, colors,
 * pads and shows the children from static fields that J.zTitleBuild writes, so those statics must
 * be set before the view is created. After creation, setTitle returns a zTitle handle for changes
 * to this one view: colors, texts, visibility and listeners. zTitle.start() then binds click
 * listeners to whichever side controls are visible at that moment, so it belongs at the end of the
 * chain.
 */
package com.garraro.Jview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class JtitleView extends RelativeLayout {

    private OnLeftListener onLeftListener;
    private OnRightListener onRightListener;
    /**
     * When onTwoListener is set it takes precedence in zTitle.start(), and the single-side
     * listeners are then not bound.
     */
    private OnTwoListener onTwoListener;

    Context context;
    TextView centerView;//标题文字
    /**
     * This is the text shown until setTitle replaces it on the view.
     */
    String centerText = "标题未设置";
    TextView leftTxtView;//左文字
    ImageView leftImgView;//左图片
    TextView rightTxtView;
    ImageView rightImgView; //右图片
    /**
     * The statics below are shared by every instance and read only in init(), so changing them
     * later does not restyle views that are already built.
     */
    static int titleHeight = 100;//标题高度
    static String leftText="返回";//左文字内容
    static String rightText="确定";//右文字内容
    static int titleColor = Color.BLUE;//顶部颜色
    /**
     * These sizes go to TextView.setTextSize and are therefore read as sp.
     */
    static int centerTxtSize = 14;//标题文字大小
    static int leftTxtSize = 12;//返回文字大小
    static int rightTxtSize = 12;//右文字大小
    static int centerTxtColor = Color.WHITE;//标题文字颜色
    static int leftTxtColor = Color.WHITE;//返回文字颜色
    static int rightTxtColor = Color.YELLOW;//右文字颜色
    static int leftImage = android.R.drawable.ic_menu_revert;//左图标
    static int rightImage=android.R.drawable.ic_menu_directions;//右图标
    /**
     * All four flags start false, so a view built with the defaults shows only the title.
     */
    static boolean showLeftTv = false;//显示左文字
    static boolean showLeftImgv = false;//显示左图标
    static boolean showRightTv = false;//显示右文字
    static boolean showRightImgv = false;//显示右图标
    /**
     * The paddings here are raw inputs; init() scales each one through px2dp before applying it.
     */
    static int textLeftPadd = 25;//文字左间距
    static int textRightPadd=25;//文字右间距

    static int leftimgLeftPadd = 25;//左图标左间距
    static int leftimgTopPadd = 20;//左图标顶间距
    static int leftimgRightPadd = 25;
    static int leftimgBottomPadd = 20;
    static int rightimgLeftPadd = 25;
    static int rightimgTopPadd = 20;
    static int rightimgRightPadd = 25;
    static int rightimgBottomPadd = 20;


    public JtitleView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    /**
     * attrs is passed only to the super constructor. init() takes the bar's look from the statics,
     * not from XML attributes.
     */
    public JtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    public JtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private void init() {
        // The bar's height is titleHeight scaled by px2dp; with the default of 100 at density 3
        // this gives 150 px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px2dp(titleHeight));
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(titleColor);
        //创建中心标题
        centerView = new TextView(context);
        //返回文字按钮
        leftTxtView = new TextView(context);
        //返回图标按钮
        leftImgView = new ImageView(context);
        //右文字按钮
        rightTxtView = new TextView(context);
        //右图标按钮
        rightImgView = new ImageView(context);
        //中心标题的宽和高
        LayoutParams text_params = new LayoutParams(LayoutParams.WRAP_CONTENT, px2dp(titleHeight));
        text_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerView.setText(centerText);//居中文字
        centerView.setTextSize(centerTxtSize);
        centerView.setTextColor(centerTxtColor);
        centerView.setLayoutParams(text_params);
        centerView.setGravity(Gravity.CENTER);
        centerView.setSingleLine(true);
        centerView.setEllipsize(TextUtils.TruncateAt.END);
        centerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // A side padding of px2dp(100) keeps the title clear of the left and right edges, where
        // the side controls sit. Because the title is single-line, a title too long for the
        // remaining width ends in an ellipsis.
        centerView.setPadding(px2dp(100), 0, px2dp(100), 0);
        //返回文字
        LayoutParams left_txt_params = new LayoutParams(LayoutParams.WRAP_CONTENT, px2dp(titleHeight));
        // There is no horizontal rule here, so RelativeLayout places the view at its left edge.
        left_txt_params.addRule(RelativeLayout.CENTER_VERTICAL);
        leftTxtView.setPadding(px2dp(textLeftPadd), 0,  px2dp(textRightPadd), 0);
        leftTxtView.setText(leftText);
        leftTxtView.setTextColor(leftTxtColor);
        leftTxtView.setTextSize(leftTxtSize);
        leftTxtView.setGravity(Gravity.CENTER);
        leftTxtView.setLayoutParams(left_txt_params);
        //返回图标
        LayoutParams left_img_params = new LayoutParams(LayoutParams.WRAP_CONTENT, px2dp(titleHeight));
        left_img_params.addRule(RelativeLayout.CENTER_VERTICAL);
        leftImgView.setLayoutParams(left_img_params);
        leftImgView.setPadding(px2dp(leftimgLeftPadd),  px2dp(leftimgTopPadd),  px2dp(leftimgRightPadd), px2dp(leftimgBottomPadd ));
        leftImgView.setImageResource(leftImage);
        //右文字
        LayoutParams right_txt_params = new LayoutParams(LayoutParams.WRAP_CONTENT, px2dp(titleHeight));
        rightTxtView.setGravity(RelativeLayout.CENTER_VERTICAL);
        // The right text spans the full title height, so aligning it to the right is enough, and
        // the Gravity.CENTER below centers the text vertically inside it.
        right_txt_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightTxtView.setLayoutParams(right_txt_params);
        rightTxtView.setPadding(px2dp(textLeftPadd), 0, px2dp(textRightPadd), 0);
        rightTxtView.setText(rightText);
        rightTxtView.setTextColor(rightTxtColor);
        rightTxtView.setTextSize(rightTxtSize);
        // This Gravity.CENTER replaces the gravity set a few lines above.
        rightTxtView.setGravity(Gravity.CENTER);
        //右图标
        LayoutParams right_img_params = new LayoutParams(LayoutParams.WRAP_CONTENT, px2dp(titleHeight));
        right_img_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        right_img_params.addRule(RelativeLayout.CENTER_VERTICAL);
        rightImgView.setLayoutParams(right_img_params);
        rightImgView.setPadding(px2dp(rightimgLeftPadd), px2dp(rightimgTopPadd), px2dp(rightimgRightPadd), px2dp(rightimgBottomPadd ));
        rightImgView.setImageResource(rightImage);
        // The title is added first, so the side controls are drawn over it wherever they overlap.
        addView(centerView);
        addView(leftImgView);
        addView(leftTxtView);
        addView(rightImgView);
        addView(rightTxtView);

        // Text wins over image on each side: with showLeftTv and showLeftImgv both true only the
        // text shows, and with both false neither control shows.
        if (showLeftTv) {
            leftTxtView.setVisibility(VISIBLE);
            leftImgView.setVisibility(GONE);
        } else {
            leftTxtView.setVisibility(GONE);
            if (showLeftImgv) {
                leftImgView.setVisibility(VISIBLE);
            } else {
                leftImgView.setVisibility(GONE);
            }
        }
        if (showRightTv) {
            rightTxtView.setVisibility(VISIBLE);
            rightImgView.setVisibility(GONE);
        } else {
            rightTxtView.setVisibility(GONE);
            if (showRightImgv) {
                rightImgView.setVisibility(VISIBLE);
            } else {
                rightImgView.setVisibility(GONE);
            }
        }
    }


    //监听的对应方法
    public interface OnLeftListener {
        void onClick(View v);
    }

    /**
     * This only stores the listener; nothing is bound to a view until zTitle.start() runs.
     */
    public void setLeftListerner(OnLeftListener onLeftListener) {
        this.onLeftListener = onLeftListener;
    }


    public interface OnRightListener {
        void onClick(View v);
    }

    public void setRightListerner(OnRightListener onRightListener) {
        this.onRightListener = onRightListener;
    }

    public interface OnTwoListener {
        void onLeftClick(View v);

        void onRightClick(View v);
    }

    public void setTwoListerner(OnTwoListener onTwoListener) {
        this.onTwoListener = onTwoListener;
    }

    //修改标题对应的方法
    public zTitle setTitle(String title) {
        // Sets the title text and returns a new zTitle. Every zTitle acts on this same view, so
        // holding several of them is the same as holding one.
        centerView.setText(title);
        return new zTitle();
    }

    /**
     * This is a chainable handle for one built title bar. Unlike J.zTitleBuild, its setters act on
     * this view at once and touch no statics.
     */
    public class zTitle {
        //给可见的左右控件绑定点击监听
        public void start() {
            // Listeners are bound only to views that are visible now, and only to the text view on
            // a side, since at most one control per side is visible. setShow therefore has to come
            // before start(). The listener fields are read when a tap happens, so a later
            // setTwoListerner call changes who receives taps on views that are already bound.
            if (onTwoListener != null) {
                if (leftTxtView.getVisibility() == View.VISIBLE) {
                    leftTxtView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTwoListener.onLeftClick(v);
                        }
                    });
                } else if (leftImgView.getVisibility() == View.VISIBLE) {
                    leftImgView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTwoListener.onLeftClick(v);
                        }
                    });
                }
                if (rightTxtView.getVisibility() == View.VISIBLE) {
                    rightTxtView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTwoListener.onRightClick(v);
                        }
                    });
                } else if (rightImgView.getVisibility() == View.VISIBLE) {
                    rightImgView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTwoListener.onRightClick(v);
                        }
                    });
                }
            } else {
                // Without an OnTwoListener, each side is bound only when its own listener is set,
                // so one side can stay without a click handler.
                if (onLeftListener != null) {
                    if (leftTxtView.getVisibility() == View.VISIBLE) {
                        leftTxtView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onLeftListener.onClick(v);
                            }
                        });
                    } else if (leftImgView.getVisibility() == View.VISIBLE) {
                        leftImgView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onLeftListener.onClick(v);
                            }
                        });
                    }
                }
                if (onRightListener != null) {
                    if (rightTxtView.getVisibility() == View.VISIBLE) {
                        rightTxtView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRightListener.onClick(v);
                            }
                        });
                    } else if (rightImgView.getVisibility() == View.VISIBLE) {
                        rightImgView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRightListener.onClick(v);
                            }
                        });
                    }
                }
            }
        }

        /**
         * This changes only this view's background; J.zTitleBuild.setTitleColor sets the default
         * for views created later.
         */
        public zTitle setTitleColor(int color) {
            JtitleView.this.setBackgroundColor(color);
            return this;
        }

        public zTitle setTitleColor(String color) {
            JtitleView.this.setBackgroundColor(Color.parseColor(color));
            return this;
        }

        /**
         * This only stores the listener; taps reach it only after start() has bound the visible
         * views.
         */
        public zTitle setLeftListerner(OnLeftListener onLeftListener) {
            JtitleView.this.onLeftListener = onLeftListener;
            return this;
        }

        public zTitle setRightListerner(OnRightListener onRightListener) {
            JtitleView.this.onRightListener = onRightListener;
            return this;
        }

        public zTitle setTwoListerner(OnTwoListener onTwoListener) {
            JtitleView.this.onTwoListener = onTwoListener;
            return this;
        }

        /**
         * The rule is the same as in init(): text wins over image on each side. Changing
         * visibility after start() does not move listeners that are already bound.
         */
        public zTitle setShow(boolean endLeftTV, boolean endLeftImg, boolean endRightTV, boolean endRightImg) {
            if (endLeftTV) {
                leftTxtView.setVisibility(VISIBLE);
                leftImgView.setVisibility(GONE);
            } else {
                leftTxtView.setVisibility(GONE);
                if (endLeftImg) {
                    leftImgView.setVisibility(VISIBLE);
                } else {
                    leftImgView.setVisibility(GONE);
                }
            }
            if (endRightTV) {
                rightTxtView.setVisibility(VISIBLE);
                rightImgView.setVisibility(GONE);
            } else {
                rightTxtView.setVisibility(GONE);
                if (endRightImg) {
                    rightImgView.setVisibility(VISIBLE);
                } else {
                    rightImgView.setVisibility(GONE);
                }
            }
            return this;
        }

        /**
         * This changes the text on this view only; the static leftText default stays as it is.
         */
        public zTitle setLeftText(String text) {
            leftTxtView.setText(text);
            return this;
        }

        public zTitle setRightText(String text) {
            rightTxtView.setText(text);
            return this;
        }


    }

    /**
     * Multiplies by density / 3 + 0.5 and truncates the result. At density 3 the factor is 1.5, so
     * 25 becomes 37; at density 2 the factor is about 1.167, so 100 becomes 116.
     */
    private int px2dp(float inputPx) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (inputPx * (scale / 3 + 0.5f));
    }

    /**
     * Multiplies by scaledDensity, which includes the user's font scale; for example, 14 at a
     * scaledDensity of 3 gives 42.0 px.
     */
    public float sp2px(float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }
}
