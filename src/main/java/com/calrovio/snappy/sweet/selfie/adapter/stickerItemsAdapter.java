/*
 * Supplies sticker images for an AdapterView from asset files, with the folder set by setpath and
 * the file names set by addList. getView reuses rows through a ViewHolder kept in each row's tag,
 * and asks the shared ImageLoader to fetch each image asynchronously into the row's ImageView.
 * addList must run before the view asks for the count, because items stays null until then.
 * setpath must run before rows are drawn, because path is joined into every image address.
 */
package com.calrovio.snappy.sweet.selfie.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrovio.snappy.sweet.selfie.R;
import com.calrovio.snappy.sweet.selfie.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {

    private List<String> items;
    String path ;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    int pos;


    public stickerItemsAdapter(Context theContext) {
        this.context = theContext;

        this.inflater = (LayoutInflater) theContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        // Throws if addList has not run yet, since items starts as null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns no item here and id 0 from getItemId. The file name is available
        // from getList or from the ImageView tag set in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;

        // A new row is inflated only when no recycled view is offered. Its holder is stored as the
        // view's tag, so later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.sticker_item, null);

            holder.image = convertView.findViewById(R.id.ivSticker);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder)convertView.getTag();
        // Logs the full address of every bound image, at error level.
        Log.e("Shape Path","assets://" + path+"/" + items.get(position));


        imageLoader.displayImage(
                "assets://" + path+"/" + items.get(position),
                holder.image, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

        // Tags the ImageView with its file name, so code holding the view can tell which sticker
        // it shows.
        holder.image.setTag(items.get(position));



        return convertView;
    }

    public void clear() {
        // Empties the list but does not refresh the view.
        if (items != null && items.size() > 0)
            items.clear();

    }
    public List<String> getList()
    {
        return items;
    }

    public void addList(List<String> list) {
        // A non-empty list is emptied and refilled in place, while a null or empty one is replaced
        // by a new ArrayList. The given elements are then copied in and the view is refreshed.
        if (items != null && items.size() > 0)
            items.clear();
        else
            items = new ArrayList<String>();

        items.addAll(list);
        notifyDataSetChanged();
    }
    public String getPath()
    {
        return path;
    }
    public void setpath(String path)
    {
        this.path = path;
    }

    public  void setSel(int pos)
    {
        // Only stores the index; nothing is redrawn.
        this.pos = pos;
    }
    /**
     * View Holder
     *
     */
    static class ViewHolder {




        public ImageView image;
    }
}
