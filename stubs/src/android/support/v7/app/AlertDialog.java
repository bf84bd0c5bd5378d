package android.support.v7.app;

import android.content.Context;

/** Plain stand-in for appcompat's AlertDialog (its AAR needs its own resources): the platform dialog. */
public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
