/*
 * Turns failed server responses into text and shows it as a toast through ToastUtil, with many
 * thin aliases that all show a plain message. getErrorMessage chooses among the server's original
 * description, the client description and a default, and appends the code unless that code is
 * registered or means success. The registered codes form one app-wide set guarded by its own lock.
 * report and logResult only write to the log.
 */
package com.selnedor.android.util;

import android.util.Log;

import com.lorvavik.datamodel.response.ResponseData;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows messages and request errors to the user as toasts.
 * Server error codes registered with registerErrorCode carry a message meant for the user: for
 * them the server's own text is shown. Any other failure shows the client's text with its code.
 */
public class ErrorDisplayUtils {
    private static final String TAG = "ErrorDisplayUtils";
    /**
     * Used when there is no response or the description is empty.
     */
    static final String DEFAULT_ERROR = "请求失败，请稍后再试";

    /**
     * Codes can only be added; adding a code twice changes nothing, since this is a set.
     */
    private static final Set<Integer> userErrorCodes = new HashSet<Integer>();

    public static void registerErrorCode(int errorCode) {
        synchronized (userErrorCodes) {
            userErrorCodes.add(errorCode);
        }
    }

    public static boolean isUserErrorCode(int errorCode) {
        synchronized (userErrorCodes) {
            return userErrorCodes.contains(errorCode);
        }
    }

    /**
     * The text to show for a failed response.
     */
    public static String getErrorMessage(ResponseData responseData) {
        if (responseData == null)
            return DEFAULT_ERROR;
        int code = responseData.getErrorCode();
        // For a registered code, a non-empty original description wins as it is, with no code
        // appended.
        if (isUserErrorCode(code) && !isEmpty(responseData.getOriginErrorDesc()))
            return responseData.getOriginErrorDesc();
        String desc = responseData.getErrorDesc();
        if (isEmpty(desc))
            desc = DEFAULT_ERROR;
        // Unregistered code 500 with description "Timeout" gives "Timeout(500)". A registered code
        // with an empty original text falls back to its description without the code, and so does
        // the SUCCESS code.
        if (isUserErrorCode(code) || code == ResponseData.SUCCESS)
            return desc;
        return desc + "(" + code + ")";
    }

    /**
     * Shows the error of a failed response; a successful or missing response shows nothing.
     */
    public static void showError(ResponseData responseData) {
        // Success is judged by isOperationSuccessful here, not by the code that getErrorMessage
        // compares.
        if (responseData == null || responseData.isOperationSuccessful())
            return;
        // ToastUtil posts the toast to the main thread, so this may be called from any thread.
        ToastUtil.show(getErrorMessage(responseData));
    }

    public static void showError(String message) {
        ToastUtil.show(message);
    }

    /**
     * Shows the error of a failed response and returns the text shown (null when nothing was).
     */
    public static String showResponseError(ResponseData responseData) {
        // Null means nothing was shown, either because there was no response or because it
        // succeeded.
        if (responseData == null || responseData.isOperationSuccessful())
            return null;
        String message = getErrorMessage(responseData);
        ToastUtil.show(message);
        return message;
    }

    public static void toastError(ResponseData responseData) {
        showError(responseData);
    }

    public static void show(ResponseData responseData) {
        showError(responseData);
    }

    public static void show(String message) {
        ToastUtil.show(message);
    }

    public static void showMessage(String message) {
        ToastUtil.show(message);
    }

    public static void showToast(String message) {
        ToastUtil.show(message);
    }

    public static void showInfo(String message) {
        // The only method here that uses the long toast duration.
        ToastUtil.showLong(message);
    }

    public static void toast(String message) {
        ToastUtil.show(message);
    }

    public static void speak(String message) {
        // Shows a short toast like the other aliases.
        ToastUtil.show(message);
    }

    /**
     * Records a value for debugging in the log only; nothing is shown.
     */
    public static void report(String message) {
        Log.i(TAG, "report: " + message);
    }

    public static void logResult(String result) {
        Log.i(TAG, "result: " + result);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
