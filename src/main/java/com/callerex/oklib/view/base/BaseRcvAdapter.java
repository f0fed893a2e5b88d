/*
 * Keeps the data list, the load state and the empty state, and derives the item count and view
 * types from them. Data rows take positions 0 to size-1 and the footer sits at size; with no data
 * there is only the single empty row. onBindViewHolder binds the footer and empty rows itself and
 * sets canFillingData for the subclass. CommonRefreshLayout reads isLoading and getDataList to
 * decide when to ask for more.
 */
package com.callerex.oklib.view.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with a footer row after the data (view type -100, shows the load state and reports
 * taps) and, once setEmptyDataState was called, an empty-data row when there is no data (view type
 * -101). Subclasses create the holders and fill their own rows when canFillingData is true after
 * super.onBindViewHolder.
 */
public abstract class BaseRcvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -100;
    private static final int TYPE_EMPTY = -101;

    protected Context context;
    protected List<T> dataList = new ArrayList<>();
    /**
     * True while onBindViewHolder binds a data row, false for the footer and empty-data rows.
     */
    protected boolean canFillingData;

    /**
     * Starts true, so a fresh list allows load-more until setLoadState(false, ...) reports the
     * end.
     */
    private boolean loading = true;
    private String loadText = "加载中···";
    private int emptyIcon;
    private String emptyText;
    private OnFootItemClickListener onFootItemClickListener;

    public BaseRcvAdapter(Context context) {
        this.context = context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void addDataList(List<T> list) {
        // Appends to the rows already held in the same list object, so getDataList callers see the
        // change. notifyDataSetChanged rebinds every row, the footer included.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * loading true shows the progress and more may follow; false means the list is complete.
     */
    public void setLoadState(boolean loading, String text) {
        this.loading = loading;
        this.loadText = text;
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setEmptyDataState(int iconRes, String text) {
        this.emptyIcon = iconRes;
        this.emptyText = text;
        notifyDataSetChanged();
    }

    public void setOnFootItemClickListener(OnFootItemClickListener listener) {
        this.onFootItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (dataList.isEmpty()) {
            // With no data, only the empty row can show, and only once setEmptyDataState has set a
            // text; there is no footer then. For example, no items with a null emptyText give 0
            // rows, and 10 items give 11.
            return emptyText != null ? 1 : 0;
        }
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.isEmpty()) {
            return TYPE_EMPTY;
        }
        // The position equal to the data size is the footer, for example position 10 when there
        // are 10 items. All data rows use type 0.
        return position == dataList.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cleared first so the flag never carries over from an earlier data row to a footer or
        // empty row.
        canFillingData = false;
        if (holder instanceof BaseRcvAdapter.FooterViewHolder) {
            ((BaseRcvAdapter.FooterViewHolder) holder).bind(position);
        } else if (holder instanceof BaseRcvAdapter.EmptyDataViewHolder) {
            ((BaseRcvAdapter.EmptyDataViewHolder) holder).bind();
        } else {
            canFillingData = true;
        }
    }

    /**
     * First view of the given type in the row, the row itself included.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        // Searches depth-first in child order, so when a row holds several TextViews, the first
        // one found is the one filled.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder. A row without a TextView or a ProgressBar
            // leaves that field null, and bind checks for it.
            textView = find(itemView, TextView.class);
            progressBar = find(itemView, ProgressBar.class);
        }

        void bind(final int position) {
            if (textView != null) {
                textView.setText(loadText);
            }
            if (progressBar != null) {
                // The progress bar shows only while loading is true, that is, while more data may
                // follow.
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
            // A new listener is set on each bind, carrying the position captured then; for the
            // footer that position equals the data size.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFootItemClickListener != null) {
                        onFootItemClickListener.onFootItemClick(v, position);
                    }
                }
            });
        }
    }

    public class EmptyDataViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView textView;

        public EmptyDataViewHolder(View itemView) {
            super(itemView);
            imageView = find(itemView, ImageView.class);
            textView = find(itemView, TextView.class);
        }

        void bind() {
            // An icon of 0 means none was set, so the row keeps the image from its own layout.
            if (imageView != null && emptyIcon != 0) {
                imageView.setImageResource(emptyIcon);
            }
            if (textView != null) {
                textView.setText(emptyText);
            }
        }
    }

    public interface OnFootItemClickListener {
        void onFootItemClick(View view, int position);
    }
}
