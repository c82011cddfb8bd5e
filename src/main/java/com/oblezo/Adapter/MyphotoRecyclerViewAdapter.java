/*
 * Shows the images in Utils.photos, reading that list on each bind and count, and passes a tapped
 * photo's position to the fragment's listener. Glide loads each photo from its mUri into the row's
 * ImageView, tied to the row view's context.
 */
package com.oblezo.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblezo.Data.Photo;
import com.oblezo.Fragments.PhotoFragment;
import com.oblezo.R;
import com.oblezo.Utility.Utils;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Photo}
 */
public class MyphotoRecyclerViewAdapter extends RecyclerView.Adapter<MyphotoRecyclerViewAdapter.ViewHolder> {

    private final PhotoFragment.OnListFragmentInteractionListener mListener;

    public MyphotoRecyclerViewAdapter(PhotoFragment.OnListFragmentInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = Utils.photos.get(position);
        // Glide loads the image in the background and puts it into the ImageView when ready. A new
        // load into the same ImageView replaces any earlier load on a recycled row.
        Glide.with(holder.mView.getContext())
                .load(Utils.photos.get(position).mUri)
                .into(holder.mImageView);
        // The click passes on the position captured when this row was bound.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that a photo has been selected.
                    mListener.onListPhotoCliced(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Utils.photos.size();
    }

    /**
     * Holds the row's root view for clicks and the ImageView that Glide loads into.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mImageView;
        public Photo mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = view.findViewById(R.id.image_in_viewer);
        }

        @Override
        public String toString() {
            // Adds nothing to the base description.
            return super.toString() ;
        }
    }
}
