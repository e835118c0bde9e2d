/*
 * Previews one built-in background texture full screen and lets the user set it, buying it first
 * if it is not owned. setWallpaperInfo must run before the view is created, because createView
 * looks up the drawable and the price by wallpaperKey. The set button applies an owned texture at
 * once, or starts a purchase whose PurchaseCallback applies it on success; both paths end in
 * applyWallpaper. disableLoadAnimation stores a TouchStartListener that calls loadContent on a
 * touch down.
 */
package com.dalbefen.background;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.autoflip.PeriodicFlipper;
import com.dalbefen.fragments.autoflip.ToggleFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.network.NetworkManipulator;

public class PreviewBackgroundFragment extends BaseFragment {

    public NetworkManipulator networkManager;
    /**
     * Decides both the labels createView shows and whether the set button applies the texture
     * directly or buys it first.
     */
    public boolean owned = false;
    protected View rootView;
    protected TextView priceLabel;
    /**
     * Key into the background manager's resourceIds and prices maps; the purchase request sends it
     * without its first two characters.
     */
    public String wallpaperKey;
    public String title;

    @Override
    public void attach(SilkFreeActivity silkActivity, Handler handler) {
        super.attach(silkActivity, handler);

        networkManager = NetworkManipulator.getInstance();
        loader = new ToggleFlipper(silkActivity, handler, this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(Layouts.preview_background, container, false);

        ImageView backgroundImageView = (ImageView)rootView.findViewById(Ids.preview_background_image);
        DisplayMetrics metrics = new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;
        Matrix rotateMatrix = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), silkActivity.getBackgroundManager().resourceIds.get(wallpaperKey));
        // In landscape the texture is turned 270 degrees; otherwise the identity matrix leaves it
        // as decoded.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            rotateMatrix.setRotate(270);
        BitmapDrawable backgroundDrawable = new BitmapDrawable(getActivity().getResources(), Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, false));

        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // bitmap is the unrotated texture: screenHeight 1080 and a texture height of 512 give a
        // top of -568, so the drawable spans from -568 to 1080.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            backgroundDrawable.setBounds(0, -(screenHeight - bitmap.getHeight()), screenWidth, screenHeight);
        else
            backgroundDrawable.setBounds(0, 0, screenWidth, screenHeight);

        backgroundImageView.setBackgroundDrawable(backgroundDrawable);
        priceLabel = (TextView)rootView.findViewById(Ids.cost_label_diamond);

        Button setButton = (Button)rootView.findViewById(Ids.preview_background_button_set);
        setButton.setOnClickListener(new SetButtonClickListener(this));

        // Owned textures get a blank price, the background_set label and a glass button. Unowned
        // ones show the price with a leading space, a diamond icon and a red button.
        if (owned) {
            priceLabel.setText("");
            TextView textView = (TextView)rootView.findViewById(Ids.cost_label_diamond_bottom);
            textView.setText(getActivity().getString(StringResources.background_set));
            ImageView diamondBottomImage = (ImageView)rootView.findViewById(Ids.compound_image_bottom);
            diamondBottomImage.setImageResource(DrawableResources.default_scale);
            setButton.setBackgroundResource(DrawableResources.glass_button);
        } else {
            priceLabel.setText(" " + String.valueOf(silkActivity.getBackgroundManager().prices.get(wallpaperKey)));
            ((TextView)rootView.findViewById(Ids.cost_label_diamond_bottom)).setText(silkActivity.getString(StringResources.textures_one_item_open));
            ((ImageView)rootView.findViewById(Ids.compound_image)).setImageResource(DrawableResources.diamond);
            setButton.setBackgroundResource(DrawableResources.red_button);
        }

        return rootView;
    }

    /**
     * Passes the current back-stack depth to a new PeriodicFlipper, as ApplyImageRunnable does.
     */
    public void applyWallpaper() {
        new PeriodicFlipper(silkActivity, handler, this).startWithSteps(silkActivity.fragmentManager.getBackStackEntryCount());
    }

    public void setWallpaperInfo(String wallpaperKey, String title, boolean owned) {
        this.wallpaperKey = wallpaperKey;
        this.title = title;
        this.owned = owned;
    }

    @Override
    public void loadContent() {
        loader.start();
    }

    @Override
    public void disableLoadAnimation() {
        // Marks the menu as showing and stores a TouchStartListener, so loading starts on the next
        // touch down.
        showingMenu = true;
        touchListener = new TouchStartListener(this);
    }

    @Override
    protected void registerMenuElements() {
        // Adds the title item with a left-arrow icon and no runnable, after the base class has
        // registered its own items.
        super.registerMenuElements();

        TrackRegistry.tracksByName.put("title_text", new ActionItem(title, DrawableResources.left_arrow, null, true));
    }
}
