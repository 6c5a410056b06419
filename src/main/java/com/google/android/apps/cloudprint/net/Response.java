package com.google.android.apps.cloudprint.net;

import com.google.common.base.Strings;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;

import java.util.Date;

/**
 * Results for the request either success or an error.
 *
 * The response will have varying result codes with a varying result and date of response.
 */
public class Response<Result> {

    private final Date date;
    private final String message;
    private final ResponseResultCode responseResultCode;
    private final Result responseResult;

    public Response(ResponseResultCode responseResultCode, String message, Date date,
            Result responseResult) {
        this.responseResultCode = responseResultCode;
        // A null message becomes empty, so callers can use it without a null check.
        this.message = Strings.nullToEmpty(message);
        // The Date is mutable and is stored without copying, so later changes by the caller or by
        // readers of getDate show through.
        this.date = date;
        this.responseResult = responseResult;
    }

    /**
     * The date of the request.
     */
    public Date getDate() {
        return date;
    }

    /**
     * The message of the response, never null.
     */
    public String getMessage() {
        return message;
    }

    /**
     * The result of the response.
     */
    public Result getResponseResult() {
        return responseResult;
    }

    /**
     * The summary of the response.
     */
    public ResponseResultCode getResponseResultCode() {
        return responseResultCode;
    }

    /**
     * @return True if the result code is {@link ResponseResultCode#SUCCESS}
     */
    public boolean isSuccess() {
        // Putting the constant first tolerates a null result code, which counts as not successful.
        return ResponseResultCode.SUCCESS.equals(responseResultCode);
    }
}
