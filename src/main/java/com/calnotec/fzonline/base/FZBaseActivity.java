/*
 * Base screen for the app's activities. initCreate sets the shared view_base layout and colors the
 * status bar. It then inflates the subclass layout from getContentViewById into the content frame
 * and wires the title bar. The title comes from getTitleStrId unless it returns -1, and the back
 * arrow runs doClickBack, which finishes the activity unless a subclass overrides it. onResume and
 * onPause forward to MobclickAgent after the superclass calls, so analytics sessions follow the
 * activity's lifecycle.
 */
package com.calnotec.fzonline.base;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;
import com.belnorex.base.abstractionism.AbstractActivity;
import com.belnorex.base.utils.StatusBarUtil;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class FZBaseActivity<V extends BaseView, T extends BasePresenter<V>> extends AbstractActivity<V, T> {

    /**
     * 顶部标题
     */
    private TextView tvTitle;

    /**
     * 标题栏上的返回键
     */
    private ImageView ivBack;

    /**
     * Overridable, so a subclass can use another status bar color; it is called right after
     * setContentView.
     */
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_018fd7), 0);
    }

    @Override
    protected void initCreate() {
        // The base layout must be set first, because the title, back and content views below are
        // looked up in it.
        setContentView(R.layout.view_base);
        initStatusBar();
        tvTitle = findViewById(R.id.viewTitle_tv_title);
        ivBack = findViewById(R.id.viewTitle_iv_back);
        FrameLayout flContent = findViewById(R.id.viewBase_fl_content);

        // With a null parent the root's layout_* attributes are dropped, so addView gives the
        // content FrameLayout's default full-size params.
        View view = LayoutInflater.from(this).inflate(getContentViewById(), null);
        flContent.addView(view);

        // -1 means no title, and the text view then keeps whatever the layout gives it.
        if (getTitleStrId() != -1) {
            setTitle(getResources().getString(getTitleStrId()));
        }
        ivBack.setOnClickListener(new ClickListener());
    }

    protected abstract int getContentViewById();

    protected abstract int getTitleStrId();

    public ImageView getIvBack() {
        return ivBack;
    }

    public void setTitleVisibility(int visibility) {

        View viewTitle = findViewById(R.id.viewBase_layout_title);
        if (viewTitle.getVisibility() != visibility) {
            viewTitle.setVisibility(visibility);
        }
    }

    /**
     * 设置顶部标题，为空时显示空字符串
     */
    public void setTitle(String titleStr) {
        // Overloads Activity.setTitle for a String and writes only to the custom title bar, not
        // the window title. tvTitle must already be found, so call it after initCreate.
        tvTitle.setText(TextUtils.isEmpty(titleStr) ? "" : titleStr);
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.viewTitle_iv_back:
                    doClickBack();
                    break;
                default:
                    break;
            }
        }
    }

    protected void doClickBack() {
        finish();
    }

    protected void showToast(String str) {
        ToastUtils.showToast(str);
    }

    /**
     * Shows the same toast as showToast; no separate bar is drawn.
     */
    public void showCookieBar(String message) {
        ToastUtils.showToast(message);
    }

    public void hideBack() {
        ivBack.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
