package com.zaltavik.analysis.utils;

/**
 * Readable text for the SDK's error codes; any other code is taken as an HTTP status.
 */
public class ErrorMessages {
    /**
     * Any code not listed, including HTTP statuses such as 404 or 500, gets the same generic "http
     * error" text.
     */
    public static String getMessage(int code) {
        switch (code) {
            case 30001:
                return "server answered with an error code";
            case 90001:
                return "data is empty";
            case 90002:
                return "data has no af_status";
            case 90004:
                return "answer has no data for the key";
            case 99999:
                return "answer could not be read, or no user id";
            case 10004:
                return "no network";
            case -400:
                return "url is empty";
            default:
                return "http error";
        }
    }
}
