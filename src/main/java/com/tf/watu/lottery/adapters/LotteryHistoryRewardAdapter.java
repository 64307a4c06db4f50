/*
 * Shows a list of past draw results, one row per LotteryTakeHistory. Each bound row splits the
 * item's comma-separated speed string into single numbers. It hands them to a fresh
 * LotteryContNoNumAdapter in the row's nested RecyclerView, laid out with one column per number,
 * and labels the row with its per_no followed by 期. The list is held by reference and can be
 * replaced, appended to or grown one item at a time.
 */
package com.tf.watu.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tf.watu.R;
import com.tf.watu.lottery.bean.LotteryTakeHistory;

import java.util.ArrayList;
import java.util.Arrays;

public class LotteryHistoryRewardAdapter extends RecyclerView.Adapter<LotteryHistoryRewardAdapter.IIAViewHolder>{
    /**
     * Backing list read by getItemCount and onBindViewHolder. setData(ArrayList) stores the
     * caller's list itself, so changes the caller makes through that list are what the adapter
     * shows on its next refresh.
     */
    private ArrayList<LotteryTakeHistory> fileInfo = new ArrayList<>();
    /**
     * Overwritten on every bind, so it refers only to the nested adapter of the row bound most
     * recently.
     */
    protected LotteryContNoNumAdapter mLotteryContNoNumAdapter;
    protected IOnItemClickListener mIOnItemClickListener;
    private Context mContext;
    
    public LotteryHistoryRewardAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Replaces the list without any notify call, so the new rows appear only once something
     * triggers a refresh, such as addData or notifyDataSetChanged.
     */
    public void setData(ArrayList<LotteryTakeHistory> data) {
        this.fileInfo = data;
    }
    public void addData(ArrayList<LotteryTakeHistory> data) {
        fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    public ArrayList<LotteryTakeHistory> getData() {
        return this.fileInfo;
    }
    /**
     * Appends one item, then refreshes the whole list with notifyDataSetChanged after the insert
     * notice.
     */
    public void setData(LotteryTakeHistory card) {
        fileInfo.add(card);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_history_reward, parent, false);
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
    public void bind(@NonNull IIAViewHolder holder, LotteryTakeHistory itemData, final int position) {
        // For example a speed of "3,7,12" gives three parts and so a three-column grid with a
        // single row of numbers.
        String[] speeds = itemData.getSpeed().split(",");

        // One grid column per drawn number
        mLotteryContNoNumAdapter = new LotteryContNoNumAdapter(mContext);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(speeds.length, StaggeredGridLayoutManager.VERTICAL);
        holder.mines_lottery_recyclerView.setLayoutManager(layoutManager);
        mLotteryContNoNumAdapter.setData(new ArrayList<>(Arrays.asList(speeds)));
        holder.mines_lottery_recyclerView.setAdapter(mLotteryContNoNumAdapter);

        holder.history_no.setText(itemData.getPer_no()+"期");

    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mIOnItemClickListener = listener;
    }

    public interface IOnItemClickListener {
        void onItemViewClick(LotteryTakeHistory data, int position);
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        TextView history_no;
        RecyclerView mines_lottery_recyclerView;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            history_no = itemView.findViewById(R.id.icon_lottery_reward_history_no);
            mines_lottery_recyclerView = itemView.findViewById(R.id.mines_lottery_recyclerView);
        }
    }
}
