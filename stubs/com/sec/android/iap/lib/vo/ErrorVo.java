// Stand-in for Samsung IAP's error record: code 0 means no error, anything else a failed payment.
package com.sec.android.iap.lib.vo;

public class ErrorVo {

    private final int errorCode;
    private final String errorString;

    public ErrorVo(int errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String dump() {
        return "ErrorCode    : " + errorCode + "\nErrorString  : " + errorString;
    }
}
