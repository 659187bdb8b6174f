/*
 * Reports one request's outcome as either a data string or a failure description.
 */
package app.http;

public interface ResultCallback{

    void onSuccess(String data);

    void onFail(String failDescription);
}
