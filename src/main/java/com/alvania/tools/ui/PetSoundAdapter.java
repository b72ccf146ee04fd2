/*
 * RecyclerView adapter for a list of pet sounds in which at most one entry is marked as playing.
 * Each row shows the sound name, sized by its length, with a filled or outlined background and a
 * play or pause icon taken from the entry's isPlay flag. A throttled click on a row makes that
 * entry the only one playing, redraws the list and reports the entry to the registered listener.
 */
package com.alvania.tools.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.content.AnimalSoundResponse;
import navigate.gnskchdt.gaonengdrive.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.ads9.Throttle;

public class PetSoundAdapter extends RecyclerView.Adapter<PetSoundAdapter.ViewHolder> {

    /**
     * Public and mutable; setSounds replaces its contents in place, so the list object itself
     * never changes.
     */
    public List<AnimalSoundResponse.AnimalSoundBean.SoundBean> sounds = new ArrayList<>();

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new PetSoundAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_pet_sound, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        AnimalSoundResponse.AnimalSoundBean.SoundBean soundBean = sounds.get(position);
        // Names longer than four characters get 14sp, others 18sp; for example, a five-character
        // name is drawn at 14.
        if (soundBean.soundName.length() > 4) {
            holder.title.setTextSize(14);
        } else {
            holder.title.setTextSize(18);
        }
        holder.title.setText(soundBean.soundName);
        // The playing entry gets the filled background and play icon; all others get the outlined
        // background and pause icon.
        if (soundBean.isPlay) {
            holder.itemView.setBackgroundResource(R.drawable.shape_22dp_ffce70_bg);
            holder.icon.setImageResource(R.mipmap.ic_sound_play);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_22dp_black_storke_bg);
            holder.icon.setImageResource(R.mipmap.ic_sound_pause);
        }

        // The click captures this row's bean rather than its position.
        Throttle.setClickThrottle(holder.itemView, () -> selectSound(soundBean));
    }

    /**
     * Every flag is cleared before the chosen one is set, so exactly one entry ends up playing.
     * The whole list is then redrawn and the listener receives the bean; the listener must be set
     * beforehand, because it is called without a null check.
     */
    private void selectSound(AnimalSoundResponse.AnimalSoundBean.SoundBean soundBean) {
        for (AnimalSoundResponse.AnimalSoundBean.SoundBean s : sounds) {
            s.isPlay = false;
        }
        soundBean.isPlay = true;
        notifyDataSetChanged();
        listener.onSoundSelected(soundBean);
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen. The beans themselves
     * are shared, so selectSound changes isPlay on the caller's objects too.
     */
    public void setSounds(List<AnimalSoundResponse.AnimalSoundBean.SoundBean> sounds) {
        this.sounds.clear();
        this.sounds.addAll(sounds);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageIv);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    private OnSoundClickListener listener;

    public void setOnSoundClickListener(OnSoundClickListener _listener) {
        this.listener = _listener;
    }

    public interface OnSoundClickListener {
        void onSoundSelected(AnimalSoundResponse.AnimalSoundBean.SoundBean data);
    }

}
