package com.dalbefen.viewelements;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Grid views of the app.
 */
public class CustomGridView {

    /**
     * A GridView that shows footer views below its items, each across the whole width. The
     * adapter given to setAdapter is wrapped: its items come first at their own positions, the
     * last row is filled up with empty cells, then each footer takes one row, in its first cell,
     * drawn across the row, with empty cells after it. Only the adapter's own items can be
     * clicked through the grid. Footers added after setAdapter show at once.
     */
    public static class HFGridView extends GridView {

        private final ArrayList<View> footerViews = new ArrayList<View>();
        private FooterAdapter footerAdapter;

        public HFGridView(Context context) {
            super(context);
        }

        public HFGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public HFGridView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public void addFooterView(View v) {
            footerViews.add(v);
            if (footerAdapter != null) {
                footerAdapter.notifyDataSetChanged();
            }
        }

        public int getFooterViewsCount() {
            return footerViews.size();
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            if (footerAdapter != null) {
                footerAdapter.release();
            }
            footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
            super.setAdapter(footerAdapter);
        }

        @Override
        public void setNumColumns(int numColumns) {
            super.setNumColumns(numColumns);
            if (footerAdapter != null) {
                footerAdapter.notifyDataSetChanged();
            }
        }

        private int columns() {
            int columns = getNumColumns();
            return columns > 0 ? columns : 1;
        }

        /**
         * Holds a footer and measures itself as wide as the grid's content.
         */
        private class FooterCell extends FrameLayout {
            FooterCell(Context context) {
                super(context);
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = HFGridView.this.getMeasuredWidth() - HFGridView.this.getPaddingLeft()
                        - HFGridView.this.getPaddingRight();
                if (width > 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        /**
         * An empty cell. After a footer it is as tall as the footer; in the last item row as tall
         * as the grid's first item cell, so that row keeps its height.
         */
        private class EmptyCell extends View {
            final View footerCell;

            EmptyCell(Context context, View footerCell) {
                super(context);
                this.footerCell = footerCell;
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int height = 0;
                if (footerCell != null) {
                    height = footerCell.getMeasuredHeight();
                } else {
                    for (int i = 0; i < HFGridView.this.getChildCount(); i++) {
                        View child = HFGridView.this.getChildAt(i);
                        if (!(child instanceof EmptyCell) && !(child instanceof FooterCell)) {
                            height = child.getMeasuredHeight();
                            break;
                        }
                    }
                }
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
            }
        }

        private class FooterAdapter extends BaseAdapter {
            final ListAdapter wrapped;
            final DataSetObserver observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            final ArrayList<FooterCell> footerCells = new ArrayList<FooterCell>();

            FooterAdapter(ListAdapter wrapped) {
                this.wrapped = wrapped;
                wrapped.registerDataSetObserver(observer);
            }

            void release() {
                wrapped.unregisterDataSetObserver(observer);
            }

            /** Items plus the empty cells that fill up their last row. */
            private int itemCells() {
                int count = wrapped.getCount();
                int columns = columns();
                return (count + columns - 1) / columns * columns;
            }

            @Override
            public int getCount() {
                return itemCells() + footerViews.size() * columns();
            }

            @Override
            public Object getItem(int position) {
                return position < wrapped.getCount() ? wrapped.getItem(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position < wrapped.getCount() ? wrapped.getItemId(position) : -1;
            }

            @Override
            public boolean hasStableIds() {
                return wrapped.hasStableIds();
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return position < wrapped.getCount() && wrapped.isEnabled(position);
            }

            @Override
            public int getViewTypeCount() {
                return wrapped.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                if (position < wrapped.getCount()) {
                    return wrapped.getItemViewType(position);
                }
                // Footer and empty cells are never recycled.
                return ITEM_VIEW_TYPE_IGNORE;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (position < wrapped.getCount()) {
                    return wrapped.getView(position, convertView, parent);
                }
                int itemCells = itemCells();
                if (position < itemCells) {
                    return new EmptyCell(getContext(), null);
                }
                int columns = columns();
                int footer = (position - itemCells) / columns;
                if ((position - itemCells) % columns == 0) {
                    return footerCell(footer);
                }
                // The row's cell was made first (rows are filled from their first column); the
                // empty cells only read its height and leave the footer where it is shown.
                return new EmptyCell(getContext(), footerCells.get(footer));
            }

            private FooterCell footerCell(int index) {
                while (footerCells.size() <= index) {
                    footerCells.add(null);
                }
                FooterCell cell = footerCells.get(index);
                // A cell still shown somewhere in the grid cannot be added a second time.
                if (cell == null || cell.getParent() != null) {
                    cell = new FooterCell(getContext());
                    footerCells.set(index, cell);
                }
                View footer = footerViews.get(index);
                if (footer.getParent() != cell) {
                    ViewParent parent = footer.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(footer);
                    }
                    cell.addView(footer);
                }
                return cell;
            }
        }
    }
}
