/*
 * Sets a bitmap on an image view and resizes the view so its height keeps the bitmap's aspect
 * ratio at the view's current width.
 */
package com.info.gngpl.commonfunction;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MyFeedImage {
    public MyFeedImage(ImageView imageView,Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int imageViewWidth = imageView.getWidth();
        layoutParams.width = imageViewWidth;
        // For example, width 1080 and an 800x600 bitmap give 1080*600/800 = 810; a view not yet
        // laid out has width 0, which gives height 0.
        layoutParams.height = imageViewWidth * bitmap.getHeight() / bitmap.getWidth();
        imageView.setLayoutParams(layoutParams);
    }
}
