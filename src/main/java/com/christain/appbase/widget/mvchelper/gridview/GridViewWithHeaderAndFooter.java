/*
 * Wraps the caller's ListAdapter in a RowAdapter so a GridView can show header and footer views as
 * rows that span every column. Each header or footer sits in a FrameLayout that measures itself at
 * the grid's full inner width and fills the first cell of its row; the row's other cells get
 * invisible fillers of matching height. The adapter's cells follow the headers, and the last
 * partial row is padded with fillers so footers start on a new row. Adding a header or footer, a
 * change in the inner adapter, or a new column count after measuring all make the RowAdapter
 * recount.
 */
package com.christain.appbase.widget.mvchelper.gridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header and footer views, each shown as one full-width row above or below the
 * adapter's cells.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Each entry is the wrapping FrameLayout from fullRow, not the view passed in; the same
     * instance is returned for its row every time.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Null until setAdapter; headers and footers added before then are counted once it is set.
     */
    private RowAdapter rowAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headers.add(fullRow(view));
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footers.add(fullRow(view));
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A fresh RowAdapter per call; the header and footer lists are shared, so views added
        // earlier stay.
        rowAdapter = new RowAdapter(adapter);
        super.setAdapter(rowAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The row layout depends on the column count, known only once measured.
        if (rowAdapter != null && rowAdapter.columns != columns()) {
            // getCount stores the column count it used, so a mismatch means the rows were built
            // for an old column count.
            rowAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        // Clamped to at least 1 so the divisions and modulos in RowAdapter never divide by zero.
        return Math.max(1, getNumColumns());
    }

    private View fullRow(View view) {
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Ignores the cell-width spec the grid gives and takes the grid's width inside its
                // padding, so the row spans all columns; clamped at 0 while the grid is not yet
                // measured.
                int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view keeps its own LayoutParams if it has any; otherwise it fills the row's width
        // and wraps its height.
        row.addView(view, params != null ? params : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** A blank cell as high as the cell laid out before it in the same row. */
    private static View filler(Context context, final View rowStart) {
        View filler = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Copies the height of the row's first cell so the grid row keeps that height;
                // with no such cell yet (null) it is 0 high.
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowStart == null ? 0 : rowStart.getMeasuredHeight());
            }
        };
        // INVISIBLE keeps its space in the layout but draws nothing.
        filler.setVisibility(INVISIBLE);
        return filler;
    }

    /** Header rows, the adapter's cells padded to whole rows, then footer rows. */
    private class RowAdapter extends BaseAdapter {
        final ListAdapter inner;
        /**
         * Column count used by the last getCount; the position mappings must use the same value
         * the total was counted with.
         */
        int columns = 1;
        /**
         * The last adapter cell handed out, which gives the fillers of the final partial row their
         * height.
         */
        View lastCell;

        RowAdapter(ListAdapter inner) {
            this.inner = inner;
            if (inner != null) {
                // Passes inner changes on so the grid recounts rows, fillers and footer positions.
                inner.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }
        }

        int innerCount() {
            return inner == null ? 0 : inner.getCount();
        }

        int paddedCount() {
            // Rounds the cell count up to whole rows, e.g. 7 cells in 3 columns: (7 + 2) / 3 * 3 =
            // 9.
            return (innerCount() + columns - 1) / columns * columns;
        }

        /** Position in the adapter, or -1 for a header, footer or filler cell. */
        int innerPosition(int position) {
            // Header rows come first, each taking a whole row of cells; e.g. 1 header in 3 columns
            // moves adapter position 0 to grid position 3.
            int p = position - headers.size() * columns;
            return p >= 0 && p < innerCount() ? p : -1;
        }

        @Override
        public int getCount() {
            // Stored so getView and the other mappings use the column count this total was made
            // with. Example: 1 header, 1 footer, 7 cells, 3 columns gives (1 + 1) * 3 + 9 = 15
            // positions.
            columns = columns();
            return (headers.size() + footers.size()) * columns + paddedCount();
        }

        @Override
        public Object getItem(int position) {
            int p = innerPosition(position);
            return p < 0 ? null : inner.getItem(p);
        }

        @Override
        public long getItemId(int position) {
            int p = innerPosition(position);
            return p < 0 ? -1 : inner.getItemId(p);
        }

        @Override
        public int getViewTypeCount() {
            return inner == null ? 1 : inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int p = innerPosition(position);
            // ITEM_VIEW_TYPE_IGNORE keeps header, footer and filler views out of the grid's
            // recycler, so they are never passed back as convertView to the inner adapter.
            return p < 0 ? ITEM_VIEW_TYPE_IGNORE : inner.getItemViewType(p);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False so the grid asks isEnabled for each position, which turns off headers, footers
            // and fillers.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = innerPosition(position);
            return p >= 0 && inner.isEnabled(p);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = headers.size() * columns;
            if (position < headerCells) {
                // Only the first cell of a header row holds the header; with 3 columns, positions
                // 1 and 2 of the first row are fillers as high as it.
                View row = headers.get(position / columns);
                return position % columns == 0 ? row : filler(parent.getContext(), row);
            }
            int p = position - headerCells;
            if (p < innerCount()) {
                // Recorded so the fillers after the last cell match its height.
                lastCell = inner.getView(p, convertView, parent);
                return lastCell;
            }
            if (p < paddedCount()) {
                // Fills the rest of the last partial row; with 7 cells in 3 columns these are
                // padded positions 7 and 8.
                return filler(parent.getContext(), lastCell);
            }
            // Now counts cells from the first footer row; footers are laid out like headers.
            p -= paddedCount();
            View row = footers.get(p / columns);
            return p % columns == 0 ? row : filler(parent.getContext(), row);
        }
    }
}
