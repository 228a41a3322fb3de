/*
 * Renders the settings tabs, turning each TabTitle into a row with a title and an icon. The row at
 * currentPos gets the highlight background and its own text and icon colour. setCurrentPos moves
 * the highlight by rebinding only the old and new rows. Clicks go through the holder to the
 * OnItemViewClickListener, which is captured when the holder is created, so it must be set before
 * the list is first shown. Clicking does not change currentPos here.
 */
package com.bytedance.auto.lite.user.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.dataentity.TabTitle;
import com.bytedance.auto.lite.user.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsTabAdapter extends RecyclerView.Adapter<SettingsTabAdapter.AdminTitleViewHolder> {
    private OnItemViewClickListener onItemViewClickListener;
    private Context context;
    private List<TabTitle> list = new ArrayList<>();
    /**
     * Index of the highlighted tab. It starts at 0, so the first tab is highlighted before any
     * setCurrentPos call.
     */
    private int currentPos = 0;

    /**
     * Builds a tinted copy of the drawable. newDrawable from the constant state gives a separate
     * instance, and mutate gives it its own state, so the tint does not recolour other views that
     * loaded the same resource. If the resource resolves to null, the image view keeps what it
     * had.
     */
    private void setIconTint(final Context context, final int drawableId, final ImageView imageView, final int colorId) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (drawable != null) {
            final Drawable.ConstantState constantState = drawable.getConstantState();

            final Drawable myDrawable = DrawableCompat.wrap(
                    constantState != null ? constantState.newDrawable() : drawable).mutate();
            DrawableCompat.setTint(
                    myDrawable,
                    ContextCompat.getColor(context, colorId));
            imageView.setImageDrawable(myDrawable);
        }
    }

    public SettingsTabAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AdminTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_tab, parent, false);
        return new AdminTitleViewHolder(viewHolder, onItemViewClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminTitleViewHolder holder, int position) {
        holder.mTitle.setText(list.get(position).titleName);
        // Sets the plain icon first. setIconTint then replaces it with a tinted copy for the
        // selected or unselected state.
        holder.mIconImg.setImageResource(list.get(position).imgId);
        // Both branches set the background, text colour and tint, because a recycled holder may
        // still carry the other state from its previous position.
        if (currentPos == position) {
            holder.mBg.setBackgroundColor(ContextCompat.getColor(context, R.color.text_color_level_5));
            holder.mTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_level_1));
            setIconTint(context, list.get(position).imgId, holder.mIconImg, R.color.text_color_level_1);
        } else {
            holder.mBg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_light));
            holder.mTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_level_3));
            setIconTint(context, list.get(position).imgId, holder.mIconImg, R.color.text_color_level_3);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public List<TabTitle> getList() {
        return list;
    }

    public void setCurrentPos(int currentPos) {
        // Notifies both the old and the new position so only those two rows rebind. Passing the
        // current position notifies the same row twice.
        int temp = this.currentPos;
        this.currentPos = currentPos;
        notifyItemChanged(temp);
        notifyItemChanged(currentPos);
    }

    public void setList(List<TabTitle> list) {
        // Adds to the existing tabs rather than replacing them, then rebinds everything.
        // currentPos is not reset.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public static class AdminTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemViewClickListener onItemViewClickListener;
        TextView mTitle;
        ImageView mIconImg;
        ConstraintLayout mBg;

        public AdminTitleViewHolder(@NonNull View itemView, @Nullable OnItemViewClickListener onItemViewClickListener) {
            super(itemView);
            this.onItemViewClickListener = onItemViewClickListener;
            mTitle = itemView.findViewById(R.id.tv_admin_title);
            mIconImg = itemView.findViewById(R.id.admin_img);
            mBg = itemView.findViewById(R.id.admin_tab_bg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Drops clicks on a row whose adapter position is unknown, for example during a
            // pending layout after a data change.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemClick(v, position);
            }
        }
    }
}
