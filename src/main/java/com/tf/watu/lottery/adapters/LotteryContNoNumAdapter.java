/*
 * Shows one text ball per code string, in list order. The caller fills the list with setData and
 * empties it with clearData.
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
 * One ball per drawn code of a period.
 */
public class LotteryContNoNumAdapter extends RecyclerView.Adapter<LotteryContNoNumAdapter.IIAViewHolder> {
    /**
     * Starts empty, so nothing shows until data is set.
     */
    private ArrayList<String> fileInfo = new ArrayList<>();
    private Context mContext;

    public LotteryContNoNumAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the live list, so changes made through it show after the next notify.
     */
    public ArrayList<String> getData() {
        return this.fileInfo;
    }

    public void clearData() {
        // Clears in place, so a list that came from setData is emptied for the caller too.
        this.fileInfo.clear();
        notifyDataSetChanged();
    }

    public void setData(ArrayList<String> data) {
        // Unlike clearData, this does not notify, so the caller must trigger the redraw.
        this.fileInfo = data;
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_cont_no_num, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        holder.num.setText(fileInfo.get(position));
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        TextView num;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.item_lottery_cont_no_num);
        }
    }
}
