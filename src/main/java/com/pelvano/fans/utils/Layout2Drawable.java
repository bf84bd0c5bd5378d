/*
 * Renders a short text into the layout_seekbar_thumb layout and returns it as a bitmap Drawable,
 * caching only the most recent text and its drawable in static fields; the method is synchronized
 * because all callers share that cache.
 */
package com.pelvano.fans.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelvano.fans.R;

public class Layout2Drawable {

    private static String temp = "";
    private static Drawable drawable_temp = null;

    public static synchronized Drawable LayoutToDrawable(Activity ctx, String text) {
        if (ctx != null && text != null) {
            // Same text as last time returns the same Drawable instance rather than a new one.
            if (temp != null && temp.equals(text) && drawable_temp != null) {
                return drawable_temp;
            } else {
                temp = text;

                View viewHelp = ctx.getLayoutInflater().inflate(R.layout.layout_seekbar_thumb, null);

                TextView textView = (TextView) viewHelp.findViewById(R.id.tv_kedu);
                textView.setText(text);

                // Empty text gives size 0 and so a zero-width layout.
                int size = textView.getText().length();
                Bitmap bitmap = convertViewToBitmap(viewHelp, size);
                Drawable d = new BitmapDrawable(bitmap);
                drawable_temp = d;
                return d;
            }


        } else {
            return null;
        }
    }

    private static Bitmap convertViewToBitmap(View viewHelp, int size) {

        viewHelp.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // 宽度按每个字符63px计算
        int ww =  ( 63* size);
        // Height comes from the UNSPECIFIED measure above, width from the char count, e.g. "100"
        // gives 189px.
        viewHelp.layout(0, 0, ww, viewHelp.getMeasuredHeight());
        viewHelp.buildDrawingCache();
        Bitmap bitmap = viewHelp.getDrawingCache();
        return bitmap;
    }
}
