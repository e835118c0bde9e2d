/*
 * Builds one row per effect set, using one of three layouts: a four-slot brush grid, a purchase
 * card, or a blank card for NONE_BRUSH. The brush grid is shown when at least one brush of the set
 * is stopped; a set with none stopped becomes a purchase card. The card shows a price from
 * BillingManager and, depending on Meta.buildType, wires pay and social buttons to listeners that
 * are given this adapter. openSocialLogin and startPurchase start the login and billing activities
 * for a result on the host activity.
 */
package com.dalbefen.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirio.billing.BillingActivity;
import com.telvirio.billing.SamsungBilling;
import com.telvirio.fb_vk_like_checker.FbActivity;
import com.telvirio.fb_vk_like_checker.VkActivity;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.brushes.Brush;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.misc.Meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * Positions index effectSets, so getItem, getItemId and getView all refer to the order fixed in
 * the constructor.
 */
class BrushSetAdapter extends BaseAdapter {

    ArrayList<EffectSet> effectSets = new ArrayList<>();
    Context context;
    EffectManipulator effectManipulator;
    Activity activity;

    /**
     * Copies the TreeSet into a list so rows follow the set's sorted order and can be fetched by
     * index; the set itself is not kept.
     */
    BrushSetAdapter(TreeSet<EffectSet> availableEffectSets, Context context1,
                    final Activity activity, EffectManipulator effectManipulator) {
        this.context = context1;
        this.activity = activity;
        this.effectManipulator = effectManipulator;
        for (final EffectSet set : availableEffectSets) {
            effectSets.add(set);
        }
    }

