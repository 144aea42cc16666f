/*
 * Request whose header and body are JSON strings. The constructor builds the header once from
 * getMethod and getService, and setBody serializes any object into body.
 */
package com.calnotec.fzonline.bean.request.base;

import com.belnorex.base.request.AutoField;
import com.belnorex.base.request.Request;
import com.belnorex.base.utils.JsonUtil;

public abstract class Params extends Request {

    @AutoField("header")
    private String header;

    @AutoField("body")
    private String body;

    public Params() {
        setHeader();
    }

    /**
     * getMethod and getService run here, inside the constructor, before any subclass fields are
     * set. The header is not rebuilt later, so later changes to either value are not sent.
     */
    private void setHeader() {
        HeaderParams headerParams = new HeaderParams() {
            @Override
            public String getService() {
                return Params.this.getService();
            }
        };
        headerParams.setMethod(getMethod());
        header = JsonUtil.toJson(headerParams.clone());
    }

    public void setBody(Object obj) {
        body = JsonUtil.toJson(obj);
    }

    public abstract String getMethod();

    public abstract String getService();
}
