package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** Plain stand-in for appcompat's AppCompatSpinner (its AAR needs its own resources): the platform Spinner. */
public class AppCompatSpinner extends Spinner {
    public AppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
