/*
 * Feeds a GridView with one image cell per URL, reusing recycled cells and letting Picasso load
 * and scale each image into its cell.
 */
package com.pelritec.bnk48.bnk48fanarts2018;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageAdapter extends BaseAdapter {

    private String[] imageUrls;
    private Context context;
    private LayoutInflater inflater;

    public ImageAdapter(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The array reference is kept as passed, so its length sets the cell count.
        return imageUrls.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item ID.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled cell. One is inflated, and its ImageView is
        // cached in a ViewHolder tag so reused cells skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.grid_item, viewGroup, false);
            holder = new ViewHolder();

            holder.imageView = (ImageView) view.findViewById(R.id.grid_item);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // fit() scales to the cell's measured size, and Picasso drops any earlier request for a
        // reused ImageView.
        Picasso.with(context).load(imageUrls[i]).fit().into(holder.imageView);

        return view;
    }

    public class ViewHolder {
        ImageView imageView;
    }
}
