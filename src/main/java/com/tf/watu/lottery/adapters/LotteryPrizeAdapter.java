/*
 * Shows a list of lottery winner records in a RecyclerView, one inflated row per
 * MBTWinLotteryEntity held in fileInfo. onBindViewHolder hands each row to bind, which fills the
 * avatar, goods image, price, title, number and nickname, hides the divider on the last row and
 * wires the row's action view to the click listener. The list is shared state: setData(item)
 * appends and rebinds everything, while setData(list) and clearData change the list without
 * notifying RecyclerView, so callers must notify afterwards. setOnItemClickListener must be called
 * before rows are bound for their action views to get a click handler.
 */
package com.tf.watu.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.watu.R;
import com.tf.watu.lottery.bean.MBTWinLotteryEntity;
import com.tf.watu.utils.ImageDisplay;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LotteryPrizeAdapter extends RecyclerView.Adapter<LotteryPrizeAdapter.IIAViewHolder> {

    private Context mContext;
    /**
     * Backing list that getItemCount and every bind read; getData hands out this same object, so
     * changes made through it show up at the next rebind.
     */
    private ArrayList<MBTWinLotteryEntity> fileInfo = new ArrayList<MBTWinLotteryEntity>();

    public LotteryPrizeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the list without notifying RecyclerView; call notifyDataSetChanged afterwards or the
     * view keeps showing rows the list no longer has.
     */
    public void clearData() {
        this.fileInfo.clear();
    }

    public ArrayList<MBTWinLotteryEntity> getData() {
        return this.fileInfo;
    }

    /**
     * Swaps in the caller's list by reference with no notify, so later edits to that list change
     * the adapter's contents too.
     */
    public void setData(ArrayList<MBTWinLotteryEntity> fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * Appends one record; the full notifyDataSetChanged matters because the row that was last
     * until now must be rebound to show its divider again.
     */
    public void setData(MBTWinLotteryEntity item) {
        this.fileInfo.add(item);
        notifyItemInserted(this.fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext)
                .inflate(R.layout.item_lottery_cont_prize_order, parent, false);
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

    public void bind(@NonNull IIAViewHolder holder, MBTWinLotteryEntity itemData, int position) {

        // The divider shows on every row but the last, e.g. with 3 records positions 0 and 1 show
        // it and position 2 hides it.
        if (position != this.fileInfo.size() - 1) {
            holder.order_line.setVisibility(View.VISIBLE);
        } else {
            holder.order_line.setVisibility(View.GONE);
        }

        ImageDisplay.INSTANCE.display(holder.orderAvatar, itemData.getAvatar(), 360, 0);
        ImageDisplay.INSTANCE.display(holder.orderGoodsimg, itemData.getGoodImg(), 2, 0);

        // The price is divided by 10000 and rounded half-up to two places before the test below,
        // so 10049 becomes 1.00 and shows as 10049, while 10050 becomes 1.01 and shows as 1.01万.
        BigDecimal price = new BigDecimal("" + itemData.getPrice()).divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal priceMillion = new BigDecimal("" + itemData.getPrice()).divide(new BigDecimal("1000000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        // The test is strictly greater than 1, so 25000 shows as "2.50万", while 10000 and 8000
        // show as they are.
        if (price.floatValue() > 1) {
            holder.orderPrice.setText(price + "万");
        } else if (priceMillion.floatValue() > 1) {
            holder.orderPrice.setText(price + "百万");
        } else {
            holder.orderPrice.setText("" + itemData.getPrice());
        }

        holder.orderGoodsname.setText(itemData.getTitle());
        holder.orderWinnum.setText(itemData.getUsernumber());
        holder.orderNickname.setText(itemData.getNickName());

        // The handler is attached only when a listener exists at bind time; the inner check still
        // guards against the listener being cleared before the tap, and the position passed is the
        // one captured at bind time.
        if (mIOnItemClickListener != null) {
            holder.orderDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIOnItemClickListener != null) {
                        mIOnItemClickListener.onItemViewClick(itemData, position);
                    }
                }
            });
        }

    }

    protected IOnItemClickListener mIOnItemClickListener;

    /**
     * Finds each row view once when the row is inflated, so bind can reuse the references on every
     * rebind.
     */
    static class IIAViewHolder extends RecyclerView.ViewHolder {
        View order_line;
        ImageView orderAvatar;
        ImageView orderGoodsimg;
        TextView orderNickname;
        TextView orderWinnum;
        TextView orderGoodsname;
        TextView orderPrice;
        TextView orderDo;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);

            order_line = itemView.findViewById(R.id.lottery_cont_prize_order_line);
            orderAvatar = itemView.findViewById(R.id.item_lottery_cont_prize_order_avatar);
            orderGoodsimg = itemView.findViewById(R.id.item_lottery_cont_prize_order_goodsimg);
            orderNickname = itemView.findViewById(R.id.item_lottery_cont_prize_order_nickname);
            orderWinnum = itemView.findViewById(R.id.item_lottery_cont_prize_order_winnum);
            orderGoodsname = itemView.findViewById(R.id.item_lottery_cont_prize_order_goodsname);
            orderPrice = itemView.findViewById(R.id.item_lottery_cont_prize_order_price);
            orderDo = itemView.findViewById(R.id.item_lottery_cont_prize_order_do);

        }
    }

    public interface IOnItemClickListener {
        void onItemViewClick(MBTWinLotteryEntity itemData, int position);
    }

    public void setOnItemClickListener(IOnItemClickListener callback) {
        this.mIOnItemClickListener = callback;
    }
}
