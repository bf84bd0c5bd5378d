package org.kymjs.kjframe;

/** Plain stand-in for KJFrame's KJBitmap (not served as a jar); the app only creates it. */
public class KJBitmap {
}
