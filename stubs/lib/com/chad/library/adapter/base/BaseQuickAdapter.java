// Stand-in for the 2.x API of the quick adapter library (the served 3.x has another API):
// a RecyclerView adapter over one item layout and a list, with item clicks and a load animation.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Always builds a plain BaseViewHolder and casts it, unlike the library, which
        // instantiates the holder subclass the adapter declares for K.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, adapterPosition);
            }
        });
        convert(holder, data.get(position));
        if (animationType != 0 && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            startAnimation(holder.itemView);
        }
    }

    private void startAnimation(View view) {
        // SCALEIN here animates only scaleX, while the library's scale-in animates both scaleX and
        // scaleY.
        Animator animator = animationType == SCALEIN
                ? ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f)
                : ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(300).start();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void openLoadAnimation() {
        animationType = ALPHAIN;
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** How many items before the end the next page is asked for: this stand-in loads no more pages. */
    public void setPreLoadNumber(int preLoadNumber) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
