/*
 * Builds the rows of the gallery category list: the fragment's categories, then possibly one
 * advertisement row that offers an effect set, and a row shown when online categories are not
 * available. The constructor decides which extra rows exist by editing the list it is given.
 * getView inflates a different layout for each row type. The buy buttons on advertisement rows
 * call back into startPurchase, which opens the Samsung or the Google billing activity depending
 * on the build type.
 */
package com.dalbefen.network;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirio.billing.BillingActivity;
import com.telvirio.billing.SamsungBilling;
import com.dalbefen.DrawableResources;
import com.dalbefen.Ids;
import com.dalbefen.Layouts;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.MiscUtils;

import java.util.ArrayList;

class CategoryAdapter extends BaseAdapter {
  final CategoryListFragment fragment;
  protected final int layoutResId = Layouts.category_list;
  private ArrayList<CategoryItem> items;
  /**
   * This is a copy of the fragment's available effect sets, narrowed in the constructor, and an
   * advertisement row exists only when it is non-empty.
   */
  private ArrayList<EffectManipulator.EffectSet> effectSets;
  private boolean showAdvertising = true;

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  public CategoryAdapter(CategoryListFragment fragment, ArrayList<CategoryItem> items) {
    super();
    this.effectSets = new ArrayList<EffectManipulator.EffectSet>();
    this.fragment = fragment;
    effectSets.addAll(fragment.effectManipulator.availableSets);
    // The full set is offered only when FIRE, ICE and NEON are all present; if any one of them is
    // missing, FULL is dropped and a single set is advertised instead.
    if (!(effectSets.contains(EffectManipulator.EffectSet.FIRE)
          && effectSets.contains(EffectManipulator.EffectSet.ICE)
          && effectSets.contains(EffectManipulator.EffectSet.NEON))) {
      effectSets.remove(EffectManipulator.EffectSet.FULL);
    }
    // With no set there is nothing to advertise, and while isLoading is true the unavailable row
    // takes the place of an advertisement.
    if (effectSets.isEmpty() || fragment.isLoading) {
      showAdvertising = false;
    }
    // The list is kept by reference, so the removal and additions below also change the fragment's
    // categoryItems, which CategoryItemClickListener indexes by the same positions.
    this.items = items;
    // Hide the own tracks category when there are none
    if (InfoAboutTracks.getInstance().getMyTracks().size() == 0) {
      // Index 0 is the own-tracks entry, because buildCategoryList always adds it first.
      this.items.remove(0);
    }
    if (showAdvertising) {
      // Extra rows go at the end and are told apart only by their type; getView does not show the
      // -5 id or the zero count for these types.
      this.items.add(new CategoryItem("advertising", -5, 0,
                                      CategoryItem.TypeOfItem.ADVERTISING));
    }
    if (fragment.isLoading) {
      this.items.add(new CategoryItem("internet not available", -5, 0,
                                      CategoryItem.TypeOfItem.INTERNETNOTAVAILABLE));
    }
  }

  @Override
  public int getCount() {
    return items.size();
  }

