/*
 * Builds a two-layer drawable in code and installs it as this bar's progress drawable. One layer
 * is a rounded track, the other a rounded fill wrapped in a horizontal clip. The clip shows a
 * share of the fill set by its level, which ProgressBar drives from progress / max. Both layers
 * share one colour pair and corner radius per call.
 */
package com.belnorex.base.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.belnorex.base.utils.DensityUtil;

/**
 * Horizontal progress bar whose track and progress colours are set from code.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    /**
     * Corner radius used when setProgressDrawable gets -1, in dp.
     */
    private static final int DEFAULT_RADIUS_DP = 3;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        // Defaulting to progressBarStyleHorizontal makes it a horizontal bar even when the XML
        // gives no style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置进度条颜色，radius为-1时使用默认圆角
     */
    public void setProgressDrawable(int progressColor, int backgroundColor, int radius) {
        // Any radius other than -1 is taken as pixels; -1 gives 3dp converted, e.g. 8px at density
        // 2.75.
        float cornerRadius = radius == -1 ? DensityUtil.dip2px(getContext(), DEFAULT_RADIUS_DP) : radius;

        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);

        GradientDrawable progress = new GradientDrawable();
        progress.setColor(progressColor);
        progress.setCornerRadius(cornerRadius);
        // START gravity makes the visible part grow from the start edge, respecting right-to-left
        // layouts.
        ClipDrawable clipProgress = new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, clipProgress});
        // ProgressBar looks up layers by these ids to find the track and to set the progress level
        // on the clipped fill.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        setProgressDrawable(layerDrawable);
    }
}
