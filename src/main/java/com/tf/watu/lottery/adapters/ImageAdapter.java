/*
 * Inflates one avatar view per URL in the list and hands each URL to ImageDisplay, so the row
 * count equals the list size.
 */
package com.tf.watu.lottery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.watu.R;
import com.tf.watu.utils.ImageDisplay;

import java.util.ArrayList;

/**
 * A row of round avatars, one per image URL.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.IIAViewHolder> {

    /**
     * Used for inflation instead of the parent's context, so the theme of this context applies to
     * the rows.
     */
    private Context mContext;
    private ArrayList<String> fileInfo = new ArrayList<String>();

    public ImageAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<String> fileInfo) {
        // Only replaces the list. The caller must notify the adapter before the new avatars
        // appear.
        this.fileInfo = fileInfo;
    }

    @NonNull
    @Override
    public IIAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext)
                .inflate(R.layout.item_goods_info_avatar, parent, false);
        return new IIAViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IIAViewHolder holder, int position) {
        // Each position maps straight to a list index, so the list must not shrink without a
        // notify or this lookup goes out of range.
        ImageDisplay.INSTANCE.display(holder.avatar, fileInfo.get(position), 360, 0);
    }

    @Override
    public int getItemCount() {
        return this.fileInfo.size();
    }

    static class IIAViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;

        public IIAViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_goods_info_avatar);
        }
    }
}
