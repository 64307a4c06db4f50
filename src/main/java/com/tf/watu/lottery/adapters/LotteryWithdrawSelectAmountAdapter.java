/*
 * Shows withdrawal amounts as selectable tiles and keeps the chosen one in selectAmounts, with
 * preItem remembering the last amount picked. initSelectAmount preselects the first amount and
 * needs setData to have supplied a non-empty list first. A tap either deselects the tapped amount
 * or replaces the previous pick with it, then rebinds all rows so bind recolours each tile by
 * whether its string is in selectAmounts, and finally reports the tapped string to the listener.
 */
package com.tf.watu.lottery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.watu.R;

import java.util.ArrayList;

public class LotteryWithdrawSelectAmountAdapter extends RecyclerView.Adapter<LotteryWithdrawSelectAmountAdapter.IIAViewHolder> {

    private Context mContext;
    private ArrayList<String> fileInfo = new ArrayList<String>();
    /**
     * Amounts currently highlighted, matched by string equality, so two equal amount strings in
     * the list would both be highlighted.
     */
    private ArrayList<String> selectAmounts = new ArrayList<String>();
    /**
     * Last amount selected; selecting a different amount removes this one from selectAmounts
     * before adding the new one.
     */
    String preItem = "";

    public LotteryWithdrawSelectAmountAdapter(Context context) {
        this.mContext = context;
    }

    public ArrayList<String> getData() {
        return this.fileInfo;
    }

    public void setData(ArrayList<String> fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * Reads element 0, so it throws IndexOutOfBoundsException on an empty list and must follow
     * setData with at least one amount.
     */
    public void initSelectAmount(){
        preItem = fileInfo.get(0);
        selectAmounts.add(fileInfo.get(0));
    }

    public void setData(String item) {
        this.fileInfo.add(item);
        notifyItemInserted(this.fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext)
                .inflate(R.layout.item_lottery_withdraw_select, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        bind(holder, fileInfo.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.fileInfo.size();
    }

    public void bind(@NonNull IIAViewHolder holder, String itemData, int position) {
        holder.withdraw_amount.setText(itemData);

        Log.i("LWSAA", "DDD:contains::" + selectAmounts.contains(itemData) + "");

        if (selectAmounts.contains(itemData)) {
            holder.withdraw_amount.setTextColor(Color.parseColor("#FE4E36"));
            holder.select_layout.setBackgroundResource(R.drawable.icon_withdraw_quota_selected);

        } else {
            holder.withdraw_amount.setTextColor(Color.parseColor("#999999"));
            holder.select_layout.setBackgroundResource(R.drawable.icon_withdraw_quota_unselected);
        }

        holder.select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the selected tile clears it and leaves nothing selected; tapping another
                // removes the previous pick first, e.g. with 10 selected, tapping 20 leaves only
                // 20.
                if (selectAmounts.contains(itemData)) {
                    selectAmounts.remove(itemData);
                } else {
                    selectAmounts.remove(preItem);
                    preItem = itemData;
                    selectAmounts.add(itemData);
                }
                // Rebinds every row so both the old and the new tile update their colours.
                notifyDataSetChanged();

                // The listener hears every tap, including one that deselects, and gets only the
                // string, not whether it is now selected.
                if (mIOnItemClickListener != null) {
                    mIOnItemClickListener.onItemViewClick(itemData);
                }
            }
        });

    }

    protected IOnItemClickListener mIOnItemClickListener;

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout select_layout;
        TextView withdraw_amount;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);

            select_layout = itemView.findViewById(R.id.item_lottery_withdraw_select_layout);
            withdraw_amount = itemView.findViewById(R.id.item_lottery_withdraw_amount);

        }
    }

    public interface IOnItemClickListener {
        void onItemViewClick(String itemData);
    }

    public void setOnItemClickListener(IOnItemClickListener callback) {
        this.mIOnItemClickListener = callback;
    }
}
