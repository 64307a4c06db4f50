package com.tf.watu.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView

/** A TextView that shows a text with one part of it in the highlight colour. */
class RSpannableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    /** Shows whole, with the first occurrence of highlight coloured. */
    fun setText(highlight: String, whole: String) {
        val text = SpannableString(whole)
        val start = if (highlight.isEmpty()) -1 else whole.indexOf(highlight)
        if (start >= 0) {
            text.setSpan(ForegroundColorSpan(Color.parseColor("#FF3E15")), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
    }
}
