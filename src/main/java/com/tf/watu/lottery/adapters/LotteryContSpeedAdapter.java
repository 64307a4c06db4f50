/*
 * Lists city and speed pairs, one row each, in list order. The caller loads rows with setData,
 * reads them with getData and empties them with clearData; of the three, only clearData redraws.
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
import com.tf.watu.lottery.bean.MBTCitySpeedEntity;

import java.util.ArrayList;

/**
 * One cell per city speed that makes up a period's code.
 */
public class LotteryContSpeedAdapter extends RecyclerView.Adapter<LotteryContSpeedAdapter.IIAViewHolder> {
    private ArrayList<MBTCitySpeedEntity> fileInfo = new ArrayList<>();
    private Context mContext;

    public LotteryContSpeedAdapter(Context context) {
        this.mContext = context;
    }

    public ArrayList<MBTCitySpeedEntity> getData() {
        // Returns the adapter's live list, not a copy.
        return this.fileInfo;
    }

    public void clearData() {
        // Clears the list object in place, so a list handed in through setData is emptied for its
        // owner as well.
        this.fileInfo.clear();
        notifyDataSetChanged();
    }

    public void setData(ArrayList<MBTCitySpeedEntity> data) {
        this.fileInfo = data;
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_cont_speed, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        MBTCitySpeedEntity itemData = fileInfo.get(position);
        holder.city.setText(itemData.getCity());
        // Speed is stored as text and shown unchanged, with no number formatting.
        holder.speed.setText(itemData.getSpeed());
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    /**
     * Looks up the city and speed views once per inflated row.
     */
    static class IIAViewHolder extends RecyclerView.ViewHolder {
        TextView city;
        TextView speed;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.item_lottery_cont_speed_city);
            speed = itemView.findViewById(R.id.item_lottery_cont_speed_value);
        }
    }
}
