/*
 * Callbacks through which requests report a response body and code, or an error.
 */
package app.http;

public interface ResponseCallback {

    /**
     * 请求成功,result为响应内容,code为响应码
     */
    public void onSuccess(String result, int code);

    /**
     * 发送数据失败,msg为错误信息,code为错误码
     */
    public void onError(String msg, int code);
}
