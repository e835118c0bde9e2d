package com.dalbefen.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.drawer.DrawerMenuItem;

import java.util.ArrayList;

/**
 * Rows of the main screen's side drawer, one per DrawerMenuItem: the icon left of the title (the
 * crystals entry also shows the balance). A tap runs the item's action, then onClose when the item
 * closes the drawer; a selectable item stays marked as the current one.
 */
public class ActionListAdapter extends BaseAdapter {
	final Context context;
	final Activity activity;
	final ArrayList<DrawerMenuItem> items;
	final Runnable onClose;
	int selectedPosition = -1;

	public ActionListAdapter(Context context, Activity activity, ArrayList<DrawerMenuItem> items, Runnable onClose) {
		this.context = context;
		this.activity = activity;
		this.items = items;
		this.onClose = onClose;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DrawerMenuItem item = items.get(position);
		TextView row = (convertView instanceof TextView) ? (TextView) convertView : new TextView(activity);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (12 * density + 0.5f);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		row.setPadding(padding, padding, padding, padding);
		row.setGravity(Gravity.CENTER_VERTICAL);
		// The crystals entry carries the balance; CrystalManipulator refreshes this adapter
		// whenever the server reports a new one.
		row.setText(item.highlighted ? item.title + ": " + CrystalManipulator.getInstance().getCrystalCount() : item.title);
		row.setTypeface(null, item.highlighted ? Typeface.BOLD : Typeface.NORMAL);
		if (item.icon != null) {
			// 32 dp, like the rows of the share chooser.
			int size = (int) (32 * density + 0.5f);
			item.icon.setBounds(0, 0, size, size);
		}
		row.setCompoundDrawables(item.icon, null, null, null);
		row.setCompoundDrawablePadding(padding);
		row.setActivated(position == selectedPosition);
		row.setOnClickListener(new RowClickListener(this, position));
		return row;
	}

	void onRowClick(int position) {
		DrawerMenuItem item = items.get(position);
		if (item.isSelectable()) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
		if (item.action != null) {
			item.action.run();
		}
		if (item.closesDrawer && onClose != null) {
			onClose.run();
		}
	}

	static class RowClickListener implements View.OnClickListener {
		final ActionListAdapter adapter;
		final int position;

		RowClickListener(ActionListAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			adapter.onRowClick(position);
		}
	}
}