  public CategoryItem getItemAt(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A fresh category row is inflated on every call and convertView is never reused; special rows
    // replace it with their own layout.
    convertView = LayoutInflater.from(fragment.context).inflate(layoutResId, null);
    if (getItemAt(position).type == CategoryItem.TypeOfItem.ADVERTISING) {
      if (fragment.context.getResources().getConfiguration().orientation ==
          Configuration.ORIENTATION_PORTRAIT) {
        convertView = LayoutInflater.from(fragment.context).inflate(
            Layouts.advertisement_item, null);
      } else {
        convertView = LayoutInflater.from(fragment.context).inflate(
            Layouts.advertisement_item_land, null);
      }
      if (effectSets.contains(EffectManipulator.EffectSet.FULL)) {
        String fullSetPrice = fragment.priceProvider.getFullEffectPrice();
        if (!fullSetPrice.equals("")) {
          // The price is cut to one character after its last comma. For example, "99,00" gives ind
          // 2, then 4, and so "99,0". A price without a comma is kept whole before the suffix is
          // added.
          int ind = fullSetPrice.lastIndexOf(",");
          if (ind != -1) {
            ind += 2;
            fullSetPrice = fullSetPrice.substring(0, ind);
          }
          ((TextView) convertView.findViewById(Ids.cost_full_set)).setText(
              fullSetPrice + "р.");
        } else {
          convertView.findViewById(Ids.label).setVisibility(View.INVISIBLE);
        }

        if (Meta.buildType == Meta.BuildType.NOKIA) {
          convertView.findViewById(Ids.buy_button).setVisibility(View.GONE);
        } else {
          convertView.findViewById(Ids.buy_button).setOnClickListener(
              new FullSetBuyListener(this));
        }
      } else {
        // Otherwise a set is picked at random on every getView call, so the advertised set can
        // change when the row is redrawn; effectSets is non-empty here because the row exists only
        // when showAdvertising held.
        EffectManipulator.EffectSet effect =
            effectSets.get((int) (Math.random() * effectSets.size()));
        // Entry 0 is used as the text resource and entry 1 as the image resource for the chosen
        // set.
        ArrayList<Integer> params =
            fragment.effectManipulator.imageResources.get(effect.getGoogleItemName());
        ((ImageView) convertView.findViewById(Ids.image_advertisement))
            .setImageResource(params.get(1));
        // On the SAMSUNG, GOOGLE_SPEN and SAMSUNG_SPEN builds the price label is hidden and no
        // price text is written.
        if (Meta.buildType == Meta.BuildType.SAMSUNG ||
            Meta.buildType == Meta.BuildType.GOOGLE_SPEN||
            Meta.buildType == Meta.BuildType.SAMSUNG_SPEN) {
          convertView.findViewById(Ids.label).setVisibility(View.INVISIBLE);
        } else {
          // This uses the same comma cut as the full set; an empty price leaves the cost text as
          // inflated while the buy label is still set.
          if (fragment.priceProvider.getEffectPrice(effect).length() > 0) {
            String effectPrice = fragment.priceProvider.getEffectPrice(effect);
            int ind = effectPrice.lastIndexOf(',');
            if (ind != -1) {
              effectPrice = effectPrice.substring(0, ind + 2);
            }
            ((TextView) convertView.findViewById(Ids.cost_full_set)).setText(
                effectPrice + "р.");
          }
          ((ImageView) convertView.findViewById(Ids.label)).setImageResource(
              DrawableResources.buy_label);
        }

        // NOKIA builds get no buy button, so rows on those builds never reach startPurchase.
        if (Meta.buildType == Meta.BuildType.NOKIA) {
          convertView.findViewById(Ids.buy_button).setVisibility(View.GONE);
        } else {
          convertView.findViewById(Ids.buy_button).setOnClickListener(
              new SetPurchaseClickListener(this, effect));
        }
        ((TextView) convertView.findViewById(Ids.text)).setText(params.get(0));
      }
    } else if (getItemAt(position).type == CategoryItem.TypeOfItem.INTERNETNOTAVAILABLE) {
      convertView = LayoutInflater.from(fragment.context).inflate(
          Layouts.internet_not_available_layout, null);
      if (fragment.hasLoadError) {
        ((TextView) convertView.findViewById(Ids.text)).setText(
            StringResources.server_error_not_one_category_available);
      }
      convertView.findViewById(Ids.update_button)
          .setOnClickListener(new InternetCheckClickListener(this));
    } else {
      String tmp = getItemAt(position).title + "  <sup><small><small>" +
                   getItemAt(position).count + "</small></small></sup>";
      ((TextView) convertView.findViewById(Ids.text))
          .setText(Html.fromHtml(tmp));

      // Categories with no mapped icon fall back to the question drawable.
      if (fragment.categoryIcons.get(getItemAt(position).id) == null) {
        ((ImageView) convertView.findViewById(Ids.category_image))
            .setImageResource(DrawableResources.question);
      } else {
        ((ImageView) convertView.findViewById(Ids.category_image))
            .setImageResource(fragment.categoryIcons.get(
                getItemAt(position).id));
      }
      // The row text height is 50 dp in landscape and 70 dp otherwise, converted to pixels.
      if (fragment.getResources().getConfiguration().orientation ==
          Configuration.ORIENTATION_LANDSCAPE) {
        convertView.findViewById(Ids.text).getLayoutParams().height =
            MiscUtils.dpToPixels(fragment.context, 50);
      } else {
        convertView.findViewById(Ids.text).getLayoutParams().height =
            MiscUtils.dpToPixels(fragment.context, 70);
      }
    }
    return convertView;
  }

  /**
   * Both branches record where the purchase began in MainSilkFragment.billingPlacement and send an
   * analytics action. They then start the billing activity for a result with request code 1003,
   * passing the set's store-specific name under "item_name". Only SAMSUNG and SAMSUNG_SPEN use
   * SamsungBilling; every other build, GOOGLE_SPEN included, goes through BillingActivity.
   */
  protected void startPurchase(EffectManipulator.EffectSet effect) {
    if (Meta.buildType == Meta.BuildType.SAMSUNG ||
        Meta.buildType == Meta.BuildType.SAMSUNG_SPEN) {
      MainSilkFragment.billingPlacement =
          MainSilkFragment.PlaceBillingInApp.ADVERTISING_IN_GALLERY_SAMSUNG;
      Analytics.getInstance().trackAction(fragment.context.getString(
          StringResources.ga_action_purchase_in_samsung_through_galleries_advertising_is_started));
      Intent intent = new Intent(fragment.context, SamsungBilling.class);
      intent.putExtra("item_name", effect.getSamsungItemName());
      fragment.hostActivity.startActivityForResult(intent, 1003);
    } else {
      MainSilkFragment.billingPlacement =
          MainSilkFragment.PlaceBillingInApp.ADVERTISING_IN_GALLERY_GOOGLE;
      Analytics.getInstance().trackAction(fragment.context.getString(
          StringResources.ga_action_purchase_in_google_through_galleries_advertising_is_started));
      Intent intent = new Intent(fragment.context, BillingActivity.class);
      intent.putExtra("item_name", effect.getGoogleItemName());
      fragment.hostActivity.startActivityForResult(intent, 1003);
    }
  }
}
