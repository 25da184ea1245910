/*
 * Shrinks the pages next to the centre to no less than 85% of their size, fades them down to half
 * opacity and shifts them sideways as they slide.
 */
package com.pelvavex.latestversionapp.ChatStyle.extrass;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TransformerOutSlide extends BaseTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void onTransform(View page, float position) {
        // Only pages within one page of the centre are changed; pages further out keep the values
        // they last got.
        if (position >= -1 && position <= 1) {
            float pageHeight = page.getHeight();
            // Example: at position 0.1 the scale is 0.9 and the alpha is 0.5 + (0.05/0.15)·0.5 ≈
            // 0.67. From |position| 0.15 onward, the scale stays at 0.85 and the alpha at 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = page.getWidth() * (1 - scaleFactor) / 2;
            page.setPivotY(0.5f * pageHeight);
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }

}
