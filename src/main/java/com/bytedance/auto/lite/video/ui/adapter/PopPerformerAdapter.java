/*
 * Binds celebrity entries to rows showing a circular avatar loaded with Glide, the name, and a job
 * label taken from the celebrity type. updateData replaces the whole list and triggers a full
 * rebind. onBindViewHolder then takes the photo URL from the first photo entry and the label from
 * a fixed type map.
 */
package com.bytedance.auto.lite.video.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.auto.lite.dataentity.cinema.omp.CinemaAlbumData;
import com.bytedance.auto.lite.video.R;
import com.bytedance.common.utility.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopPerformerAdapter extends RecyclerView.Adapter<PopPerformerAdapter.PerformerHolder> {
    private static final int CELEBRITY_PHOTO_SIZE = 110;
    /**
     * Only the MainActor and Director types have labels, and a lookup for any other type yields
     * null.
     */
    private static final Map<String, String> MAP_CELEBRITY_TYPE_JOB = new HashMap<>();
    
    static {
        MAP_CELEBRITY_TYPE_JOB.put("MainActor", "主演");
        MAP_CELEBRITY_TYPE_JOB.put("Director", "导演");
    }
    
    private final List<CinemaAlbumData.CelebrityInfo> mData = new ArrayList<>();
    
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void updateData(List<CinemaAlbumData.CelebrityInfo> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PerformerHolder holder, int position) {
        final CinemaAlbumData.CelebrityInfo item = mData.get(position);
        // A null entry returns early and leaves the holder showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        // An empty photo list, a null first entry or a null URL all end with an empty string, so
        // Glide always receives a non-null string, with the default avatar set as placeholder and
        // error drawable.
        String photoUrl = "";
        if (!Lists.isEmpty(item.mPhotoInfoList)) {
            CinemaAlbumData.PhotoInfo photoInfo = item.mPhotoInfoList.get(0);
            if (photoInfo != null) {
                photoUrl = photoInfo.mUrl;
            }
        }
        if (photoUrl == null) {
            photoUrl = "";
        }
        RequestManager glideRequests = Glide.with(holder.itemView.getContext());
        // Sets ARGB_8888 decoding as a default option on the request manager for this view's
        // context, and this is applied again on every bind.
        glideRequests.applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        // The image is resized to 110 by 110 pixels before being cropped to a circle.
        glideRequests.load(photoUrl)
                .placeholder(R.drawable.ic_celebrity_avatar_default)
                .error(R.drawable.ic_celebrity_avatar_default)
                .override(CELEBRITY_PHOTO_SIZE, CELEBRITY_PHOTO_SIZE)
                .circleCrop()
                .into(holder.mIvCelebrityPhoto);
        holder.mTvCelebrityName.setText(item.mName);
        // get returns null for unknown types, and TextUtils.isEmpty treats null as empty, so only
        // mapped types set a job label; other types clear it.
        String job = MAP_CELEBRITY_TYPE_JOB.get(item.mCelebrityType);
        if (!TextUtils.isEmpty(job)) {
            holder.mTvCelebrityJob.setText(job);
        } else {
            holder.mTvCelebrityJob.setText("");
        }
    }
    
    @Override
    public PerformerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_celebrity, parent, false);
        // One layout and one view type serve every row.
        return new PerformerHolder(view);
    }

    public static class PerformerHolder extends RecyclerView.ViewHolder {
        
        private ImageView mIvCelebrityPhoto;
        private TextView mTvCelebrityName;
        private TextView mTvCelebrityJob;
        
        public PerformerHolder(View view) {
            super(view);
            mIvCelebrityPhoto = view.findViewById(R.id.iv_celebrity_photo);
            mTvCelebrityName = view.findViewById(R.id.tv_celebrity_name);
            mTvCelebrityJob = view.findViewById(R.id.tv_celebrity_job);
        }
    }

}
