/*
 * Callback whose parse type is always CallBack, whatever T is given.
 */
package com.calnotec.fzonline.callback;

import com.google.gson.reflect.TypeToken;
import com.belnorex.base.BaseModelCallback;

import java.lang.reflect.Type;

public class ModelCallback<T> extends BaseModelCallback<T> {
    @Override
    public Type getType() {
        return new TypeToken<CallBack>() {
        }.getType();
    }
}
