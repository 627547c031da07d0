package wendu.dsbridge;

/** Stand-in for DSBridge's completion handler: it hands a native method's result to the web page's JS callback. */
public interface CompletionHandler<T> {

    /**
     * Only complete(T) is here, while DSBridge's handler also has complete() and setProgressData.
     */
    void complete(T retValue);
}
