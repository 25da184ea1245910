/*
 * Forwards every edit of the input to the activity, which rebuilds the whole output. Only
 * afterTextChanged acts, so each change causes one regeneration.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Mirror

import android.text.Editable
import android.text.TextWatcher

/**
 * Regenerates the Mirror screen's output after every change of its input.
 */
class MirrorTextWatcher(private val activity: MirrorTextActivity_ChatTranslator) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.generateRequiredText()
    }
}
