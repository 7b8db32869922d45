/*
 * Shows sticker thumbnails from the app's assets in a RecyclerView, one cell per file name in
 * stickerList, with one tapped cell highlighted. Images load asynchronously through the shared
 * ImageLoader singleton using the common Constants.optionsadapter display options. pos is set
 * either by a tap, after the listener is notified, or by setSel. A full refresh then repaints
 * every cell's background.
 */
package com.calrovio.snappy.sweet.selfie.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrovio.snappy.sweet.selfie.Interface.stickersMenuItemClickListener;
import com.calrovio.snappy.sweet.selfie.R;
import com.calrovio.snappy.sweet.selfie.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.StickerViewHolder> {
	Context context;
    stickersMenuItemClickListener listener;
	/**
	 * -1 means no sticker is highlighted.
	 */
	int pos=-1;

    DisplayImageOptions options = Constants.optionsadapter;


	private ImageLoader imageLoader;



	public class StickerViewHolder extends RecyclerView.ViewHolder{
		ImageView imageView;

        RelativeLayout iv_bg;
		public StickerViewHolder(View view) {
			super(view);
			imageView=view.findViewById(R.id.iv_image);
            iv_bg=view.findViewById(R.id.iv_bg);
		}
	}

	private List<String> stickerList;

	public StickersMenuAdapter(Context context, List<String> stickerList, stickersMenuItemClickListener listener) {
		this.stickerList= stickerList;
		this.context=context;
		this.listener=listener;
        // The loader is a process-wide singleton. It is initialised here with a default
        // configuration built from the given context, before any bind uses it.
        imageLoader=ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}
	@Override
	public StickerViewHolder onCreateViewHolder(ViewGroup parent, int type) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);
		final StickerViewHolder mViewHolder = new StickerViewHolder(view);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener gets the tapped position before pos changes. notifyDataSetChanged
				// then rebinds all cells, so only the new one keeps the highlight color.
				listener.onItemClick(v, mViewHolder.getPosition());
                pos=mViewHolder.getPosition();

                notifyDataSetChanged();


			}
		});

		return mViewHolder;
	}



	@Override
	public void onBindViewHolder(StickerViewHolder holder, int position) {
        imageLoader.displayImage("assets://sticker/"+stickerList.get(position),holder.imageView,options);
		if(pos==position){
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.Stickers_Background));
		}else {

            // Resetting to white is needed because recycled holders may still carry the highlight
            // color.
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));

		}


	}
    public void setSel(int pos){
        this.pos=pos;
        notifyDataSetChanged();
    }
	@Override
	public int getItemCount() {
		return stickerList.size();
	}


}
