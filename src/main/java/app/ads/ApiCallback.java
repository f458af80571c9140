/*
 * Result callback for requests: a failure code and message, or a success payload.
 */
package app.ads;

public interface ApiCallback {

    void onFailure(int code, String msg);

    void onSuccess(Object obj);
}
