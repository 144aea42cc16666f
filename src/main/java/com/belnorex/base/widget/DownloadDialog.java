/*
 * Builds a centered download dialog with a title, content text, a horizontal progress bar and a
 * bottom row of two buttons, and hands the progress bar and bottom row to the caller. Setters
 * return the dialog for chaining, and giving either button text also shows the bottom row. Button
 * clicks only notify the listener, so the caller decides when to dismiss. With force update on,
 * releasing Back goes to the home screen instead of closing the dialog.
 */
package com.belnorex.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.R;
import com.belnorex.base.utils.DensityUtil;

public class DownloadDialog extends Dialog {

    private TextView tvTitle, tvContent;

    private StateButton btnLeft, btnRight;

    private LinearLayout llBottom;

    private com.belnorex.base.widget.AnimateHorizontalProgressBar viewProgressBar;

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Clicks never dismiss here; the dialog stays open after a click until the caller dismisses
     * it, and nothing happens while no listener is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dialogCommon_btn_left) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                }
            } else if (v.getId() == R.id.dialogCommon_btn_right) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onRightButtonClick();
                }
            }
        }
    };

    private int dp_8;

    /**
     * The context must unwrap to an Activity, as iniView casts it to read the display size.
     */
    public DownloadDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity turns up; a
     * non-wrapper context comes back unchanged.
     */
    public static Context getActivityFromContext(Context c) {
        if (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return c;
            }
            return getActivityFromContext(((ContextWrapper) c).getBaseContext());
        }
        return c;
    }


    private void iniView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        tvTitle = view.findViewById(R.id.dialogCommon_tv_title);
        tvContent = view.findViewById(R.id.dialogCommon_tv_content);
        btnLeft = view.findViewById(R.id.dialogCommon_btn_left);
        llBottom = view.findViewById(R.id.dialogCommon_ll_bottom);
        viewProgressBar = view.findViewById(R.id.dialogCommon_view_progressbar);
        btnRight = view.findViewById(R.id.dialogCommon_btn_right);

        dp_8 = DensityUtil.dip2px(context, 8);
        // Radius arrays hold two values per corner; the left button rounds only its last pair and
        // the right only its third, each by dp_8.
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(view);
        setCancelable(true);

        getWindow().setWindowAnimations(-1);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Dialog width is the shorter screen side less 48 dp, so on a 720 by 1280 screen it is 720
        // minus 48 dp in pixels in both orientations.
        int minDisplay = display.getWidth() > display.getHeight() ? display.getHeight() : display.getWidth();
        getWindow().setLayout(minDisplay - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Null or empty text hides the title view.
     */
    public DownloadDialog setTitleText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        }
        return this;
    }


    public DownloadDialog setContentText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(text);
        }
        return this;
    }

    public DownloadDialog setTitleTextSize(int textSize) {
        tvTitle.setTextSize(textSize);
        return this;
    }

    /**
     * Expects a color resource id, resolved through the dialog's resources, not a raw color.
     */
    public DownloadDialog setTitleTextColor(@ColorRes int color) {
        tvTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public DownloadDialog setContentTextSize(int textSize) {
        tvContent.setTextSize(textSize);
        return this;
    }

    public DownloadDialog setContentTextColor(@ColorRes int color) {
        tvContent.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * Empty text hides the left button and extends the right button's rounding to its third and
     * fourth pairs; non-empty text shows the bottom row and the button but leaves the radii as
     * they are.
     */
    public DownloadDialog setLeftButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            llBottom.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(text);
        }
        return this;
    }

    /**
     * The same rule mirrored: an empty label hides the right button and gives the left one both
     * lower corner pairs.
     */
    public DownloadDialog setRightButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            llBottom.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }

    public DownloadDialog setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public abstract static class OnButtonClickListener {
        protected void onLeftButtonClick() {
        }

        protected void onRightButtonClick() {
        }
    }

    private boolean forceUpdate = false;

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Lets the caller check whether Back is currently redirected to the home screen.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * 强制更新
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles key release only: when force update is on, Back starts the home screen and
        // returns true so the dialog is not cancelled; everything else falls through to Dialog.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            if (KeyEvent.KEYCODE_HOME == event.getKeyCode()) {
            }
            if (forceUpdate && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (forceUpdate) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    getContext().startActivity(intent);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private Context context;

    /**
     * Returned so the caller can update the bar's progress.
     */
    public com.belnorex.base.widget.AnimateHorizontalProgressBar getViewProgressBar() {
        return viewProgressBar;
    }

    /**
     * Exposes the button row, for example to hide it again.
     */
    public LinearLayout getLlBottom() {
        return llBottom;
    }
}
