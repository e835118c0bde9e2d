// Stand-in for the LinearListView library's LinearListView: a LinearLayout that shows one child per
// row of a ListAdapter, all at once (no scrolling or recycling), and builds them again whenever the
// adapter reports that its data changed.
package com.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class LinearListView extends LinearLayout {

    private ListAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showRows();
        }

        @Override
        public void onInvalidated() {
            showRows();
        }
    };

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows adapter's rows in place of the current children; null leaves the view empty. */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        showRows();
    }

    private void showRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
