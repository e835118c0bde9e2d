/*
 * Shows the multi-brush settings screen. It inflates the layout, rebuilds the menu, decodes an
 * animated GIF on a background thread and sets up the buy button. attach must come first, since it
 * creates the loader that loadContent starts; both the buy button and the close item reach that
 * loader through loadContent. onResume reports the screen to analytics each time the fragment
 * resumes.
 */
package com.dalbefen.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.misc.Analytics;
import com.dalbefen.fragments.autoflip.ToggleFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.viewelements.GifMovieView;

public class MultiBrushSettingsFragment extends BaseFragment {


    View view;

    @Override
    public void attach(SilkFreeActivity activity, Handler handler) {
        super.attach(activity, handler);

        loader = new ToggleFlipper(activity, handler, this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(Layouts.buy_multi_brush_popup, container, false);
        reloadMenu();
        GifMovieView gif = (GifMovieView) view.findViewById(Ids.gif_image);
        gif.setScaled(true);
        // Scaling is on in both orientations; only landscape also turns on rotation.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gif.setRotate(true);
        }
        // SetGifRunnable later finds the GIF view through the view field, so the field must be
        // assigned before this thread starts.
        new Thread(new LoadGifRunnable(MultiBrushSettingsFragment.this)).start();
        ((Button) view.findViewById(Ids.buy_button)).setText(StringResources.produce);
        // The label and the green background are set in code, overriding what the layout gives the
        // button.
        view.findViewById(Ids.buy_button).setBackgroundResource(DrawableResources.green_button);
        BuyClickListener blistener = new BuyClickListener(MultiBrushSettingsFragment.this);
        view.findViewById(Ids.buy_button).setOnClickListener(blistener);
        return view;
    }

    @Override
    public void loadContent() {

        loader.start();
    }

    @Override
    protected void registerMenuElements() {
        super.registerMenuElements();
        TrackRegistry.tracksByName.put("title_text", new ActionItem(context.getString(StringResources.multibrush_settings_title), DrawableResources.left_arrow, null, true));
        // The close item runs loadContent, like the buy button, and is created with its flag
        // false.
        TrackRegistry.tracksByName.put("menu_element_icon_ok", new ActionItem(null, DrawableResources.close, new BuyBackRunnable(MultiBrushSettingsFragment.this),false));
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().trackScreen(context.getString(StringResources.ga_screen_multi_brush_fragment_screen));
    }



}
