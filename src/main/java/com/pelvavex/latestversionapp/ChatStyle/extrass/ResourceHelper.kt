/*
 * Wraps a Context so callers can read a string resource or show a short toast by passing only the
 * resource id.
 */
package com.pelvavex.latestversionapp.ChatStyle.extrass

import android.content.Context
import android.widget.Toast

class ResourceHelper(private val context: Context) {

    fun getStringFromResource(id: Int): String {
        return context.getString(id)
    }

    fun showToastFromResource(id: Int) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show()
    }
}
