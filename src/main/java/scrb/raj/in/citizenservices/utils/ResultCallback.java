package scrb.raj.in.citizenservices.utils;

/**
 * Hands back the answer of a dialog or task.
 */
public interface ResultCallback<T> {
    /**
     * Each dialog or task decides what T is.
     */
    void onResult(T result);
}
