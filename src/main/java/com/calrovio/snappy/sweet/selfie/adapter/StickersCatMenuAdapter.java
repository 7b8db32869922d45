/*
 * Shows the bottom category menu as a RecyclerView of icon-and-title rows built from
 * BottomMenuModel items, with at most one row highlighted. The selected index lives in pos. It
 * changes either from a tap, which also reports the position to the listener, or from setSel. Both
 * paths refresh the whole list, so onBindViewHolder repaints every row from pos.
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
import android.widget.TextView;

import com.calrovio.snappy.sweet.selfie.Interface.bottomMenuItemClickListener;
import com.calrovio.snappy.sweet.selfie.R;
import com.calrovio.snappy.sweet.selfie.model.BottomMenuModel;

import java.util.List;

public class StickersCatMenuAdapter extends RecyclerView.Adapter<StickersCatMenuAdapter.CategoryViewHolder> {
	Context context;
	bottomMenuItemClickListener listener;
	/**
	 * Index of the highlighted row. -1 matches no position, so nothing is highlighted until a tap
	 * or a setSel call.
	 */
	int pos=-1;



	public class CategoryViewHolder extends RecyclerView.ViewHolder{
		ImageView imageView;
		TextView txtview;
		RelativeLayout iv_bg;
		public CategoryViewHolder(View view) {
			super(view);
			imageView=view.findViewById(R.id.iv_image);
			txtview=view.findViewById(R.id.iv_text);
			iv_bg=view.findViewById(R.id.iv_bg);
		}
	}

	private List<BottomMenuModel> BottomMenuList;

	public StickersCatMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
		this.BottomMenuList= BottomMenuList;
		this.context=context;
		this.listener=listener;
	}
	@Override
	public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int type) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);
		final CategoryViewHolder mViewHolder = new CategoryViewHolder(view);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is told first, then pos moves and a full refresh repaints. Tapping
				// row 5 while row 2 is selected clears row 2 and highlights row 5.
				listener.onItemClick(v, mViewHolder.getPosition());
                pos=mViewHolder.getPosition();
                notifyDataSetChanged();


			}
		});

		return mViewHolder;
	}



	@Override
	public void onBindViewHolder(CategoryViewHolder holder, int position) {
		holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
		// Both branches set the tint and the background because holders are reused. Without the
		// else branch, a recycled row could keep an old highlight.
		if(pos==position){
			holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_87));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.black_02));
		}else {
			holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_40));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));

		}


	}
    public void setSel(int pos){
        // Any int is accepted. A value that matches no row, such as -1, clears the highlight after
        // the refresh.
        this.pos=pos;
        notifyDataSetChanged();
    }
	@Override
	public int getItemCount() {
		return BottomMenuList.size();
	}


}
