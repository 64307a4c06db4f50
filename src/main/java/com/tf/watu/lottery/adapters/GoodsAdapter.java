/*
 * Binds goods rows for a RecyclerView. The caller replaces or extends the list, and each bind
 * fills the image, title, price and participant count. Taps are sent to one listener with the
 * holder's position at tap time. A number whose value divided by 10000 stays above 1 after
 * rounding is shown in units of ten thousand with two decimals, and a smaller one is shown as
 * given.
 */
package com.tf.watu.lottery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.watu.R;
import com.tf.watu.lottery.bean.GoodsInfo;
import com.tf.watu.utils.ImageDisplay;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Lists goods cards: image, title, price and participants, with a click on the card and on the join button.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.IIAViewHolder> {

    /**
     * setData keeps the passed list itself, so later addData calls append into the caller's own
     * list.
     */
    private ArrayList<GoodsInfo> fileInfo = new ArrayList<>();
    protected IOnItemClickListener mIOnItemClickListener;

    public ArrayList<GoodsInfo> getData() {
        return this.fileInfo;
    }

    public void setData(ArrayList<GoodsInfo> data) {
        this.fileInfo = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<GoodsInfo> data) {
        fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottery_goods, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        GoodsInfo itemData = fileInfo.get(position);
        ImageDisplay.INSTANCE.display(holder.goodsImg, itemData.getGoodImg(), 12, 0);
        holder.goodsTitle.setText(itemData.getTitle());

        // Parses the text price, divides it by 10000 and rounds half up to two places. "25000"
        // gives 2.50 and shows as "2.50万". "8000" gives 0.80 and "10000" gives 1.00; neither is
        // above 1, so both show the raw price.
        BigDecimal price = new BigDecimal("" + itemData.getPrice()).divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (price.floatValue() > 1) {
            holder.goodsPrice.setText(price + "万");
        } else {
            holder.goodsPrice.setText("" + itemData.getPrice());
        }
        // Same rule for the participant count: 123456 becomes 12.35 and shows as "已有12.35万人参与",
        // while 9000 stays "已有9000人参与".
        BigDecimal attend = new BigDecimal("" + itemData.getAttendTimes()).divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (attend.floatValue() > 1) {
            holder.goodsNum.setText("已有" + attend + "万人参与");
        } else {
            holder.goodsNum.setText("已有" + itemData.getAttendTimes() + "人参与");
        }

        // One listener serves the card and the join button, and the receiver tells them apart by
        // the view it gets. The position is read at tap time, so it follows any move since
        // binding, and it can be RecyclerView.NO_POSITION while the row is being removed.
        View.OnClickListener click = view -> {
            if (mIOnItemClickListener != null) {
                mIOnItemClickListener.onItemViewClick(view, holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.goodsHandle.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mIOnItemClickListener = listener;
    }

    public interface IOnItemClickListener {
        void onItemViewClick(View view, int position);
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsTitle;
        TextView goodsPrice;
        TextView goodsNum;
        TextView goodsHandle;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.item_lottery_goods_img);
            goodsTitle = itemView.findViewById(R.id.item_lottery_goods_title);
            goodsPrice = itemView.findViewById(R.id.item_lottery_goods_price);
            goodsNum = itemView.findViewById(R.id.item_lottery_goods_num);
            goodsHandle = itemView.findViewById(R.id.item_lottery_goods_handle);
        }
    }
}
