/*
 * Builds a centered two-button message dialog from a layout, with setters that return the dialog
 * so title, content, colors and buttons can be chained before it is shown. A button click goes to
 * the registered listener and then dismisses the dialog. With force update on, releasing Back
 * sends the user to the home screen instead of closing the dialog.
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
import android.widget.TextView;

import com.belnorex.base.R;
import com.belnorex.base.utils.DensityUtil;

public class CommonDialog extends Dialog {

    private TextView tvTitle, tvContent;

    private StateButton btnLeft, btnRight;

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Clicks do nothing, not even dismiss, while no listener is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dialogCommon_btn_left) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                    dismiss();
                }
            } else if (v.getId() == R.id.dialogCommon_btn_right) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onRightButtonClick();
                    dismiss();
                }
            }
        }
    };

    private int dp_8;

    /**
     * The context must unwrap to an Activity, because iniView casts it to read the display size;
     * it is stored before iniView runs, which uses it.
     */
    public CommonDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = getActivityFromContext(context);
        iniView();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity; a
     * context that is not a wrapper comes back as is, even when no Activity was found.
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_view, null);
        tvTitle = view.findViewById(R.id.dialogCommon_tv_title);
        tvContent = view.findViewById(R.id.dialogCommon_tv_content);
        btnLeft = view.findViewById(R.id.dialogCommon_btn_left);
        btnRight = view.findViewById(R.id.dialogCommon_btn_right);

        dp_8 = DensityUtil.dip2px(context, 8);
        // Eight values, two per corner; the left button rounds only its last pair and the right
        // button only its third pair, both by dp_8.
        btnLeft.setRadius(new float[]{0, 0, 0, 0, 0, 0, dp_8, dp_8});
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        setContentView(view);
        setCancelable(true);

        getWindow().setWindowAnimations(-1);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Width is the shorter screen side minus 48 dp, so a 1080 by 1920 screen gives 1080 minus
        // 48 dp in pixels, the same width in either orientation.
        int minDisplay = display.getWidth() > display.getHeight() ? display.getHeight() : display.getWidth();
        getWindow().setLayout(minDisplay - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Empty or null text hides the title instead of leaving a blank row.
     */
    public CommonDialog setTitleText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        }
        return this;
    }


    public CommonDialog setContentText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(text);
        }
        return this;
    }

    /**
     * The size goes to TextView.setTextSize, which reads it as scaled pixels.
     */
    public CommonDialog setTitleTextSize(int textSize) {
        tvTitle.setTextSize(textSize);
        return this;
    }

    /**
     * Takes a color resource id, not an ARGB value; it is looked up through the dialog's
     * resources.
     */
    public CommonDialog setTitleTextColor(@ColorRes int color) {
        tvTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    public CommonDialog setContentTextSize(int textSize) {
        tvContent.setTextSize(textSize);
        return this;
    }

    public CommonDialog setContentTextColor(@ColorRes int color) {
        tvContent.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * Empty text hides the left button and rounds the right button's third and fourth pairs so it
     * carries both corners alone; setting text later shows the button again but leaves the radii
     * as they are.
     */
    public CommonDialog setLeftButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(text);
        }
        return this;
    }

    /**
     * Mirror of setLeftButtonText: empty text hides the right button and gives the left one both
     * lower corner pairs.
     */
    public CommonDialog setRightButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
            btnLeft.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, dp_8, dp_8});
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }
        return this;
    }

    public CommonDialog setOnButtonClickListener(OnButtonClickListener listener) {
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

    /**
     * Read only by dispatchKeyEvent; false lets Back behave as usual.
     */
    private boolean forceUpdate = false;

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * 强制更新
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key release is handled: with force update on, Back launches the home screen and is
        // consumed, so the dialog stays open; other keys and presses pass to the default handling.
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

}
