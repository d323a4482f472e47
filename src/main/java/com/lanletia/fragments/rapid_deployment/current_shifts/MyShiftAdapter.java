/*
 * Binds shifts to item_shift rows and reports taps to a listener. The adapter keeps its own copy
 * of the list, taken at construction and again on each filter call, and redraws every row after
 * each filter.
 */
package com.lanletia.fragments.rapid_deployment.current_shifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Shift;

import java.util.ArrayList;
import java.util.List;

/** Shift rows: title, place and dates; a tap selects the shift, the timekeeping button opens its time sheet. */
public class MyShiftAdapter extends RecyclerView.Adapter<MyShiftAdapter.ViewHolder> {

    /**
     * A private copy, so changes to the caller's list are not seen until filter is called.
     */
    private List<Shift> shiftList;
    private final MyShiftAdapterListener listener;

    public MyShiftAdapter(List<Shift> shiftList, MyShiftAdapterListener listener) {
        // Copied for the same reason as in filter.
        this.shiftList = new ArrayList<>(shiftList);
        this.listener = listener;
    }

    /** Shows a copy of the given list (callers may pass the list they keep refilling). */
    public void filter(List<Shift> list) {
        shiftList = new ArrayList<>(list);
        // Redraws all rows, since the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Shift shift = shiftList.get(position);
        holder.tvTitle.setText(shift.getTitle());
        holder.tvPlace.setText(shift.getPlace());
        holder.tvDates.setText(shift.getFormattedShiftDate());
        // The click listeners are set on every bind because a recycled holder shows a different
        // shift each time.
        holder.itemView.setOnClickListener(v -> listener.onSelectShift(shift));
        String timeSheetId = shift.getTimeSheetId();
        // A null id and an empty id both hide the button, so onSelectTimeKeeping can only be
        // reached with a non-empty id.
        holder.btnTimeKeeping.setVisibility(timeSheetId == null || timeSheetId.isEmpty() ? View.GONE : View.VISIBLE);
        holder.btnTimeKeeping.setOnClickListener(v -> listener.onSelectTimeKeeping(timeSheetId));
    }

    @Override
    public int getItemCount() {
        return shiftList.size();
    }

    /**
     * Looks up the row's views once per holder so that binds do not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle, tvPlace, tvDates;
        final View btnTimeKeeping;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvPlace = view.findViewById(R.id.tv_place);
            tvDates = view.findViewById(R.id.tv_dates);
            btnTimeKeeping = view.findViewById(R.id.btn_time_keeping);
        }
    }

    /**
     * Callbacks for a row tap and for the timekeeping button, called from the row's click
     * handlers.
     */
    public interface MyShiftAdapterListener {
        void onSelectShift(Shift shift);

        void onSelectTimeKeeping(String timeSheetId);
    }
}
