/*
 * Lists the user's winning orders for posting a review, one row per MBTWinLotteryEntity, with
 * avatar, goods image, title, price, winning number and nickname. Status 1 marks an order already
 * posted and gets the selected background and a posted label; other values get the plain look and
 * an invitation to post. A tap on a row toggles the order's id in the orderIds set, while a tap on
 * a posted order only shows a toast. A new selection refreshes that row and is reported to the
 * listener, which must be set before binding because the handler is attached only when a listener
 * is present.
 */
package com.tf.watu.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.tf.watu.R;
import com.tf.watu.lottery.bean.MBTWinLotteryEntity;
import com.tf.watu.utils.ImageDisplay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

public class LotteryMineEvaluateAdapter extends RecyclerView.Adapter<LotteryMineEvaluateAdapter.IIAViewHolder>{
    /**
     * Unlike the lists in the other adapters, setData(ArrayList) here notifies right away.
     */
    private ArrayList<MBTWinLotteryEntity> fileInfo = new ArrayList<>();
    protected IOnItemClickListener mIOnItemClickListener;
    private Context mContext;
    /**
     * Ids of orders the user has selected by tapping. They persist across rebinds and setData
     * calls, since nothing in this class clears the set.
     */
    private HashSet<Integer> orderIds = new HashSet<Integer>();
    
    public LotteryMineEvaluateAdapter(Context context){
        this.mContext = context;
    }

    public ArrayList<MBTWinLotteryEntity> getData() {
        return this.fileInfo;
    }
    /**
     * Takes the caller's list by reference and refreshes all rows.
     */
    public void setData(ArrayList<MBTWinLotteryEntity> data) {
        this.fileInfo = data;
        notifyDataSetChanged();
    }
    /**
     * Appends one order and then refreshes all rows.
     */
    public void setData(MBTWinLotteryEntity card) {
        fileInfo.add(card);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_goods_mine_evaluate_order, parent, false);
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
    public void bind(@NonNull IIAViewHolder holder, MBTWinLotteryEntity itemData, final int position) {
        ImageDisplay.INSTANCE.display(holder.orderAvatar, itemData.getAvatar(), 360, 0);
        ImageDisplay.INSTANCE.display(holder.orderGoodsimg, itemData.getGoodImg(), 2,0);
        // Only status 1 counts as posted; any other value gets the unposted look and can be
        // selected.
        if(itemData.getStatus() == 1){
            holder.evaluate_layout.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_selected_bg);
            holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_sd_bg);
            holder.orderDo.setText("已晒单");
        }else{
            holder.evaluate_layout.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_selecte_bg);
            holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_goods_evaluate_order_sdn_bg);
            holder.orderDo.setText("立即晒单");
        }
        // Same price format as the entries list. A price of 25000 shows as "2.50万", and at most
        // 10000 shows as it is.
        BigDecimal bigDecimal = new BigDecimal(""+ itemData.getPrice()).divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal bigDecimalMillion = new BigDecimal(""+ itemData.getPrice()).divide(new BigDecimal("1000000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        if(bigDecimal.floatValue() > 1){
            holder.orderPrice.setText(bigDecimal+ "万");
        }else if(bigDecimalMillion.floatValue() > 1){
            holder.orderPrice.setText(bigDecimal + "百万");
        }else{
            holder.orderPrice.setText("" + itemData.getPrice());
        }
        holder.orderGoodsname.setText(itemData.getTitle());
        holder.orderWinnum.setText(itemData.getUsernumber());
        holder.orderNickname.setText(itemData.getNickName());

        if(mIOnItemClickListener != null){
            holder.evaluate_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Posted orders never enter orderIds; the toast tells the user the order was
                    // already posted.
                    if(itemData.getStatus() == 1){
                        ToastUtils.showLong("当前订单已经晒单~");
                        return;
                    }

                    // Toggle the order's selection; only a new selection is reported
                    if(orderIds.contains(itemData.getId())){
                        // Deselecting only removes the id and is followed by no row refresh and no
                        // listener call, so the listener learns of selections but not
                        // deselections.
                        orderIds.remove(itemData.getId());
                    }else{
                        orderIds.add(itemData.getId());
                        // Refreshes only this row, using the position captured when it was bound.
                        notifyItemChanged(position);
                        // Checked again because setOnItemClickListener(null) can clear the
                        // listener after this handler was attached.
                        if(mIOnItemClickListener != null){
                            mIOnItemClickListener.onItemViewClick(itemData, position);
                        }
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mIOnItemClickListener = listener;
    }

    public interface IOnItemClickListener {
        void onItemViewClick(MBTWinLotteryEntity data, int position);
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ImageView orderAvatar;
        ImageView orderGoodsimg;
        TextView orderNickname;
        TextView orderWinnum;
        TextView orderGoodsname;
        TextView orderPrice;
        TextView orderDo;
        ConstraintLayout evaluate_layout;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            orderAvatar = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_avatar);
            orderGoodsimg = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_goodsimg);
            orderNickname = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_nickname);
            orderWinnum = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_winnum);
            orderGoodsname = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_goodsname);
            orderPrice = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_price);
            orderDo = itemView.findViewById(R.id.item_lottery_cont_evaluate_order_do);
            evaluate_layout = itemView.findViewById(R.id.item_lottery_cont_evaluate_layout);
        }
    }
}
