/*
 * Receives the WeChat app's answer to a sign-in request. A successful auth code is exchanged for
 * an openid by a GET to the WeChat OAuth2 token url, and the openid is posted on the HolyManager
 * bus as a WeiXinBean. The activity sets no layout, and every path through onResp ends by closing
 * it: after a cancel or error answer, after the token response, or after a request failure.
 */
package com.calnotec.fzonline.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.retrofit.net.RestCreator;
import com.calnotec.fzonline.bean.WeiXinBean;
import com.calnotec.fzonline.utils.ToastUtils;
import com.calnotec.fzonline.wx.WXConstant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Called by the WeChat app with the answer to the sign-in request. The auth code is exchanged for
 * an openid, which is posted to LoginActivity as a WeiXinBean.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String LOGIN_FAILED = "登录失败";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads what WeChat put in the launch intent and calls onReq or onResp on
        // this handler.
        WXAPIFactory.createWXAPI(this, WXConstant.APP_ID, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an auth response carries a code; any other response type yields null and is treated
        // as a failure.
        String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && code != null && !code.isEmpty()) {
            getOpenId(code);
        } else {
            // A user cancel gets its own message. Any other error code, or an empty or missing
            // code, shows the generic failure.
            ToastUtils.showToast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "登录取消" : LOGIN_FAILED);
            finish();
        }
    }

    /**
     * GETs the OAuth2 token url with the code and posts the openid of the answer.
     */
    private void getOpenId(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", WXConstant.APP_ID);
        params.put("secret", WXConstant.APP_SECRET);
        params.put("code", code);
        params.put("grant_type", WXConstant.GRANT_TYPE);
        // The request runs on the io scheduler, and the result is handled on the main thread,
        // where the toasts and finish run.
        new RestCreator().getRxRestService().get(WXConstant.WX_URL_OAUTH2, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
                    // An error from the token endpoint comes back as a JSON body with errmsg
                    // instead of openid, so the body is checked for the key.
                    if (answer.has("openid")) {
                        WeiXinBean bean = new WeiXinBean();
                        bean.setOpenId(answer.get("openid").getAsString());
                        // The openid travels in a new WeiXinBean to bus subscribers such as
                        // LoginActivity.doWeiXinLogin.
                        HolyManager.getDefault().post(bean);
                    } else {
                        ToastUtils.showToast(answer.has("errmsg") ? answer.get("errmsg").getAsString() : LOGIN_FAILED);
                    }
                    finish();
                }, e -> {
                    // Request failures end here with the generic message. So does a body that does
                    // not parse as a JSON object, because RxJava routes an exception thrown in the
                    // success lambda to this error callback.
                    ToastUtils.showToast(LOGIN_FAILED);
                    finish();
                });
    }
}
