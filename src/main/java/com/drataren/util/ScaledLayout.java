/*
 * Maps positions and sizes given in a fixed design resolution onto the screen with one uniform
 * scale, centring the scaled design on the axis that has spare room. The add methods load assets
 * sampled to the scaled size, place them in a RelativeLayout through margins, and record the
 * drawables in a caller-owned list; the place methods only position drawables already loaded.
 */
package com.drataren.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class ScaledLayout {

    // Escala coordenadas de diseño a la pantalla manteniendo la proporción y centrando el resultado.

    private float sourceWidth;
    private float sourceHeight;
    private float targetWidth;
    private float targetHeight;

    private float sourceRatio;
    private float targetRatio;

    private float scaledWidth;
    private float scaledHeight;
    private float scale;

    private float offsetX = 0;
    private float offsetY = 0;

    public ScaledLayout(float designWidth,float designHeight,float screenWidth,float screenHeight){
        this.sourceWidth = designWidth;
        this.sourceHeight = designHeight;
        this.targetWidth = screenWidth;
        this.targetHeight = screenHeight;

        sourceRatio = sourceWidth / sourceHeight;
        targetRatio = targetWidth / targetHeight;

        // A screen wider than the design fits the height: design 800x480 on 1280x720 gives scale
        // 1.5, scaled width 1200 and offsetX (1280-1200)/2 = 40.
        if(targetRatio > sourceRatio){
            // ancho disponible mayor al de diseño -> escalar segun altura
            scale = targetHeight / sourceHeight;
            offsetX = (screenWidth - (scale * designWidth)) / 2;
        }else if(targetRatio < sourceRatio){
            scale = targetWidth / sourceWidth;
            offsetY = (screenHeight - (scale * designHeight)) / 2;
        }else{
            scale = targetWidth / sourceWidth;
        }


        scaledWidth = scale * sourceWidth;
        scaledHeight = scale * sourceHeight;
    }

    /**
     * Uses this layout's scale and offsets, truncating the offsets to whole pixels; the addScaled
     * forms take these as arguments so other values can be passed.
     */
    public ImageView addImage(Activity activity,int x,int y,int originalWidth,int originalHeight,String imageAsset,RelativeLayout parent,ArrayList<BitmapDrawable> bitmaps){
        return addScaledImage(activity, x, y, originalWidth, originalHeight, imageAsset, parent, bitmaps,(int) offsetX,(int) offsetY,scale);
    }

    public ImageView addImagePair(Activity activity,int x,int y,int originalWidth,int originalHeight,String imageUpAsset,String imageDownAsset,RelativeLayout parent,ArrayList<BitmapDrawable> bitmaps){
        return addScaledImagePair(activity, x, y, originalWidth, originalHeight, imageUpAsset, imageDownAsset, parent, bitmaps,(int) offsetX,(int) offsetY,scale);
    }

    public ImageView addScaledImage(Activity activity,int x,int y,int originalWidth,int originalHeight,String imageAsset,RelativeLayout parent,ArrayList<BitmapDrawable> bitmaps,int offsetX,int offsetY,float scale){
        // The asset is decoded with a power-of-two sample aimed at the scaled size, and FIT_XY in
        // placeImage stretches it to the exact box.
        BitmapDrawable image = new BitmapDrawable(activity.getResources(), ImageUtil.loadAssetBitmap(activity.getResources(), imageAsset, (int) (originalWidth * scale), (int) (originalHeight * scale)));
        if(bitmaps != null){
            bitmaps.add(image);
        }

        return placeImage(activity,x,y,originalWidth,originalHeight,image,parent,offsetX,offsetY,scale);
    }

    public ImageView addScaledImagePair(Activity activity,int x,int y,int originalWidth,int originalHeight,String imageUpAsset,String imageDownAsset,RelativeLayout parent,ArrayList<BitmapDrawable> bitmaps,int offsetX,int offsetY,float scale){
        // Both drawables are always created here, so placePairImage takes its two-state branch
        // when called from this method.
        BitmapDrawable imageUp = new BitmapDrawable(activity.getResources(), ImageUtil.loadAssetBitmap(activity.getResources(), imageUpAsset, (int) (originalWidth * scale), (int) (originalHeight * scale)));
        if(bitmaps != null){
            bitmaps.add(imageUp);
        }

        BitmapDrawable imageDown = new BitmapDrawable(activity.getResources(), ImageUtil.loadAssetBitmap(activity.getResources(), imageDownAsset, (int) (originalWidth * scale), (int) (originalHeight * scale)));
        if(bitmaps != null){
            bitmaps.add(imageDown);
        }
        return placePairImage(activity,x,y,originalWidth,originalHeight,imageUp,imageDown,parent,offsetX,offsetY,scale);
    }

    /**
     * Box and margins are design values times scale, truncated, plus the offsets: with scale 1.5
     * and offsetX 40, a 100x60 image at (100,50) becomes 150x90 at left 190, top 75.
     */
    public ImageView placeImage(Activity activity,int x,int y,int originalWidth,int originalHeight,BitmapDrawable image,RelativeLayout parent,int offsetX,int offsetY,float scale){
        ImageView imgView = new ImageView(activity);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams((int)(originalWidth*scale), (int)(originalHeight*scale));
        rllp.leftMargin = (int)(x*scale)+offsetX;
        rllp.topMargin = (int)(y*scale)+offsetY;
        if(image != null){
            imgView.setImageDrawable(image);
        }
        // With no parent the view is only built and returned, for the caller to add.
        if(parent != null){
            parent.addView(imgView,rllp);
        }

        return imgView;
    }

    public ImageView placePairImage(Activity activity,int x,int y,int originalWidth,int originalHeight,BitmapDrawable imageUp,BitmapDrawable imageDown,RelativeLayout parent,int offsetX,int offsetY,float scale){
        ImageView imgView = new ImageView(activity);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams((int)(originalWidth*scale), (int)(originalHeight*scale));
        rllp.leftMargin = (int)(x*scale)+offsetX;
        rllp.topMargin = (int)(y*scale)+offsetY;
        // With both images the view gets state drawables through CommonUtil.setStateDrawables,
        // with the up image passed again as its last drawable. With only the up image it is shown
        // plain, and with neither the view stays empty.
        if(imageUp != null && imageDown != null){
            CommonUtil.setStateDrawables(imgView, imageUp, imageDown, imageUp);
        }else if(imageUp != null){
            imgView.setImageDrawable(imageUp);
        }

        if(parent != null){
            parent.addView(imgView,rllp);
        }
        return imgView;
    }
}
