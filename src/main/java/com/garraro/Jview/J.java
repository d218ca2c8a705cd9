/*
 * Builders that set process-wide defaults: zTitleBuild copies chosen values into JtitleView's
 * static fields, and zBaseAty writes one color into BaseActivity.APPcolor. JtitleView reads those
 * statics while it is being constructed, so a builder must run before the title views it should
 * affect are created; views that already exist keep what they drew. The height, visibility and
 * background-color setters write the statics at once, while every other setter only fills a
 * builder field that build() copies later. Each builder is a fresh object, and only the values set
 * on it are copied.
 */
package com.garraro.Jview;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.garraro.Jbase.BaseActivity;

public class J {
    //构建通用标题栏的辅助类
    public static zTitleBuild BuilderTitleView() {
        // Each call returns a new builder, so values set on an earlier builder are not carried
        // over unless its build() already copied them.
        return new zTitleBuild();
    }

    //通用标题栏辅助类
    public static class zTitleBuild {
        private String leftText;
        private String rightText;
        /**
         * -1 marks a size or padding as unset, and build() copies only values above -1, so 0 is
         * accepted as a real size or padding.
         */
        private int leftTxtSize = -1;
        private int centerTxtSize = -1;
        private int rightTxtSize = -1;
        private Integer leftTxtColor;
        private Integer centerTxtColor;
        private Integer rightTxtColor;
        private int textLeftPadd = -1;
        private int textRightPadd = -1;
        private int leftimgLeftPadd = -1;
        private int leftimgTopPadd = -1;
        private int leftimgRightPadd = -1;
        private int leftimgBottomPadd = -1;
        private int rightimgLeftPadd = -1;
        private int rightimgTopPadd = -1;
        private int rightimgRightPadd = -1;
        private int rightimgBottomPadd = -1;
        private int leftImage = -1;
        private int rightImage = -1;

        public zTitleBuild setTitleHeight(int titleHeight) {
            // This writes the static at once instead of waiting for build(). A zero or negative
            // height is ignored and the previous height stays.
            if (titleHeight>0)JtitleView.titleHeight = titleHeight;
            return this;
        }

