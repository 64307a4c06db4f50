/*
 * Shows the user's lottery entries, one row per MBTGoodsUserNumberEntity. Binding a row fills its
 * goods image, title and price and hides the divider under the last row. It also fills a nested
 * three-column grid with a new LotteryContRewardsAdapter built from the entry's
 * semicolon-separated numbersStyle. The entry's status picks the action button's label and
 * background and whether a prize tag image is shown. Taps on the action button go to the listener,
 * which must be set before rows are bound because the click handler is attached only when one is
 * present.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tf.watu.R;
import com.tf.watu.lottery.bean.MBTGoodsUserNumberEntity;
import com.tf.watu.utils.ImageDisplay;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LotteryMineAdapter extends RecyclerView.Adapter<LotteryMineAdapter.IIAViewHolder>{
    /**
     * Backing list used by getItemCount and bind; bind also reads its size to find the last row.
     */
    private ArrayList<MBTGoodsUserNumberEntity> fileInfo = new ArrayList<>();
    /**
     * Replaced on each bind, so it holds the nested adapter of the latest bound row.
     */
    protected LotteryContRewardsAdapter mLotteryContRewardsAdapter;
    protected IOnItemClickListener mIOnItemClickListener;
    private Context mContext;
    
    public LotteryMineAdapter(Context context){
        this.mContext = context;
    }
    public ArrayList<MBTGoodsUserNumberEntity> getData() {
        return this.fileInfo;
    }

    /**
     * Empties the list in place without notifying, so the old rows stay on screen until a refresh.
     */
    public void clearData(){
        this.fileInfo.clear();
    }

    /**
     * Takes the caller's list by reference and does not notify.
     */
    public void setData(ArrayList<MBTGoodsUserNumberEntity> data) {
        this.fileInfo = data;
    }

    /**
     * Appends one entry and then refreshes all rows.
     */
    public void setData(MBTGoodsUserNumberEntity card) {
        fileInfo.add(card);
        notifyItemInserted(fileInfo.size());
        notifyDataSetChanged();
    }

    public void addData(ArrayList<MBTGoodsUserNumberEntity> data) {
        fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_cont_mine_order, parent, false);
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
    public void bind(@NonNull IIAViewHolder holder, MBTGoodsUserNumberEntity itemData, final int position) {

        // Hide the divider below the last item
        if(position != fileInfo.size() - 1 ){
            holder.order_line.setVisibility(View.VISIBLE);
        }else{
            holder.order_line.setVisibility(View.GONE);
        }

        mLotteryContRewardsAdapter = new LotteryContRewardsAdapter(mContext);
        // Three fixed columns, so the split numbers wrap in rows of three; for example five
        // entries fill one full row and two cells of the next.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        holder.lotteryRecyclerView.setLayoutManager(layoutManager);
        // A string like "1;2;3" yields three cells; a string with no semicolon yields a single
        // cell holding the whole string.
        String [] arrayNumbers = itemData.getNumbersStyle().split(";");
        ArrayList<String> numbers = new ArrayList<String>();
        for (String number: arrayNumbers
             ) {
            numbers.add(number);
        }
        mLotteryContRewardsAdapter.setData(numbers);

        // Status 0 shows the draw button, 1 the claim button with a prize tag, and 2 the no-win
        // label. Any other value leaves the holder's label, background and tag untouched, which on
        // a recycled holder means the look of the row it last showed. Case 2 likewise leaves the
        // button's visibility as it was.
        switch (itemData.status){
            case 0:
                holder.orderPrizeTag.setVisibility(View.GONE);
                holder.orderDo.setText("去抽奖");
                holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_goods_item_join_next_bg);
                holder.orderDo.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.orderDo.setText("去领奖");
                holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_cont_mine_prize_do);
                holder.orderPrizeTag.setVisibility(View.VISIBLE);
                // Inside this case the choice between the two tag images rests on whether
                // numbersStyle contains the text "blue".
                if(itemData.getStatus() == 1 && itemData.getNumbersStyle().contains("blue")){
                    holder.orderPrizeTag.setImageResource(R.drawable.icon_lottery_cont_reward_omnipotent_tag);
                }else{
                    holder.orderPrizeTag.setImageResource(R.drawable.icon_lottery_cont_mine_prize_tag);
                }
                break;
            case 2:
                holder.orderPrizeTag.setVisibility(View.GONE);
                holder.orderDo.setText("未中奖");
                holder.orderDo.setBackgroundResource(R.drawable.icon_lottery_cont_mine_prize_nor);
                break;
            default:
                break;
        }

        // setData was already called on this adapter, so the grid binds the numbers as soon as it
        // is attached here.
        holder.lotteryRecyclerView.setAdapter(mLotteryContRewardsAdapter);

        holder.orderGoodsname.setText(itemData.getTitle());

        // Price is divided by 10000 and rounded half-up to two places. Dividing by a power of ten
        // always ends, so divide() never throws here. A price of 25000 gives "2.50万", while 8000 and
        // 10000 (1.00 is not above 1) show as they are.
        BigDecimal bigDecimal = new BigDecimal(""+ itemData.getPrice()).divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal bigDecimalMillion = new BigDecimal(""+ itemData.getPrice()).divide(new BigDecimal("1000000")).setScale(2, BigDecimal.ROUND_HALF_UP);
        if(bigDecimal.floatValue() > 1){
            holder.orderPrice.setText(bigDecimal+ "万");
        }else if(bigDecimalMillion.floatValue() > 1){
            holder.orderPrice.setText(bigDecimal + "百万");
        }else{
            holder.orderPrice.setText("" + itemData.getPrice());
        }

        ImageDisplay.INSTANCE.display(holder.orderGoodsimg, itemData.getGoodImg(), 12,0);
        
        // A listener set later takes effect only for rows bound after that, and a recycled holder
        // keeps any handler it was given before.
        if(mIOnItemClickListener != null){
            holder.orderDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mIOnItemClickListener != null){
                        mIOnItemClickListener.onItemViewClick(itemData, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mIOnItemClickListener = listener;
    }

    public interface IOnItemClickListener {
        void onItemViewClick(MBTGoodsUserNumberEntity data, int position);
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        View order_line;
        ImageView orderGoodsimg;
        ImageView orderPrizeTag;
        TextView orderGoodsname;
        TextView orderPrice;
        TextView orderDo;
        RecyclerView lotteryRecyclerView;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            order_line = itemView.findViewById(R.id.lottery_cont_mine_order_line);
            orderGoodsimg = itemView.findViewById(R.id.item_lottery_cont_mine_order_goodsimg);
            orderPrizeTag = itemView.findViewById(R.id.item_lottery_cont_mine_order_prize_tag);
            orderGoodsname = itemView.findViewById(R.id.item_lottery_cont_mine_order_goodsname);
            orderPrice = itemView.findViewById(R.id.item_lottery_cont_mine_order_price);
            orderDo = itemView.findViewById(R.id.item_lottery_cont_mine_order_do);
            lotteryRecyclerView = itemView.findViewById(R.id.mines_lottery_recyclerView);
        }
    }
}
