package io.rong.imkit.manager;

/** Plain stand-in for the Rong IM SDK's IUnReadMessageObserver (not served by any registry). */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
