/*
 * Shows a list of text/float pairs as rows and marks one selected row with the accent color, while
 * every other row uses the level-1 text color. The caller fills the list with setList and moves
 * the mark with setCurrentPos. Row clicks go to a listener that each holder copies when it is
 * created, so the listener must be set before rows are first laid out.
 */
package com.bytedance.auto.lite.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class AudioSpeedAdapter extends RecyclerView.Adapter<AudioSpeedAdapter.AudioSpeedHolder> {
    /**
     * Backing list owned by the adapter; getList hands out this same instance, so edits made
     * through it are not announced to the RecyclerView.
     */
    private List<Pair<String, Float>> list = new ArrayList<>();
    /**
     * Index of the marked row; it starts at 2, so the third row is marked until setCurrentPos is
     * called, and no row is marked while the list has fewer than three entries.
     */
    private int currentPos = 2;
    private OnItemViewClickListener onItemViewClickListener;

    private Context context;

    public AudioSpeedAdapter(Context ctx){
        this.context = ctx;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<Pair<String, Float>> getList(){
        return list;
    }

    @Override
    public void onBindViewHolder(AudioSpeedHolder audioSpeedHolder, int position) {
        if(currentPos == position){
            audioSpeedHolder.mSpeed.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
        }else{
            audioSpeedHolder.mSpeed.setTextColor(ContextCompat.getColor(context, R.color.text_color_level_1));
        }

        // Only the first half of the entry is shown. The Float half is not read here.
        audioSpeedHolder.mSpeed.setText(list.get(position).first);
    }

    @Override
    public AudioSpeedHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_speed, viewGroup, false);
        // The listener is read here, when the holder is created, so holders built before
        // setOnItemViewClickListener keep a null listener and drop their clicks.
        return new AudioSpeedHolder(view, onItemViewClickListener);
    }

    public static class AudioSpeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView mSpeed;
        OnItemViewClickListener onItemViewClickListener;

        public AudioSpeedHolder(View itemView, OnItemViewClickListener listener) {
            super(itemView);
            onItemViewClickListener = listener;
            mSpeed = itemView.findViewById(R.id.tv_speed);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            if (onItemViewClickListener != null) {
                onItemViewClickListener.onItemClick(view, position);
            }
        }
    }

    public void setCurrentPos(int pos){
        int last = currentPos;
        currentPos = pos;
        // Only the old and new rows are rebound: moving from 2 to 0 redraws row 2 in the plain
        // color and row 0 in the accent color.
        notifyItemChanged(last);
        notifyItemChanged(pos);
    }

    public void setList(List<Pair<String, Float>> list){
        // Appends rather than replaces, so two calls with three entries each leave six rows.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        onItemViewClickListener = listener;
    }
}
