/*
 * Fills the brush-pack list in a sliding drawer, one BrushSet per row. A gift set or an owned set
 * shows its four brushes as choices, with the selected one marked. An unowned set shows a price, a
 * description and buy controls. The constructor may trim the caller's packs list and sets the
 * fragment's color button from the selected brush. getView picks one of three layouts per row and
 * gives each click listener a reference to this adapter. The remaining helpers launch billing
 * (request code 1003) or a social login (1004 for vk, 1002 otherwise), set the color button for a
 * chosen brush, and close the drawer.
 */
package com.telvirio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ralvano.R;
import com.telvirio.billing.BillingActivity;
import com.telvirio.billing.SamsungBilling;
import com.telvirio.fb_vk_like_checker.FbActivity;
import com.telvirio.fb_vk_like_checker.VkActivity;
import com.dalbefen.brushes.Brush;
import com.dalbefen.sets.BrushSet;
import com.dalbefen.fragments.MainSilkFragment;
import com.dalbefen.fragments.MainSilkFragment.PlaceBillingInApp;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.EffectManipulator;
import com.dalbefen.misc.EffectManipulator.EffectSet;
import com.dalbefen.misc.Meta;
import com.dalbefen.misc.Meta.BuildType;
import com.dalbefen.misc.MiscUtils;
import com.dalbefen.network.BillingManager;
import com.dalbefen.silkelements.SilkCanvasController;

import java.util.ArrayList;

public class SilkPackAdapter extends BaseAdapter {

	protected Activity activity;
	protected Context context;
	protected ArrayList<BrushSet> packs;
	/**
	 * When true, a Full set row stays plain: no title text, no red glow, no 150 dp height and no
	 * extra view.
	 */
	protected boolean fullSetHidden = false;

	protected LayoutInflater inflater;
	protected Button actionButton;
	protected SlidingDrawer drawer;
	/**
	 * The brush in use. Rows compare brush keys against it to mark the selection, and its key
	 * decides whether actionButton and titleView are shown.
	 */
	protected Brush selectedBrush;
	protected EffectManipulator effectManipulator;
	protected TextView titleView;
	protected SilkCanvasController silkElements;
	protected boolean flag;
	/**
	 * getView reads promo_already and promo_time from these preferences to decide whether the free
	 * Base set row is shown.
	 */
	SharedPreferences prefs;
	protected MainSilkFragment fragment;

	public SilkPackAdapter(Context c, ArrayList<BrushSet> aPacks, EffectManipulator eManipulator, SilkCanvasController elements, Activity activity, Button actionButton, TextView titleView,
			SlidingDrawer drawer, Brush selected, MainSilkFragment fragment) {
		super();
		context = c;
		packs = aPacks;
		this.fragment = fragment;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.effectManipulator = eManipulator;
		this.silkElements = elements;
		this.activity = activity;
		this.actionButton = actionButton;
		this.drawer = drawer;
		this.titleView = titleView;
		this.selectedBrush = selected;

		// Sets the first state of the color button from whether activeKeys holds the selected
		// brush's priority. updateFragmentButton changes it later for each chosen brush.
		if (effectManipulator.activeKeys.contains(selectedBrush.getPriority())) {
			fragment.setColorButtonEnabled(false);
		} else {
			fragment.setColorButtonEnabled(true);
		}

		// Removes the fifth pack when a paid set (fire, ice, neon or full) is owned and exactly
		// five packs are present. packs is the caller's list, so the caller sees the removal. A
		// second adapter built on that list finds four packs and removes nothing more.
		if ((eManipulator.effectSets.contains(EffectManipulator.EffectSet.FIRE) || eManipulator.effectSets.contains(EffectManipulator.EffectSet.ICE) || eManipulator.effectSets.contains(EffectManipulator.EffectSet.NEON) || eManipulator.effectSets.contains(EffectManipulator.EffectSet.FULL)) && packs.size() == 5) {
			packs.remove(4);
		}

	}

	// кол-во элементов
	@Override
	public int getCount() {
		return packs.size();
	}

	// элемент по позиции
	@Override
	public Object getItem(int position) {
		return packs.get(position);
	}

