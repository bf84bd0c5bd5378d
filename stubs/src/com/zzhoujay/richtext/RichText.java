package com.zzhoujay.richtext;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;

/**
 * Plain stand-in for RichText (not served as a jar): into shows the HTML as text (Html.fromHtml);
 * images stay placeholders, and a tap on one reports every image URL and its index.
 */
public class RichText {
    private final String html;
    private boolean clickable;
    private OnImageClickListener imageClickListener;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Nothing loads in the background here, so there is nothing to release. */
    public static void clear(Object tag) {
    }

    /**
     * The tag is ignored, unlike the library, which ties image loading to it.
     */
    public RichText bind(Object tag) {
        return this;
    }

    public RichText clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * Ignored, unlike the library, which resizes images to fit.
     */
    public RichText autoFix(boolean autoFix) {
        return this;
    }

    public RichText imageClick(OnImageClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public void into(TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        final ArrayList<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            urls.add(image.getSource());
        }
        if (imageClickListener != null) {
            for (int i = 0; i < images.length; i++) {
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        imageClickListener.imageClicked(urls, position);
                    }
                }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        if (clickable || imageClickListener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
