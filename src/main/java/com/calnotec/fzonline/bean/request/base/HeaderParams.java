/*
 * Request header fields. service is filled from getService when an instance is built, so a
 * subclass override decides it. clone copies only method and service into a plain HeaderParams and
 * leaves sessionId and sign unset.
 */
package com.calnotec.fzonline.bean.request.base;

import java.io.Serializable;

public class HeaderParams implements Serializable, Cloneable {

    private String sessionId;

    private String service = getService();

    private String method;

    private String sign;

    private void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return null;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    protected HeaderParams clone() {
        HeaderParams headerParams = new HeaderParams();
        headerParams.setMethod(method);
        headerParams.setService(service);
        return headerParams;
    }

}