	// id по позиции
	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id names a slot in the list, not a particular pack.
		return position;
	}

	// пункт списка
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused. Each call inflates a new row, so nothing from an earlier row
		// carries over.
		View view;
		BrushSet item = getPack(position);

		ArrayList<Brush> brushes = new ArrayList<Brush>();

		// Gift rows take this branch by name alone, whatever is owned. They also skip the title
		// and action button handling at the end of the else branch. brushesBySet must hold at
		// least four brushes for the set, because highlightSelectedBrush reads indexes 0 to 3.
		if (item.effectSet.getName().contains("Gift set")) {
			brushes.addAll(effectManipulator.brushesBySet.get(item.effectSet));
			view = inflater.inflate(R.layout.list_view_of_silks_packs, parent, false);
			((ImageView) view.findViewById(R.id.brush_one)).setImageResource(item.icon1);
			((ImageView) view.findViewById(R.id.brush_two)).setImageResource(item.icon2);
			((ImageView) view.findViewById(R.id.brush_three)).setImageResource(item.icon3);
			((ImageView) view.findViewById(R.id.brush_four)).setImageResource(item.icon4);
			((ImageView) view.findViewById(R.id.fon_one)).setImageResource(R.drawable.menu_effect_set);
			((ImageView) view.findViewById(R.id.fon_two)).setImageResource(R.drawable.menu_effect_set);
			((ImageView) view.findViewById(R.id.fon_three)).setImageResource(R.drawable.menu_effect_set);
			((ImageView) view.findViewById(R.id.fon_four)).setImageResource(R.drawable.menu_effect_set);
			highlightSelectedBrush(view, 0, R.id.fon_one, brushes, item);
			highlightSelectedBrush(view, 1, R.id.fon_two, brushes, item);
			highlightSelectedBrush(view, 2, R.id.fon_three, brushes, item);
			highlightSelectedBrush(view, 3, R.id.fon_four, brushes, item);
			((TextView) view.findViewById(R.id.title_pack)).setText(R.string.sd_gift);
		} else {

			// An owned set other than Full set shows its brushes as choices. An owned Full set
			// still falls through to the purchase row below.
			if (effectManipulator.effectSets.contains(item.effectSet) && !item.effectSet.getName().equals("Full set")) {
				brushes.addAll(effectManipulator.brushesBySet.get(item.effectSet));
				view = inflater.inflate(R.layout.list_view_of_silks_packs, parent, false);
				((ImageView) view.findViewById(R.id.brush_one)).setImageResource(item.icon1);
				((ImageView) view.findViewById(R.id.brush_two)).setImageResource(item.icon2);
				((ImageView) view.findViewById(R.id.brush_three)).setImageResource(item.icon3);
				((ImageView) view.findViewById(R.id.brush_four)).setImageResource(item.icon4);
				((ImageView) view.findViewById(R.id.fon_one)).setImageResource(R.drawable.menu_effect_set);
				((ImageView) view.findViewById(R.id.fon_two)).setImageResource(R.drawable.menu_effect_set);
				((ImageView) view.findViewById(R.id.fon_three)).setImageResource(R.drawable.menu_effect_set);
				((ImageView) view.findViewById(R.id.fon_four)).setImageResource(R.drawable.menu_effect_set);
				highlightSelectedBrush(view, 0, R.id.fon_one, brushes, item);
				highlightSelectedBrush(view, 1, R.id.fon_two, brushes, item);
				highlightSelectedBrush(view, 2, R.id.fon_three, brushes, item);
				highlightSelectedBrush(view, 3, R.id.fon_four, brushes, item);

			} else if (item.effectSet.getName().equals("Base set") && !prefs.getBoolean("promo_already", false) && prefs.getLong("promo_time", 0) == 0) {
				view = inflater.inflate(R.layout.list_view_of_silks_packs, parent, false);
				((ImageView) view.findViewById(R.id.brush_one)).setImageResource(item.icon1);
				((ImageView) view.findViewById(R.id.brush_two)).setImageResource(item.icon2);
				((ImageView) view.findViewById(R.id.brush_three)).setImageResource(item.icon3);
				((ImageView) view.findViewById(R.id.brush_four)).setImageResource(item.icon4);
				((ImageView) view.findViewById(R.id.fon_one)).setImageResource(R.drawable.menu_effect_set);
				((ImageView) view.findViewById(R.id.fon_two)).setImageResource(R.drawable.menu_effect_set);
				((ImageView) view.findViewById(R.id.fon_three)).setImageResource(R.drawable.menu_effect_set);
				((ImageView) view.findViewById(R.id.fon_four)).setImageResource(R.drawable.menu_effect_set);

				setBrushClickListener(view, 0, R.id.fon_one, brushes, item);
				setBrushClickListener(view, 1, R.id.fon_two, brushes, item);
				setBrushClickListener(view, 2, R.id.fon_three, brushes, item);
				setBrushClickListener(view, 3, R.id.fon_four, brushes, item);
			} else {
				// Base set without the promo gets the share layout. Its VK button works only when
				// the locale's country is RU; otherwise it is made invisible but keeps its space.
				// The Facebook button is wired in both cases. Every other unowned set gets the
				// plain purchase layout.
				if (item.effectSet.getName().contains("Base set")) {
					view = inflater.inflate(R.layout.list_view_of_silks_packs_not_pay_for_base_set, parent, false);

					if (activity.getResources().getConfiguration().locale.getCountry().equals("RU")) {
						view.findViewById(R.id.vk_not_pay).setOnClickListener(new ShareClickListener(this));
					} else {
						view.findViewById(R.id.vk_not_pay).setVisibility(View.INVISIBLE);
					}
					view.findViewById(R.id.fb_not_pay).setOnClickListener(new FacebookClickListener(this));
				} else {
					view = inflater.inflate(R.layout.list_view_of_silks_packs_no_pay, parent, false);
				}
				// The price label shows only outside NOKIA builds and only when BillingManager
				// reports a non-empty price. An empty price string hides the label, just as a
				// NOKIA build does.
				if (Meta.buildType != Meta.BuildType.NOKIA && !BillingManager.getInstance().getEffectPrice(item.effectSet).equals("")) {
					((TextView) view.findViewById(R.id.cost_of_set)).setText(BillingManager.getInstance().getEffectPrice(item.effectSet));
					((ImageView) view.findViewById(R.id.fon_pay)).setImageResource(R.drawable.price_label);
				} else {
					view.findViewById(R.id.fon_pay).setVisibility(View.INVISIBLE);
				}
				((ImageView) view.findViewById(R.id.brush_no_pay)).setImageResource(item.noPayIcon);

				// Descriptions are matched by exact name. Base set, or any name not listed, keeps
				// the layout's default text.
				if (item.effectSet.getName().equals("Fire set")) {
					((TextView) view.findViewById(R.id.text_for_set_not_pay)).setText(R.string.sd_about_fire);
				} else if (item.effectSet.getName().equals("Ice set")) {
					((TextView) view.findViewById(R.id.text_for_set_not_pay)).setText(R.string.sd_about_ice);
				} else if (item.effectSet.getName().equals("Neon set")) {
					((TextView) view.findViewById(R.id.text_for_set_not_pay)).setText(R.string.sd_about_neon);
				} else if (item.effectSet.getName().equals("Full set")) {
					((TextView) view.findViewById(R.id.text_for_set_not_pay)).setText(R.string.sd_about_full);
				}
				// NOKIA builds offer no purchase: the buy button is removed from the layout, and
				// the brush icon gets no click listener. In other builds both the button and the
				// icon get a listener bound to this pack.
				if (Meta.buildType == Meta.BuildType.NOKIA) {
					view.findViewById(R.id.button_pay_set).setVisibility(View.GONE);
					view.findViewById(R.id.brush_no_pay).setOnClickListener(null);
				} else {
					view.findViewById(R.id.button_pay_set).setOnClickListener(new PaidItemClickListener(this, item));
					view.findViewById(R.id.brush_no_pay).setOnClickListener(new PaidItemSecondClickListener(this, item));
				}
			}

			// Titles are matched by exact name. A Full set row also gets a red glow, a 150 dp
			// height and its view_gone child made visible, unless fullSetHidden is set. A name not
			// listed keeps the layout's title.
			if (item.effectSet.getName().equals("Base set")) {
				((TextView) view.findViewById(R.id.title_pack)).setText(R.string.sd_base);
			} else if (item.effectSet.getName().equals("Fire set")) {
				((TextView) view.findViewById(R.id.title_pack)).setText(R.string.sd_fire);
			} else if (item.effectSet.getName().equals("Ice set")) {
				((TextView) view.findViewById(R.id.title_pack)).setText(R.string.sd_ice);
			} else if (item.effectSet.getName().equals("Neon set")) {
				((TextView) view.findViewById(R.id.title_pack)).setText(R.string.sd_neon);
			} else if (item.effectSet.getName().equals("Full set") && !fullSetHidden) {
				((TextView) view.findViewById(R.id.title_pack)).setText(R.string.sd_full);
				((TextView) view.findViewById(R.id.title_pack)).setShadowLayer(18, 0, 0, Color.RED);
				view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MiscUtils.dpToPixels(context, 150)));
				view.findViewById(R.id.view_gone).setVisibility(View.VISIBLE);
			}
			// Runs for each non-gift row that is bound, so these shared header views show the
			// selected brush as of the last bind. The reset listener is replaced each time.
			if (selectedBrush.getKey().equals("default")) {
				actionButton.setVisibility(View.INVISIBLE);
				titleView.setVisibility(View.INVISIBLE);
			} else {
                actionButton.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            }
			actionButton.setOnClickListener(new ResetBrushClickListener(this));
		}
		return view;
	}

	protected BrushSet getPack(int position) {
		return (BrushSet) getItem(position);
	}

	/**
	 * Samsung builds (SAMSUNG and SAMSUNG_SPEN) go to SamsungBilling with the Samsung item name.
	 * All other builds go to BillingActivity with the Google item name. Each path first records
	 * its placement in the static MainSilkFragment.billingPlacement and tracks an analytics
	 * action, and both use request code 1003.
	 */
	protected void startPurchase(BrushSet pack) {
		if (Meta.buildType == Meta.BuildType.SAMSUNG || Meta.buildType == Meta.BuildType.SAMSUNG_SPEN) {
			MainSilkFragment.billingPlacement = MainSilkFragment.PlaceBillingInApp.SLIDE_SAMSUNG;
			Analytics.getInstance().trackAction(context.getString(R.string.ga_action_purchase_through_sliding_drawer_in_samsung_is_started));
			Intent i = new Intent(context, SamsungBilling.class);
			i.putExtra("item_name", pack.effectSet.getSamsungItemName());
			activity.startActivityForResult(i, 1003);
		} else {
			MainSilkFragment.billingPlacement = MainSilkFragment.PlaceBillingInApp.SLIDE_GOOGLE;
			Analytics.getInstance().trackAction(context.getString(R.string.ga_action_purchase_through_sliding_drawer_in_google_is_started));
			Intent i = new Intent(context, BillingActivity.class);
			i.putExtra("item_name", pack.effectSet.getGoogleItemName());
			activity.startActivityForResult(i, 1003);
		}
	}

	/**
	 * Wires one brush slot of the promo Base set row. The listener gets the slot index and its
	 * background id, not a brush list.
	 */
	protected void setBrushClickListener(View view, int index, int fonID, ArrayList<Brush> brushes, final BrushSet item) {
		view.findViewById(fonID).setOnClickListener(new EffectSetClickListener(this, index, item, fonID));
	}

	/**
	 * Marks the slot whose brush key equals the selected brush's key. index must be below
	 * brushes.size(). Every slot gets a GiftSetClickListener with the brush list, whether it is
	 * marked or not.
	 */
	protected void highlightSelectedBrush(View view, int index, int fonID, ArrayList<Brush> brushes, BrushSet item) {
		if (brushes.get(index).getKey().equals(selectedBrush.getKey())) {
			((ImageView) view.findViewById(fonID)).setImageResource(R.drawable.choose_effect_set);
		}
		view.findViewById(fonID).setOnClickListener(new GiftSetClickListener(this, item, index, fonID, brushes));
	}

	/**
	 * The color button is disabled for any Ice or Fire brush and for Base set slot 3 only. For
	 * example, Base set index 2 enables it, and so does any Neon brush.
	 */
	public void updateFragmentButton(BrushSet item, int index) {
		if (item.effectSet.getName().equals("Ice set") || item.effectSet.getName().equals("Fire set") || (item.effectSet.getName().equals("Base set") && index == 3)) {
			fragment.setColorButtonEnabled(false);
		} else {
			fragment.setColorButtonEnabled(true);
		}
	}

	/**
	 * A name containing vk opens VkActivity with request code 1004. Any other name, such as fb,
	 * opens FbActivity with 1002.
	 */
	protected void openSocialLogin(String socialNet) {
		if (socialNet.contains("vk")) {
			Intent intent = new Intent(context, VkActivity.class);
			activity.startActivityForResult(intent, 1004);
		} else {
			Intent intent = new Intent(context, FbActivity.class);
			activity.startActivityForResult(intent, 1002);
		}
	}

	protected void closeDrawer() {
		drawer.unlock();
		drawer.animateClose();
		drawer.close();
	}
}
