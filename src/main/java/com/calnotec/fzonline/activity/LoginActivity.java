package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.widget.StateButton;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.app.Key;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.bean.WeiXinBean;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.manager.StudentManager;
import com.calnotec.fzonline.presenter.LoginPresenter;
import com.calnotec.fzonline.view.ILoginView;
import com.calnotec.fzonline.wx.WXConstant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Launcher screen. A cached student goes straight to the main screen; otherwise the WeChat button
 * asks the WeChat app for an auth code, and the openid that WXEntryActivity obtains for it comes
 * back here as a WeiXinBean event.
 */
public class LoginActivity extends FZBaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    private StateButton btnWx;
    private IWXAPI wxApi;
    /**
     * The WeChat identity of the current sign-in, handed to registration when the student is
     * unknown.
     */
    private WeiXinBean weiXinBean;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.act_login;
    }

    @Override
    protected int getTitleStrId() {
        return R.string.empty;
    }

    @Override
    protected void initView() {
        setTitle("登录");
        hideBack();
        btnWx = findViewById(R.id.login_btn_wx);
    }

    @Override
    protected void initEvent() {
        // Registered before any sign-in can start, so the WeiXinBean posted by WXEntryActivity
        // reaches doWeiXinLogin. It is unregistered in onDestroy.
        HolyManager.getDefault().register(this);
        btnWx.setOnClickListener(v -> sendWeiXinAuth());
    }

    @Override
    protected void initData() {
        // A cached student skips sign-in entirely, and this screen finishes before the button can
        // be used.
        StudentInfoEntity cached = Stash.getObject(Key.STUDENT_INFO, StudentInfoEntity.class);
        if (cached != null) {
            StudentManager.getInstance().setStudentInfoEntity(cached);
            MainActivity.startActivity(this);
            finish();
        }
    }

    private void sendWeiXinAuth() {
        // The WeChat API is created and registered only once, on the first tap.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WXConstant.APP_ID, true);
            wxApi.registerApp(WXConstant.APP_ID);
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The timestamp gives each auth request a distinct state value.
        req.state = "fzonline_login_" + System.currentTimeMillis();
        wxApi.sendReq(req);
    }

    /**
     * Posted by WXEntryActivity once the WeChat code has been exchanged for an openid.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWeiXinLogin(WeiXinBean bean) {
        // The event is ignored if it arrives while this screen is already finishing.
        if (isFinishing()) {
            return;
        }
        // Kept so registration can use it if no student exists for this openid.
        weiXinBean = bean;
        getPresenter().getRequest().setOpenId(bean.getOpenId());
        getPresenter().getStudentInfo();
    }

    @Override
    public void getStudentInfoSuccess(StudentInfoEntity infoEntity) {
        // A null student means the openid is not known yet.
        if (infoEntity != null) {
            StudentManager.getInstance().setStudentInfoEntity(infoEntity);
            Stash.put(Key.STUDENT_INFO, infoEntity);
            MainActivity.startActivity(this);
        } else {
            // No student for this openid yet: register first.
            EditInfoActivity.startActivity(this, weiXinBean);
        }
        // Finishes on both paths, so back never returns to the sign-in screen.
        finish();
    }

    @Override
    public void getStudentInfoFail(String msg) {
        showCookieBar(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }
}
