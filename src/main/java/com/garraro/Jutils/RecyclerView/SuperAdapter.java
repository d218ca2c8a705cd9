package com.garraro.Jutils.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for rows of several layouts. Each row is a LayoutWrapper whose layout must
 * be one of the adapter's layouts; its DataHolder binds it.
 */
public class SuperAdapter extends RecyclerView.Adapter<SuperViewHolder> {
    private Context context;
    private int[] layouts;
    private List<LayoutWrapper> data = new ArrayList<>();
    private SingleReAdpt.OnItemClickListener onItemClickListener;

    public SuperAdapter(Context context, int[] layouts) {
        this.context = context;
        this.layouts = layouts;
    }

    /** Keeps the list by reference; later changes to it need a notify call. */
    public void setData(List<LayoutWrapper> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SingleReAdpt.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The view type is the index of the row's layout in layouts. */
    @Override
    public int getItemViewType(int position) {
        int layoutId = data.get(position).getLayoutId();
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i] == layoutId) return i;
        }
        throw new IllegalArgumentException("layout not given to the adapter: " + layoutId);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(context).inflate(layouts[viewType], parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final SuperViewHolder holder, int position) {
        LayoutWrapper wrapper = data.get(position);
        // The row listeners go first, so that a holder's own listener on the row's root (a group
        // head that folds its group) replaces them.
        if (onItemClickListener != null) {
            // The position is read at click time, and a tap while it is NO_POSITION is dropped, as
            // in SingleReAdpt.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                        onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                        onItemClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                    return true;
                }
            });
        }
        wrapper.getHolder().bind(context, holder, wrapper.getData(), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
