/*
 * Shows the user's codes as balls. Each entry is split on a colon into the text shown and a marker
 * that picks the ball background.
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
 * The user's codes of one entry; a code ending in ":blue" is an omnipotent code.
 */
public class LotteryContRewardsAdapter extends RecyclerView.Adapter<LotteryContRewardsAdapter.IIAViewHolder> {
    private ArrayList<String> fileInfo = new ArrayList<>();
    private Context mContext;

    public LotteryContRewardsAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<String> data) {
        // Keeps the passed list without notifying, so the caller must redraw.
        this.fileInfo = data;
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_cont_rewards, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        // split drops trailing empty parts. "123:blue" gives [123, blue], while "123" and "123:"
        // both give [123]. The text shown is always the part before the first colon.
        String[] parts = fileInfo.get(position).split(":");
        holder.num.setText(parts[0]);
        // Only an exact "blue" marker picks the blue ball, and "123:red" or a missing marker gets
        // the plain ball. Both branches set a background, because reused holders would otherwise
        // keep the previous row's one.
        if (parts.length > 1 && "blue".equals(parts[1])) {
            holder.num.setBackgroundResource(R.drawable.bg_shape_lottery_cont_ball_blue);
        } else {
            holder.num.setBackgroundResource(R.drawable.bg_shape_lottery_cont_ball);
        }
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        TextView num;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.item_lottery_cont_rewards_num);
        }
    }
}
