package com.privibex.app.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The raw answer of an Alipay payment, "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResult {

    private static final Pattern RESULT_STATUS = Pattern.compile("resultStatus=\\{(.*?)\\}(;|$)");

    private String resultStatus;

    public AlipayResult(String rawResult) {
        if (rawResult != null) {
            Matcher matcher = RESULT_STATUS.matcher(rawResult);
            if (matcher.find()) {
                resultStatus = matcher.group(1);
            }
        }
    }

    /** "9000" paid, "8000" being confirmed, any other value not paid; null when absent. */
    public String getResultStatus() {
        return resultStatus;
    }
}
