// Stand-in for the okhttputils HTTP library (not served): request parameters, text and file parts.
package com.lzy.okhttputils.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** A null key or value is skipped; a key put again replaces its value. */
    public void put(String key, String value) {
        if (key != null && value != null) urlParamsMap.put(key, value);
    }

    public void put(String key, File file) {
        if (key != null && file != null) fileParamsMap.put(key, file);
    }
}
