/*
 * Copy and share helpers for styled text; the JvmName lets Java callers reach them as
 * TextActions.copyText and TextActions.shareText. Both refuse empty text and report the outcome
 * through their Boolean, leaving any message to the caller.
 */
@file:JvmName("TextActions")

package com.pelvavex.latestversionapp.ChatStyle.extrass

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

/**
 * Puts text on the clipboard. Returns false, copying nothing, when the text is empty.
 */
fun copyText(text: String, context: Context): Boolean {
    if (text.isEmpty()) {
        return false
    }
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip is labelled "text" and replaces the current primary clip.
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    return true
}

/**
 * Offers text to other apps (ACTION_SEND, text/plain, through a chooser). Returns false, sharing
 * nothing, when the text is empty.
 */
fun shareText(text: String, context: Context): Boolean {
    if (text.isEmpty()) {
        return false
    }
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The chooser, titled "Share via", is shown even when a default app for text is set.
    context.startActivity(Intent.createChooser(intent, "Share via"))
    return true
}
