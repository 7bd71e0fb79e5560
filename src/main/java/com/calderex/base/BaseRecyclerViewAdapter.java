/*
 * Adapts a list to a RecyclerView. getItemViewType returns a layout resource id,
 * onCreateViewHolder inflates that id into a ViewHolder and wires its click, and onBindViewHolder
 * hands the item to the subclass's convert(). ViewHolder is an inner class, so its helpers can
 * reach the adapter's mContext for Glide. It caches child views so convert() can set text and
 * images by id without searching again.
 */
package com.calderex.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * RecyclerView adapter over a list: each row is inflated from one layout, or from the layout a
 * MultiTypeSupport picks per item, and subclasses fill it in convert().
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter<T>.ViewHolder> {

    /**
     * Held by reference, not copied, so after changing the list the caller must notify the adapter
     * itself.
     */
    protected List<T> tList;
    protected Context mContext;
    private int mLayoutId;
    private MultiTypeSupport<T> mMultiTypeSupport;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerViewAdapter(List<T> tList, Context context, int layoutId) {
        this.tList = tList;
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    /**
     * Picks the row layout per item; without it every row uses the constructor's layout.
     */
    public interface MultiTypeSupport<T> {
        int getLayoutId(T item);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setMultiTypeSupport(MultiTypeSupport<T> multiTypeSupport) {
        this.mMultiTypeSupport = multiTypeSupport;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The view type is the layout id itself, so onCreateViewHolder can inflate it directly.
     */
    @Override
    public int getItemViewType(int position) {
        if (mMultiTypeSupport != null) {
            // Each distinct layout id becomes its own view type, so holders are recycled only
            // between rows of the same layout.
            return mMultiTypeSupport.getLayoutId(tList.get(position));
        }
        return mLayoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than bind time, so the position stays correct after
                // inserts or removals; NO_POSITION during a pending change is ignored.
                int position = holder.getAdapterPosition();
                // The listener is looked up on each click, so setting it after rows exist still
                // works.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, tList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder is then never called, so it can read tList
        // without a null check.
        return tList == null ? 0 : tList.size();
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getViewAtId(int viewId) {
            View view = mViews.get(viewId);
            // A missing id stores null, so it is searched for again on every call.
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return view;
        }

        public void setText(int viewId, CharSequence text) {
            ((TextView) getViewAtId(viewId)).setText(text);
        }

        public void setViewVisibility(int viewId, int visibility) {
            getViewAtId(viewId).setVisibility(visibility);
        }

        public void setImageFromRes(int viewId, int resId) {
            ((ImageView) getViewAtId(viewId)).setImageResource(resId);
        }

        public void setImageFromUrl(int viewId, String url) {
            Glide.with(mContext).load(url).into((ImageView) getViewAtId(viewId));
        }
    }
}