        /**
         * The size is later passed to TextView.setTextSize, so it is read as sp. A null text is
         * skipped by build() and leaves the current left text in place.
         */
        public zTitleBuild setLeftTxtData(String text, int Size, @ColorInt int color) {
            leftText = text;
            leftTxtSize = Size;
            leftTxtColor = color;
            return this;
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
         * happens before any field is stored.
         */
        public zTitleBuild setLeftTxtData(String text, int Size, String colorString) {
            leftText = text;
            leftTxtSize = Size;
            leftTxtColor = Color.parseColor(colorString);
            return this;
        }

        public zTitleBuild setRightTxtData(String text, int Size, @ColorInt int color) {
            rightText = text;
            rightTxtSize = Size;
            rightTxtColor = color;
            return this;
        }

        public zTitleBuild setRightTxtData(String text, int Size, String colorString) {
            rightText = text;
            rightTxtSize = Size;
            rightTxtColor = Color.parseColor(colorString);
            return this;
        }

        /**
         * Only the size and color of the title are set here; the title text itself comes from
         * JtitleView.setTitle or its default.
         */
        public zTitleBuild setCenterData(int Size, @ColorInt int color) {
            centerTxtSize = Size;
            centerTxtColor = color;
            return this;
        }

        public zTitleBuild setCenterData(int Size, String colorString) {
            centerTxtSize = Size;
            centerTxtColor = Color.parseColor(colorString);
            return this;
        }

        /**
         * Both ids are stored even when one is -1; build() then keeps JtitleView's current icon
         * for that side.
         */
        public zTitleBuild setImageRes(@DrawableRes int left, @DrawableRes int right) {
            leftImage = left;//返回图标
            rightImage=right;//右图标
            return this;
        }

        /**
         * One pair of paddings serves both the left and the right text views. The values pass
         * through JtitleView's px2dp when a view is built.
         */
        public zTitleBuild setTextPadd(int left, int right) {
            textLeftPadd = left;
            textRightPadd = right;
            return this;
        }

        /**
         * The arguments come in left, top, right, bottom order, the same order View.setPadding
         * uses.
         */
        public zTitleBuild setLeftImgPadd(int left, int top, int right, int bottom) {
            leftimgLeftPadd = left;
            leftimgRightPadd = right;
            leftimgTopPadd = top;
            leftimgBottomPadd = bottom;
            return this;
        }

        public zTitleBuild setRightImgPadd(int left, int top, int right, int bottom) {
            rightimgLeftPadd = left;
            rightimgRightPadd = right;
            rightimgTopPadd = top;
            rightimgBottomPadd = bottom;
            return this;
        }

        /**
         * The four flags are written at once. A side shows at most one control: if left_txt is
         * true the left image stays hidden even when left_img is also true.
         */
        public zTitleBuild setShow(boolean left_txt, boolean left_img, boolean right_txt, boolean right_img) {
            JtitleView.showLeftTv = left_txt;
            JtitleView.showLeftImgv = left_img;
            JtitleView.showRightTv = right_txt;
            JtitleView.showRightImgv = right_img;
            return this;
        }
        /**
         * This sets the default background for title views created afterwards.
         * zTitle.setTitleColor changes a single existing view instead.
         */
        public zTitleBuild setTitleColor(int color){
            JtitleView.titleColor=color;
            return this;
        }

        public zTitleBuild setTitleColor(String colorstring){
            JtitleView.titleColor=Color.parseColor(colorstring);
            return this;
        }
        /**
         * Copies every field that was set into JtitleView's statics and skips those still at -1 or
         * null. The statics last for the whole process, so a later build() with fewer setters
         * leaves the earlier values in place.
         */
        public void build() {
            if ((leftText!=null))JtitleView.leftText = leftText;//左文字
            if ((rightText!=null))JtitleView.rightText = rightText;//右文字
            if (leftTxtSize>-1) JtitleView.leftTxtSize = leftTxtSize;//返回文字大小
            if (centerTxtSize>-1) JtitleView.centerTxtSize = centerTxtSize;//标题文字大小
            if (rightTxtSize>-1)JtitleView.rightTxtSize = rightTxtSize;//右文字大小
            // Colors are copied only when set (null keeps JtitleView's), since every int,
            // -1 (opaque white) included, is a color.
            if (leftTxtColor!=null)JtitleView.leftTxtColor = leftTxtColor;//返回文字颜色
            if (centerTxtColor!=null)JtitleView.centerTxtColor = centerTxtColor;//标题文字颜色
            if (rightTxtColor!=null)JtitleView.rightTxtColor = rightTxtColor;//右文字颜色
            if (textLeftPadd>-1)JtitleView.textLeftPadd = textLeftPadd;
            if (textRightPadd>-1)JtitleView.textRightPadd = textRightPadd;

            if (leftimgLeftPadd>-1)JtitleView.leftimgLeftPadd = leftimgLeftPadd;
            if (leftimgTopPadd>-1)JtitleView.leftimgTopPadd = leftimgTopPadd;
            if (leftimgRightPadd>-1)JtitleView.leftimgRightPadd = leftimgRightPadd;
            if (leftimgBottomPadd>-1)JtitleView.leftimgBottomPadd = leftimgBottomPadd;

            if (rightimgLeftPadd>-1)JtitleView.rightimgLeftPadd = rightimgLeftPadd;
            if (rightimgTopPadd>-1)JtitleView.rightimgTopPadd = rightimgTopPadd;
            if (rightimgRightPadd>-1)JtitleView.rightimgRightPadd = rightimgRightPadd;
            if (rightimgBottomPadd>-1)JtitleView.rightimgBottomPadd = rightimgBottomPadd;

            // Image ids are copied only when set (above -1), so JtitleView's own icons stay otherwise.
            if (leftImage>-1)JtitleView.leftImage = leftImage;//左图标
            if (rightImage>-1)JtitleView.rightImage=rightImage;//右图标
        }
    }
    //构建BaseActivity的辅助类
    public static zBaseAty BuilderBaseAty() {
        return new zBaseAty();
    }

    public static class zBaseAty {
        /**
         * appColor starts at 0, so calling build() without a setter writes 0, a fully transparent
         * color int.
         */
        private int appColor = 0;

        public zBaseAty setTATUScolor(@ColorInt int appColor) {
            this.appColor = appColor;
            return this;
        }
        public zBaseAty setTATUScolor(String colorstring){
            this.appColor =Color.parseColor(colorstring);
            return this ;
        }

        public void build() {
            // The color is assigned here without any check, unlike the guarded copies in
            // zTitleBuild.build().
            BaseActivity.APPcolor = appColor;
        }
    }

}
