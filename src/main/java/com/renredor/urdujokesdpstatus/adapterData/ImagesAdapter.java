/*
 * Shows each ImageModel as a row with its image, loaded from its thumbnail path, and its title. A
 * tap hands the row's ImageModel to the OnItemClickListener.
 */
package com.renredor.urdujokesdpstatus.adapterData;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renredor.urdujokesdpstatus.R;
import com.renredor.urdujokesdpstatus.modelData.ImageModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The list is held by reference: whoever owns it adds or clears rows and must tell the adapter so
 * RecyclerView redraws.
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageHolder> {

    public interface OnItemClickListener {
        void onItemClick(ImageModel videomodel);
    }

    private Context context;
    private ArrayList<ImageModel> images;
    private OnItemClickListener listener;

    public ImagesAdapter(Activity act, Context context, ArrayList<ImageModel> images, OnItemClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent but unattached keeps the row's layout params; RecyclerView
        // attaches the row itself.
        View row = LayoutInflater.from(context).inflate(R.layout.row_images, parent, false);
        return new ImageHolder(row);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // final lets the click listener below capture this position's model.
        final ImageModel data = images.get(position);
        holder.txtTitle.setText(data.getVideoTitle());
        // Picasso cancels any earlier load into a recycled ImageView, so a fast scroll does not
        // leave a stale image in this row.
        Picasso.with(context).load(data.getVideoThumbnailPath()).into(holder.imgThumb);
        // The listener is set on each bind, since a recycled holder would otherwise report the
        // model it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(data);
            }
        });
    }

    /**
     * The position is the id: rows are only added at the end or all cleared together.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Holds the two views found once per row, so binding does no view lookups.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imgThumb;
        TextView txtTitle;

        ImageHolder(View row) {
            super(row);
            imgThumb = row.findViewById(R.id.imgThumb);
            txtTitle = row.findViewById(R.id.txtTitle);
        }
    }
}
