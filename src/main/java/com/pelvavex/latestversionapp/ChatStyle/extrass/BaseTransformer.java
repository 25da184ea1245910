/*
 * Passes ViewPager's transformPage call unchanged to onTransform, so a subclass gets each page
 * view with its position relative to the current page.
 */
package com.pelvavex.latestversionapp.ChatStyle.extrass;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer whose subclasses only implement onTransform.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }

    public abstract void onTransform(View page, float position);
}
