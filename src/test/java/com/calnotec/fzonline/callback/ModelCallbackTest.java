/*
 * Feeds raw server envelopes to ModelCallback and collects what reaches onNext or onError. A
 * code-0 envelope's data is parsed into the callback's type argument, whether a list of NewsBean
 * or a String from the JSON value true. A non-zero code passes its msg to onError, and onFailure
 * passes the text 网络异常. The expected list fixes both the delivered values and their order.
 */
package com.calnotec.fzonline.callback;

import com.calnotec.fzonline.bean.NewsBean;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ModelCallbackTest {

    private final List<String> got = new ArrayList<>();

    @Test
    public void envelopesReachOnNextOrOnError() {
        // The type argument List<NewsBean> is what lets the data array parse into beans; the
        // second bean's createTime checks that fields beyond the title are read.
        new ModelCallback<List<NewsBean>>() {
            @Override
            protected void onNext(List<NewsBean> data) {
                got.add(data.size() + " " + data.get(1).getTitle() + " " + data.get(1).getCreateTime());
            }
        }.onSuccess("{\"code\":0,\"msg\":\"成功\",\"data\":[{\"title\":\"a\"},{\"title\":\"b\",\"createTime\":\"2024-03-08\"}]}");

        ModelCallback<String> callback = new ModelCallback<String>() {
            @Override
            protected void onNext(String data) {
                got.add(data);
            }

            @Override
            protected void onError(String errMsg) {
                got.add("error " + errMsg);
            }
        };
        // The JSON boolean true arrives as the String "true" because the type argument is String.
        callback.onSuccess("{\"code\":0,\"msg\":\"成功\",\"data\":true}");
        // An envelope with no data field still reaches onError, because its code is not 0.
        callback.onSuccess("{\"code\":1,\"msg\":\"X\"}");
        callback.onFailure(new IOException());
        assertEquals(Arrays.asList("2 b 2024-03-08", "true", "error X", "error 网络异常"), got);
    }
}
