/*
 * Shows a fixed number of code slots whatever the data holds. Each bind looks up the code at its
 * position and treats an index past the end of the list like a blank code.
 */
package com.tf.watu.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.watu.R;

import java.util.ArrayList;

/**
 * The six code slots of a round: a slot shows its code, or stays an empty slot while its code is
 * missing or blank.
 */
public class GoodsRewardsAdapter extends RecyclerView.Adapter<GoodsRewardsAdapter.IIAViewHolder> {

    /**
     * getItemCount returns this whatever the list holds, so codes from index 6 on are never shown.
     */
    private static final int SLOTS = 6;

    private Context mContext;
    private ArrayList<String> fileInfo = new ArrayList<String>();

    public GoodsRewardsAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<String> fileInfo) {
        // Only swaps the list. The rows redraw once the caller notifies the adapter.
        this.fileInfo = fileInfo;
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext)
                .inflate(R.layout.item_goods_info_reward, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        // With two codes, slots 0 and 1 show them and slots 2 to 5 fall back to the empty style.
        String code = position < fileInfo.size() ? fileInfo.get(position) : "";
        // Null and empty strings are both shown as not yet drawn.
        if (code == null || code.isEmpty()) {
            holder.code.setText("待抽取");
            holder.code.setBackgroundResource(R.drawable.bg_shape_goods_info_reward_empty);
        } else {
            holder.code.setText(code);
            holder.code.setBackgroundResource(R.drawable.bg_shape_goods_info_reward_code);
        }
    }

    @Override
    public int getItemCount() {
        return SLOTS;
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        TextView code;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.item_goods_info_reward_code);
        }
    }
}
