package com.info.gngpl.commonfunction;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MyFeedImage {
    /**
     * Sizes the view to its current width while keeping the bitmap's aspect ratio. For example, an
     * 800x600 bitmap at width 400 gives height 400*600/800 = 300.
     */
    public MyFeedImage(ImageView imageView,Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
        int currentBitmapWidth = bitmap.getWidth();
        int currentBitmapHeight = bitmap.getHeight();
        int ivWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        int ivHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivWidth, ivHeight);
        int newImageHeight = currentBitmapHeight;
        int newImageWidth = currentBitmapWidth;
        int imageViewWidth = 0;
        // Zero before the view is laid out, which yields a 0x0 size; a bitmap width of 0 throws
        // ArithmeticException.
        imageViewWidth = imageView.getWidth();
        newImageHeight = imageViewWidth * newImageHeight / newImageWidth;
        newImageWidth = imageViewWidth;
        layoutParams.width = newImageWidth;
        layoutParams.height = newImageHeight;
        imageView.setLayoutParams(layoutParams);
    }
}
