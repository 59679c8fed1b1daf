/*
 * Binds a list of DataoutletData rows to a RecyclerView. Each row inflates single_item and shows
 * the state, package and outlet ids as text. The adapter keeps the caller's list reference rather
 * than a copy, so it reads whatever that list holds at bind time. Changes to the list appear only
 * after the adapter is notified or rebuilt.
 */
package com.selteza.waterresource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each stored outlet's state, package and outlet in a single_item row.
 */
public class DataoutletAdapter extends RecyclerView.Adapter<DataoutletAdapter.ViewHolder> {
    private final Context context;
    private final List<DataoutletData> list;

    public DataoutletAdapter(Context context, List<DataoutletData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataoutletData data = list.get(position);
        // String.valueOf is needed here, because an int passed straight to setText would be taken
        // as a string resource id.
        holder.tvState.setText(String.valueOf(data.getStateId()));
        holder.tvPackage.setText(String.valueOf(data.getPackageId()));
        holder.tvOutlet.setText(String.valueOf(data.getOutletId()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks the three TextViews up once per created row, so binding never searches the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvState, tvPackage, tvOutlet;

        ViewHolder(View itemView) {
            super(itemView);
            tvState = itemView.findViewById(R.id.item_state);
            tvPackage = itemView.findViewById(R.id.item_package);
            tvOutlet = itemView.findViewById(R.id.item_outlet);
        }
    }
}
