/*
 * Base for requests; makeMapRequest maps the runtime subclass's AutoField fields into parameters.
 */
package com.belnorex.base.request;

import java.util.HashMap;

public class Request {

    public final HashMap<String, Object> makeMapRequest() {
        return AutoFieldAnnotation.autoMapPart(this, this.getClass());
    }
}