    @Override
    public int getCount() {
        return effectSets.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1, as
     * ArrayList.get does.
     */
    public EffectSet getEffectSet(int position) {
        return effectSets.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getEffectSet(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a row only while the list is unchanged.
        return i;
    }

    private static final int AVAILABLE_LAYOUT = Layouts.open_track_brushes_available;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflating with a null parent drops the root's layout params from the XML, which is why
        // they are set explicitly each time a layout is inflated below.
        View view1 = LayoutInflater.from(context).inflate(AVAILABLE_LAYOUT, null);


        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        // Index k of fons, brushes and imageVisibilityOnLoaded is slot k + 1 of the available
        // layout, so the three lists must keep the same length and order.
        ArrayList<ImageView> fons = new ArrayList<ImageView>(Arrays.asList(
                (ImageView) view1.findViewById(Ids.fon_one),
                (ImageView) view1.findViewById(Ids.fon_two),
                (ImageView) view1.findViewById(Ids.fon_three),
                (ImageView) view1.findViewById(Ids.fon_four)));


        ArrayList<ImageView> brushes = new ArrayList<ImageView>(Arrays.asList(
                (ImageView) view1.findViewById(Ids.brush_one),
                (ImageView) view1.findViewById(Ids.brush_two),
                (ImageView) view1.findViewById(Ids.brush_three),
                (ImageView) view1.findViewById(Ids.brush_four)));


        ArrayList<ImageView> imageVisibilityOnLoaded = new ArrayList<ImageView>(Arrays.asList(
                (ImageView) view1.findViewById(Ids.not_used_brush_1),
                (ImageView) view1.findViewById(Ids.not_used_brush_2),
                (ImageView) view1.findViewById(Ids.not_used_brush_3),
                (ImageView) view1.findViewById(Ids.not_used_brush_4)));

        // NONE_BRUSH keeps only its icon and title: the description is blanked and the pay area
        // and button are hidden, so no purchase can start from this row.
        if (getEffectSet(i) == EffectSet.NONE_BRUSH) {
            view1 = LayoutInflater.from(context).inflate(Layouts.open_track_brushes_not_available, null);
            view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView imageView = (ImageView) view1.findViewById(Ids.brush_no_pay);
            imageView.setImageResource(getEffectSet(i).getIconResId());
            ((TextView) view1.findViewById(Ids.text_for_set_not_pay)).setText("");

            view1.findViewById(Ids.fon_pay).setVisibility(View.GONE);
            view1.findViewById(Ids.button_pay_set).setVisibility(View.GONE);
        } else {
            // Counts the stopped brushes; zero decides below that the row becomes a purchase card.
            int count = 0;
            // each set has four slots, chosen by the brush priority
            for (Brush brush : effectManipulator.brushesBySet.get(getEffectSet(i))) {

                // The slot is (priority - 1) % 4: priorities 1 to 4 map to slots 0 to 3, and 5
                // would wrap to slot 0, so priorities must be at least 1. The map needs an entry
                // for every set other than NONE_BRUSH, or iterating a null collection throws.
                // Stopped brushes get the choose background with the not-used marker hidden; the
                // rest get the menu background with it shown.
                if (brush.isStopped()) {
                    count++;
                    fons.get((brush.getPriority() - 1) % 4).setImageResource(DrawableResources.choose_effect_set);
                    imageVisibilityOnLoaded.get((brush.getPriority() - 1) % 4).setVisibility(View.GONE);
                } else {
                    fons.get((brush.getPriority() - 1) % 4).setImageResource(DrawableResources.menu_effect_set);
                    imageVisibilityOnLoaded.get((brush.getPriority() - 1) % 4).setVisibility(View.VISIBLE);
                }

                // The slot image comes from getSetId whatever the stopped state.
                brushes.get((brush.getPriority() - 1) % 4).setImageResource(brush.getSetId());
            }

            // No stopped brush, including a set with no brushes, replaces the grid with a purchase
            // card; the slot images set above stay on the discarded view.
            if (count == 0) {

                // The set titled sd_base gets its own layout; on builds other than the four listed
                // it shows the social buttons instead of a description.
                if (getEffectSet(i).getTitleResId() == StringResources.sd_base) {
                    view1 = LayoutInflater.from(context).inflate(Layouts.open_track_not_available_base_set, null);
                    view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    if (Meta.buildType == Meta.BuildType.NOKIA
                            || Meta.buildType == Meta.BuildType.SAMSUNG
                            || Meta.buildType == Meta.BuildType.GOOGLE_SPEN
                            || Meta.buildType == Meta.BuildType.SAMSUNG_SPEN) {
                        view1.findViewById(Ids.fon_pay).setVisibility(View.GONE);
                    } else {
                        bindPromoButtons(view1);
                    }
                } else {
                    view1 = LayoutInflater.from(context).inflate(Layouts.open_track_brushes_not_available, null);
                    view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    // Other sets show their description only on builds that keep the pay
                    // background.
                    if (Meta.buildType == Meta.BuildType.NOKIA
                            || Meta.buildType == Meta.BuildType.SAMSUNG
                            || Meta.buildType == Meta.BuildType.GOOGLE_SPEN
                            || Meta.buildType == Meta.BuildType.SAMSUNG_SPEN) {
                        view1.findViewById(Ids.fon_pay).setVisibility(View.GONE);
                    } else {
                        ((TextView) view1.findViewById(Ids.text_for_set_not_pay)).setText(getEffectSet(i).getDescription());
                    }

                }

                // Both card layouts must contain price_set, brush_no_pay and button_pay_set, since
                // they are looked up on whichever one was inflated.
                BillingManager manager = BillingManager.getInstance();
                ((TextView) view1.findViewById(Ids.price_set)).setText(manager.getEffectPrice(getEffectSet(i)));

                final ImageView imageView = (ImageView) view1.findViewById(Ids.brush_no_pay);
                imageView.setImageResource(getEffectSet(i).getIconResId());
                // Nokia builds hide the pay button; every other build gets a BrushClickListener
                // holding this adapter and the row position.
                if (Meta.buildType == Meta.BuildType.NOKIA) {
                    view1.findViewById(Ids.button_pay_set).setVisibility(View.GONE);
                } else {
                    view1.findViewById(Ids.button_pay_set).setOnClickListener(new BrushClickListener(this, i));
                }
            }
        }


        ((TextView) view1.findViewById(Ids.title_pack)).setText(getEffectSet(i).getTitleResId());

        // The title set just above goes on whichever layout was inflated last, so all four layouts
        // need a title_pack view.
        return view1;
    }

    /**
     * The VK button shows only for a Russian locale; INVISIBLE rather than GONE keeps its space,
     * and it still gets a listener either way.
     */
    private void bindPromoButtons(View view1) {
        if (Meta.isRussianLocale) {
            view1.findViewById(Ids.vk_not_pay).setVisibility(View.VISIBLE);
        } else {
            view1.findViewById(Ids.vk_not_pay).setVisibility(View.INVISIBLE);
        }

        View.OnClickListener listener = new ShareClickListener2(this);
        view1.findViewById(Ids.vk_not_pay).setOnClickListener(listener);

        View.OnClickListener listener2 = new FacebookClickListener(this);
        view1.findViewById(Ids.fb_not_pay).setOnClickListener(listener2);
    }

    /**
     * Any option containing "vk" opens VkActivity with request code 1004; every other value opens
     * FbActivity with 1002. A null option throws on contains.
     */
    protected void openSocialLogin(String option) {
        if (option.contains("vk")) {
            Intent intent = new Intent(context, VkActivity.class);
            activity.startActivityForResult(intent, 1004);
        } else {
            Intent intent = new Intent(context, FbActivity.class);
            activity.startActivityForResult(intent, 1002);
        }
    }

    /**
     * Samsung and SAMSUNG_SPEN builds use SamsungBilling with the Samsung item name; all others,
     * Nokia included, use BillingActivity with the Google one. Either way the placement is stored
     * in a static field on MainSilkFragment and the start is logged before the activity launches
     * with request code 1003.
     */
    protected void startPurchase(EffectSet itemName) {
        if (Meta.buildType == Meta.BuildType.SAMSUNG || Meta.buildType == Meta.BuildType.SAMSUNG_SPEN) {
            MainSilkFragment.billingPlacement = MainSilkFragment.PlaceBillingInApp.USED_BRUSHES_SAMSUNG;

            Analytics.getInstance()
                    .trackAction(context.getString(StringResources.ga_action_purchase_in_samsung_through_used_brushes_is_started));

            Intent intent = new Intent(context, SamsungBilling.class);
            intent.putExtra("item_name", itemName.getSamsungItemName());
            activity.startActivityForResult(intent, 1003);
        } else {
            MainSilkFragment.billingPlacement = MainSilkFragment.PlaceBillingInApp.USED_BRUSHES_GOOGLE;

            Analytics.getInstance()
                    .trackAction(context.getString(StringResources.ga_action_purchase_in_google_through_used_brushes_is_started));

            Intent intent = new Intent(context, BillingActivity.class);
            intent.putExtra("item_name", itemName.getGoogleItemName());
            activity.startActivityForResult(intent, 1003);
        }
    }

}
