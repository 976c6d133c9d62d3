package com.fenbeza.coreapp.auth.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text field of the auth screens; the layouts give it its look.
 */
class ThinEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
