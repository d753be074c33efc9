/*
 * Callback with a single method that receives a successful result of type ResultT.
 */
package app.sdk;

public interface OnSuccessListener2<ResultT> {
    void onSuccess(ResultT resultt);
}
