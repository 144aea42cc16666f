package com.calnotec.fzonline.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.retrofit.net.RestCreator;
import com.calnotec.fzonline.bean.WeiXinBean;
import com.calnotec.fzonline.utils.ToastUtils;
import com.calnotec.fzonline.wx.WXConstant;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Called by the WeChat app with the answer to the sign-in request. The auth code is exchanged for
 * an openid, which is posted to LoginActivity as a WeiXinBean.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String LOGIN_FAILED = "登录失败";
    private static final String LOGIN_CANCELED = "登录取消";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXConstant.APP_ID, false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        try {
            api.handleIntent(intent, this);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null) {
            finish();
            return;
        }
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                String code = ((SendAuth.Resp) resp).code;
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(LOGIN_FAILED);
                    finish();
                } else {
                    exchangeCode(code);
                }
                return;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showToast(LOGIN_CANCELED);
            } else {
                ToastUtils.showToast(LOGIN_FAILED);
            }
        }
        finish();
    }

    /**
     * GETs the OAuth2 token url with the code and reads the openid from the answer.
     */
    private void exchangeCode(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", WXConstant.APP_ID);
        params.put("secret", WXConstant.APP_SECRET);
        params.put("code", code);
        params.put("grant_type", WXConstant.GRANT_TYPE);
        try {
            new RestCreator().getRxRestService().get(WXConstant.WX_URL_OAUTH2, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String json) {
                            handleTokenAnswer(json);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(LOGIN_FAILED);
                            finish();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            ToastUtils.showToast(LOGIN_FAILED);
            finish();
        }
    }

    private void handleTokenAnswer(String json) {
        String openId = null;
        String errMsg = null;
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element != null && element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                openId = getString(object, "openid");
                errMsg = getString(object, "errmsg");
            }
        } catch (Exception e) {
            openId = null;
        }
        if (!TextUtils.isEmpty(openId)) {
            WeiXinBean bean = new WeiXinBean();
            bean.setOpenId(openId);
            HolyManager.getDefault().post(bean);
        } else {
            ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? LOGIN_FAILED : errMsg);
        }
        finish();
    }

    private static String getString(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return null;
        }
        return value.getAsString();
    }
}
