package zhy.com.highlight.interfaces;

/** Plain stand-in for HighLight's HighLightInterface (not served as a jar). */
public interface HighLightInterface {
    interface OnClickCallback {
        void onClick();
    }
}
