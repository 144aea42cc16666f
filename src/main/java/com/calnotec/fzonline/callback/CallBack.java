package com.calnotec.fzonline.callback;

import com.belnorex.base.BaseModelCallback;
import com.google.gson.JsonElement;

/**
 * 接口统一返回层: code 0 is success, any other code an error described by msg.
 */
public class CallBack implements BaseModelCallback.Envelope {

    private int code;

    private String msg;

    private JsonElement data;

    @Override
    public boolean isSuccess() {
        // Only code 0 is success. A missing code deserializes as 0, so an envelope without a code
        // also counts as success.
        return code == 0;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public JsonElement getData() {
        return data;
    }
}
