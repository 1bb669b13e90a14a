/*
 * Binds each CategoryData item to a list row that shows its name over an image read from the app's
 * assets at categories/<fileName>.png, or a built-in drawable when that asset cannot be opened.
 * Rows are recycled: an ImageHolder kept in the row's tag saves the view lookups. The screen width
 * is read once in the constructor through Method and then sizes every row's image and overlay. An
 * entry animation is picked by comparing each bound position with the previously bound one, which
 * is stored in lastPosition.
 */
package com.renredor.urdujokesdpstatus.adapterData;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renredor.urdujokesdpstatus.R;
import com.renredor.urdujokesdpstatus.modelData.CategoryData;
import com.renredor.urdujokesdpstatus.modelData.RoundImgData;
import com.renredor.urdujokesdpstatus.utilData.Method;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<CategoryData> {

    int layoutResourceId;
    Context context;
    ArrayList<CategoryData> catdata = new ArrayList<>();
    private Method method;
    private Activity act;
    private int columnWidth;
    /**
     * Starting at -1 makes the first row bound (position 0) count as moving down the list, so it
     * gets the up-from-bottom animation.
     */
    private int lastPosition = -1;
    private RoundImgData roundedImage;

    /**
     * The context must be an Activity, because getView casts it to get a LayoutInflater. The list
     * is held by reference, not copied.
     */
    public CategoryAdapter(Context context, int layoutResourceId,ArrayList<CategoryData> catdata,Activity act) {
        super(context, layoutResourceId, catdata);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.catdata=catdata;
        this.act=act;
        method = new Method(act);
        // With a 1080 px wide screen, every image and overlay becomes 540 by 270 px.
        columnWidth = method.getScreenWidth();


    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ImageHolder holder = null;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // holder is attached as the tag. Recycled rows reuse that tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ImageHolder();


            holder.txtName = row.findViewById(R.id.CatName);
            holder.imgCat = row.findViewById(R.id.imgCat);
             holder.view_layout = row.findViewById(R.id.view_category_adapter);

            row.setTag(holder);
        } else {
            holder = (ImageHolder) row.getTag();
        }

        // set animation
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        // A higher position than the last one means the user is scrolling down, so the row rises
        // from the bottom; otherwise it drops from the top. Updating lastPosition afterwards makes
        // the next comparison relative to this row.
        row.startAnimation(animation);
        lastPosition = position;

        CategoryData data = catdata.get(position);
        holder.txtName.setText(data.getName());

        // The image and the overlay view get the same half-width by quarter-width size (a 2:1
        // box), so the overlay exactly covers the image.
        holder.imgCat
                .setLayoutParams(new RelativeLayout.LayoutParams(
                        columnWidth / 2, columnWidth / 4));

        holder.view_layout
                .setLayoutParams(new RelativeLayout.LayoutParams(
                        columnWidth / 2, columnWidth / 4));

        // Use the category image from assets, or a default drawable if it is missing
        boolean isAssetExists = false;
        InputStream ims = null;
        AssetManager assetManager = context.getAssets();
        try {
            // If the file is missing, open throws IOException and isAssetExists stays false, which
            // selects the fallback drawable below.
            ims = assetManager.open("categories/"+data.getFileName()+".png");
            isAssetExists = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (isAssetExists) {
            Bitmap bm = BitmapFactory.decodeStream(ims);
            holder.imgCat.setImageBitmap(bm);
            try {
                ims.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.hindijokesimg);
            holder.imgCat.setImageBitmap(bm);
        }





        return row;


    }

    /**
     * Only txtName, imgCat and view_layout are filled in by getView; the other fields are never
     * assigned here.
     */
    static class ImageHolder {
        TextView txtName;
        TextView txt_name;
        TextView txtCounter;
        RoundedImageView imgCat;
        View view_layout;

    }
}
