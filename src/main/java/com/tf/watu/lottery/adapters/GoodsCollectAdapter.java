/*
 * Binds favourite-goods rows. The caller supplies or extends the list, and each bind fills the
 * image, title and price. The whole card and the star icon report taps through the same listener,
 * which must tell them apart by the view it receives.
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
import com.tf.watu.lottery.bean.CollectGoodsInfo;
import com.tf.watu.utils.ImageDisplay;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Favourite goods cards: a tap on the card opens the goods, a tap on the star removes it.
 */
public class GoodsCollectAdapter extends RecyclerView.Adapter<GoodsCollectAdapter.IIAViewHolder> {

    /**
     * setData stores the caller's list itself, so addData appends into that same list and then
     * redraws every row.
     */
    private ArrayList<CollectGoodsInfo> fileInfo = new ArrayList<>();
    protected IOnItemClickListener mIOnItemClickListener;

    public ArrayList<CollectGoodsInfo> getData() {
        return this.fileInfo;
    }

    public void setData(ArrayList<CollectGoodsInfo> data) {
        this.fileInfo = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<CollectGoodsInfo> data) {
        fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottery_goods_collect, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        CollectGoodsInfo itemData = fileInfo.get(position);
        ImageDisplay.INSTANCE.display(holder.goodsImg, itemData.getGoodImg(), 12, 0);
        holder.goodsTitle.setText(itemData.getTitle());
        // Scales the price into units of ten thousand only when the rounded quotient is above 1.
        // "120000" becomes 12.00 and shows as "12.00万". "10000" rounds to 1.00, which is not above
        // 1, so the raw text shows.
        BigDecimal price = new BigDecimal("" + itemData.getPrice()).divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (price.floatValue() > 1) {
            holder.goodsPrice.setText(price + "万");
        } else {
            holder.goodsPrice.setText("" + itemData.getPrice());
        }

        // The position comes from getAdapterPosition at tap time, so a row that has moved since
        // binding reports where it is now.
        View.OnClickListener click = view -> {
            if (mIOnItemClickListener != null) {
                mIOnItemClickListener.onItemViewClick(view, holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(click);
        // The star passes its own view to the listener, which lets the receiver separate a star
        // tap from a card tap.
        holder.collectTag.setOnClickListener(click);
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

    /**
     * Looks up the four child views once per inflated row, so later binds reuse them without
     * searching again.
     */
    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsTitle;
        TextView goodsPrice;
        ImageView collectTag;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.item_lottery_goods_collect_img);
            goodsTitle = itemView.findViewById(R.id.item_lottery_goods_collect_title);
            goodsPrice = itemView.findViewById(R.id.item_lottery_goods_collect_price);
            collectTag = itemView.findViewById(R.id.item_lottery_goods_collect_tag);
        }
    }
}
