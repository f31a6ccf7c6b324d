/*
 * Builds a one-shot frame animation from 25 PNG assets and attaches it to the given ImageView in
 * the constructor, so startLoad can play it at once. resetClick stops it and shows
 * R.drawable.img_start in its place.
 */
package cn.telvedor.mylove.util.viewutil;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.telvedor.mylove.R;

public class FabAnimationUtil {
    AppCompatActivity appCompatActivity;
    ImageView animBgImage;
    AssetManager assetManager;
    AnimationDrawable animrightDown2Drawable;

    public FabAnimationUtil(Context activity, ImageView animBgImage) {
        // The cast needs the passed Context to be an AppCompatActivity; any other Context throws
        // ClassCastException here.
        this.appCompatActivity = (AppCompatActivity) activity;
        this.animBgImage = animBgImage;
        animrightDown2Drawable = new AnimationDrawable();
        assetManager = activity.getApplicationContext().getAssets();
        setInfo();
    }


    private void setInfo() {
        try {
            // i runs from 0 to 24, giving 25 frames with a four-digit zero-padded index, e.g.
            // fab_1_0007.png for i = 7; at 20 ms each, one run lasts 500 ms.
            for (int i = 0; i <= 24; i++) {
                Drawable drawable = Drawable.createFromStream(assetManager.open(String.format("mainbrush/fab_1_%04d.png", i)),
                        null);
                Log.e("xx", "i " + i);
                animrightDown2Drawable.addFrame(drawable, 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        animBgImage.setImageDrawable(animrightDown2Drawable);
        animrightDown2Drawable.setOneShot(true);
    }

    private void stopAll() {
        animrightDown2Drawable.stop();
        animBgImage.setImageDrawable(animrightDown2Drawable);
        animBgImage.clearAnimation();
    }

    public void resetClick() {
        // stopAll halts and reattaches the drawable, then the start image replaces it as the
        // view's image.
        stopAll();
        animBgImage.clearAnimation();
        animBgImage.setVisibility(View.VISIBLE);
        animBgImage.setImageResource(R.drawable.img_start);
    }

    public void startLoad() {
        Log.e("xx", "startLoad ");
        animrightDown2Drawable.start();
    }

}
