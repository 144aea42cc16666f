package com.belnorex.base;

import com.belnorex.base.proxy.net.ICallBack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the response envelope named by getType; on success the data is converted to the type
 * argument of the (anonymous) subclass and handed to onNext, otherwise onError gets a message.
 */
public abstract class BaseModelCallback<T> implements ICallBack {

    /**
     * One Gson shared by every callback; Gson instances are thread-safe, so concurrent responses
     * may parse with it.
     */
    private static final Gson GSON = new Gson();

    private static final String NET_ERROR = "网络异常";

    /**
     * Shape every envelope type returned by getType must have.
     */
    public interface Envelope {
        boolean isSuccess();

        String getMsg();

        JsonElement getData();
    }

    /**
     * 返回数据外层的类型，必须实现Envelope
     */
    public abstract Type getType();

    /**
     * Receives the converted data; null when the response carried no data.
     */
    protected void onNext(T data) {
    }

    protected void onError(String errMsg) {
    }

    @Override
    public void onFailure(Throwable e) {
        onError(messageOf(e));
    }

    @Override
    public void onSuccess(String s) {
        T data;
        try {
            // Gson returns null for empty input, handled below. A getType that is not an Envelope
            // throws ClassCastException here, which the catch turns into onError.
            Envelope envelope = GSON.fromJson(s, getType());
            if (envelope == null) {
                onError("数据异常");
                return;
            }
            if (!envelope.isSuccess()) {
                onError(envelope.getMsg() == null ? "请求失败" : envelope.getMsg());
                return;
            }
            // A failure converting the data is reported through onError, like a malformed
            // envelope.
            data = convert(envelope.getData());
        } catch (Exception e) {
            onError(messageOf(e));
            return;
        }
        // onNext runs outside the try, so an exception thrown by the subclass's onNext propagates
        // instead of being reported as onError.
        onNext(data);
    }

    /**
     * A String type argument gets the raw text of the data; any other type is parsed by Gson.
     */
    @SuppressWarnings("unchecked")
    private T convert(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        Type dataType = getDataType();
        // Lets a String callback receive an object or array as its JSON text instead of failing to
        // parse it as a string.
        if (dataType == String.class) {
            return (T) (element.isJsonPrimitive() ? element.getAsString() : element.toString());
        }
        return GSON.fromJson(element, dataType);
    }

    /**
     * Walks up from the runtime class to the first superclass declaration that parameterises a
     * BaseModelCallback type, e.g. ModelCallback&lt;List&lt;X&gt;&gt; for new ModelCallback&lt;List&lt;X&gt;&gt;(){}.
     */
    private Type getDataType() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != BaseModelCallback.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                Type raw = parameterized.getRawType();
                // Also matches BaseModelCallback itself, for a direct anonymous subclass.
                if (raw instanceof Class && BaseModelCallback.class.isAssignableFrom((Class<?>) raw)) {
                    return parameterized.getActualTypeArguments()[0];
                }
            }
            clazz = clazz.getSuperclass();
        }
        // With no type argument found, Gson parses into Object, giving maps, lists, strings,
        // doubles or booleans.
        return Object.class;
    }

    private static String messageOf(Throwable e) {
        return e == null || e.getMessage() == null ? NET_ERROR : e.getMessage();
    }
}
