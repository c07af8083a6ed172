/*
 * Supplies one row layout and a list of items to a RecyclerView, so each subclass only fills a row
 * from one item through bind. The subclass passes its layout resource to the constructor.
 * onCreateViewHolder inflates that layout, and onBindViewHolder calls bind and wires the tap.
 * setText and loadImage are the helpers bind uses to fill views by id. The list starts empty, so
 * the item count is 0 until setDatas is called.
 */
package com.belsatec.tiyus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shared list adapter: inflates the row layout given by the subclass, keeps the caller's list and
 * reports row taps to the listener with the row's position.
 */
public abstract class BasicAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the position read when the tap happens, not when the row was bound, together with
     * the tapped row view.
     */
    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    protected final Context context;
    private final OnItemClickListener listener;
    private final int rowLayout;
    private ArrayList<T> datas = new ArrayList<>();

    protected BasicAdapter(Context context, OnItemClickListener listener, int rowLayout) {
        this.context = context;
        this.listener = listener;
        this.rowLayout = rowLayout;
    }

    /**
     * Keeps the given list itself, not a copy, so positions match the caller's list.
     */
    public void setDatas(ArrayList<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made. No view
        // references are cached, so each bind looks views up by id again.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, datas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bound positions go stale after inserts or removals, so the position is read at
                // tap time. NO_POSITION means the row no longer maps to an item, and the tap is
                // dropped.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    listener.onClick(pos, v);
                }
            }
        });
    }

    protected abstract void bind(View row, T item);

    protected void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    protected void loadImage(View row, int id, String url) {
        // The view found by id must be an ImageView or the cast throws. The image arrives later,
        // after bind has returned.
        Glide.with(context).load(url).into((ImageView) row.findViewById(id));
    }
}
