// Stand-in for the okhttputils HTTP library (not served): a GET with its params in the query.
package com.lzy.okhttputils.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) throw new IllegalArgumentException("unexpected url: " + url);
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(builder.build()).tag(tag).get().build();
    }
}
