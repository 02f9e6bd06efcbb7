/*
 * Shows each string of the array as a row, in array order. The array is kept without a copy, so
 * after changing an entry the adapter must be notified before the row updates.
 */
package vn.welvarel.lockscreen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.welvarel.lockscreen.R;

/**
 * One text row for each entry of a settings list.
 */
public class NewUISettingAdapter extends RecyclerView.Adapter<NewUISettingAdapter.RowHolder> {
    private final String[] dataSet;

    public NewUISettingAdapter(String[] dataSet) {
        this.dataSet = dataSet;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_setting must be a TextView or the cast throws; passing false takes
        // layout params from parent but leaves attaching to the RecyclerView.
        return new RowHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.tvName.setText(dataSet[position]);
    }

    @Override
    public int getItemCount() {
        return dataSet.length;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        RowHolder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
