/*
 * Lists withdrawal records, one row per LotteryWithdrawHistory, showing the way, a status badge,
 * the formatted creation time and the amount with a leading minus. The badge has two looks:
 * cashStatus 1 gets grey text and one background, and every other value gets red text and the
 * other background. Tapping a row passes the record and its bound position to the listener from
 * setOnItemClickListener, if one is set when the tap happens. The data list can be replaced by
 * reference, appended to, or grown one item at a time.
 */
package com.tf.watu.lottery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.watu.R;
import com.tf.watu.lottery.bean.LotteryWithdrawHistory;
import com.tf.watu.utils.DateUtils;

import java.util.ArrayList;

public class LotteryHistoryWithdrawAdapter extends RecyclerView.Adapter<LotteryHistoryWithdrawAdapter.IIAViewHolder>{
    /**
     * Shared with callers: getData returns this same list and setData(ArrayList) stores theirs, so
     * both sides see the same items.
     */
    private ArrayList<LotteryWithdrawHistory> fileInfo = new ArrayList<>();
    protected IOnItemClickListener mIOnItemClickListener;
    private Context mContext;
    
    public LotteryHistoryWithdrawAdapter(Context context){
        this.mContext = context;
    }
    public ArrayList<LotteryWithdrawHistory> getData() {
        return this.fileInfo;
    }
    /**
     * No notify call here, so a replaced list shows only after a later refresh.
     */
    public void setData(ArrayList<LotteryWithdrawHistory> data) {
        this.fileInfo = data;
    }
    /**
     * Adds one record at the end and then refreshes every row.
     */
    public void setData(LotteryWithdrawHistory card) {
        fileInfo.add(card);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }
    public void addData(ArrayList<LotteryWithdrawHistory> data) {
        fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_history_withdraw, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        bind(holder, fileInfo.get(position), position);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }
    public void bind(@NonNull IIAViewHolder holder, LotteryWithdrawHistory itemData, final int position) {
        holder.withdraw_way.setText(itemData.getWay());
        // Only the value 1 counts as credited; 0, a negative or any other value takes the pending
        // look, so an unknown status still shows as pending.
        if(itemData.cashStatus == 1){
            holder.withdraw_status.setText("已入账");
            holder.withdraw_status.setTextColor(Color.parseColor("#666666"));
            holder.withdraw_status.setBackgroundResource(R.drawable.bg_shape_lottery_withdraw_status);
        }else{
            holder.withdraw_status.setText("待入账");
            holder.withdraw_status.setTextColor(Color.parseColor("#FE4E36"));
            holder.withdraw_status.setBackgroundResource(R.drawable.bg_shape_lottery_withdraw_status_nor);
        }
        // createTime is passed to DateUtils.millis2String as a count of milliseconds.
        String dateTime = DateUtils.millis2String(itemData.createTime);
        holder.withdraw_time.setText(dateTime);
        // Built by string concatenation, so a cashNum of 50 shows as -50.
        holder.withdraw_amount.setText("-" + itemData.getCashNum());
        
        // The handler is attached on every bind and checks the listener only when tapped, so a
        // listener set after rows are shown still gets clicks. The position passed on is the one
        // captured when the row was bound.
        holder.history_withdraw_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIOnItemClickListener != null){
                    mIOnItemClickListener.onItemViewClick(itemData, position);
                }
            }
        });
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mIOnItemClickListener = listener;
    }

    public interface IOnItemClickListener {
        void onItemViewClick(LotteryWithdrawHistory data, int position);
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout history_withdraw_layout;
        TextView withdraw_way;
        TextView withdraw_status;
        TextView withdraw_time;
        TextView withdraw_amount;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            history_withdraw_layout = itemView.findViewById(R.id.history_withdraw_layout);
            withdraw_way = itemView.findViewById(R.id.item_lottery_history_withdraw_way);
            withdraw_status = itemView.findViewById(R.id.item_lottery_history_withdraw_status);
            withdraw_time = itemView.findViewById(R.id.item_lottery_history_withdraw_time);
            withdraw_amount = itemView.findViewById(R.id.item_lottery_history_withdraw_amount);
        }
    }
}
