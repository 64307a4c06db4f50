/*
 * Binds evaluation rows. Text fields go straight into the holder's views, and the photo strip is
 * rebuilt from scratch on every bind. Taps on a photo or on the goods block are forwarded with the
 * row's data to the single listener set by setOnItemClickListener. The listener is read at tap
 * time, so one set after binding still gets events. The caller replaces or extends the list
 * through setData and addData.
 */
package com.tf.watu.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.watu.R;
import com.tf.watu.entity.common.GoodsEvaluateInfo;
import com.tf.watu.utils.ImageDisplay;

import java.util.ArrayList;

/** Lists the posted evaluations, each with its photos and its goods. */
public class LotteryGoodsEvaluateAdapter extends RecyclerView.Adapter<LotteryGoodsEvaluateAdapter.IIAViewHolder> {
    private ArrayList<GoodsEvaluateInfo> fileInfo = new ArrayList<>();
    /**
     * May stay null, and every click checks it before calling it.
     */
    private IOnItemClickListener mIOnItemClickListener;
    private Context mContext;

    public LotteryGoodsEvaluateAdapter(Context context) {
        this.mContext = context;
    }

    public ArrayList<GoodsEvaluateInfo> getData() {
        return this.fileInfo;
    }

    public void setData(ArrayList<GoodsEvaluateInfo> data) {
        // Stores the caller's list itself, so addData later appends into that same list.
        this.fileInfo = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<GoodsEvaluateInfo> data) {
        this.fileInfo.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_goods_evaluate, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        GoodsEvaluateInfo itemData = fileInfo.get(position);
        ImageDisplay.INSTANCE.display(holder.avatar, itemData.getAvatar(), 360, 0);
        holder.nickname.setText(itemData.getNickName());
        holder.time.setText(itemData.getCreateTime());
        holder.cont.setText(itemData.getCont());
        holder.goodsName.setText(itemData.getGoodsNames());
        // Holders are reused, so the previous row's thumbnails must be removed first or they would
        // pile up ahead of the new ones.
        holder.photos.removeAllViews();
        ArrayList<String> photos = itemData.getPhotos();
        // Converts 72 dp to pixels. At density 3.0 this gives 216 px per side and a right margin
        // of 216 / 10 = 21 px after integer division.
        int size = (int) (72 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < photos.size(); i++) {
            // A final copy of i for each pass, because the click callback cannot capture the
            // changing loop variable.
            final int photoPosition = i;
            ImageView photo = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 10;
            photo.setLayoutParams(lp);
            // CENTER_CROP fills the square box without stretching and cuts off whatever does not
            // fit.
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageDisplay.INSTANCE.display(photo, photos.get(i), 4, 0);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIOnItemClickListener != null) {
                        // Reports which photo of this evaluation was tapped, for example 1 for the
                        // second thumbnail, together with the whole item.
                        mIOnItemClickListener.onPhotoClick(itemData, photoPosition);
                    }
                }
            });
            holder.photos.addView(photo);
        }
        // The goods block's listener is replaced on every bind, so it always points at the item
        // currently bound.
        holder.goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIOnItemClickListener != null) {
                    mIOnItemClickListener.onGoodsClick(itemData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileInfo.size();
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mIOnItemClickListener = listener;
    }

    public interface IOnItemClickListener {
        void onPhotoClick(GoodsEvaluateInfo itemData, int photoPosition);

        void onGoodsClick(GoodsEvaluateInfo itemData);
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView time;
        TextView cont;
        LinearLayout photos;
        LinearLayout goods;
        TextView goodsName;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_lottery_evaluate_avatar);
            nickname = itemView.findViewById(R.id.item_lottery_evaluate_nickname);
            time = itemView.findViewById(R.id.item_lottery_evaluate_time);
            cont = itemView.findViewById(R.id.item_lottery_evaluate_cont);
            photos = itemView.findViewById(R.id.item_lottery_evaluate_photos);
            goods = itemView.findViewById(R.id.item_lottery_evaluate_goods);
            goodsName = itemView.findViewById(R.id.item_lottery_evaluate_goodsname);
        }
    }
}
