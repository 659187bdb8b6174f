package callback;

/**
 * The answer to a request: the response body, or what went wrong.
 */
public interface RequestCallback {
    /**
     * The body's type is not fixed here; the receiver must check it.
     */
    void onSuccess(Object response);

    void onError(Exception e);
}
