package io.rong.imlib;

/** Plain stand-in for the Rong IM SDK's RongIMClient (not served by any registry): its result callback type. */
public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }
}
