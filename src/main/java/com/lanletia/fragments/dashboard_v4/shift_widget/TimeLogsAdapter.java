/*
 * Shows each TimeLabel as one item_time_log row with its label and time. The list is kept by
 * reference, so a caller that changes it must notify the adapter itself.
 */
package com.lanletia.fragments.dashboard_v4.shift_widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.R;
import com.lanletia.models.TimeLabel;

import java.util.List;

/**
 * The time log rows of today's timesheet: a label and its time.
 */
public class TimeLogsAdapter extends RecyclerView.Adapter<TimeLogsAdapter.ViewHolder> {
    /**
     * Not copied, so getItemCount and the bindings always read the caller's current list.
     */
    private final List<TimeLabel> list;

    public TimeLogsAdapter(List<TimeLabel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_log, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both texts come from the same element, so a row's label and time always match.
        holder.tvLabel.setText(list.get(position).getLabel());
        holder.tvTime.setText(list.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each row looks up its two views once, when it is created, rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLabel;
        final TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
