/*
 * Plays animal sounds stored as assets, grouped into cat, dog and all tabs. loadSounds parses a
 * JSON asset and gives the list for currentTab to a two-column grid adapter. A tapped sound is
 * opened from the asset folder that matches the same tab and played through one shared
 * MediaPlayer. Switching tabs updates the tab images, reloads the list and stops any playing
 * sound. The player is created in loadData and released in onDestroy, so loadData must run before
 * any sound or tab tap.
 */
package com.meltafen.uzay;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.content.AnimalSoundResponse;
import com.app.core.App;
import com.core.res.R;
import com.welmevex.home.BaseFragment;
import com.alvania.tools.ui.PetSoundAdapter;

import java.io.IOException;
import java.util.List;

import ad.report.JsonUtils;

import cipher.StringDecoder;

import app.storage.AssetFiles;

import app.ads9.Throttle;

public class PetSoundFragment extends BaseFragment {

    private ImageView catTab;
    private ImageView dogTab;
    private ImageView zooTab;

    private RecyclerView recyclerView;
    private PetSoundAdapter soundAdapter;

    // 0 = cat, 1 = dog, any other value = all sounds
    private int currentTab = 0;

    private MediaPlayer mediaPlayer;

    /**
     * The argument Bundle is empty; the fragment reads nothing from it.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new PetSoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pet_sound;
    }

    @Override
    public void initViews() {
        catTab = (ImageView) findViewById(R.id.iv_cat_tab);
        dogTab = (ImageView) findViewById(R.id.iv_dog_tab);
        zooTab = (ImageView) findViewById(R.id.iv_zoo_tab);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        soundAdapter = new PetSoundAdapter();
        recyclerView.setAdapter(soundAdapter);
    }

    @Override
    public void loadData() {
        // Marks the cat tab as selected to match the initial currentTab of 0; the other tabs keep
        // their layout images until a tab is picked.
        catTab.setBackgroundResource(R.mipmap.ic_cat_sound_tab_selected);

        mediaPlayer = new MediaPlayer();

        loadSounds();
    }

    @Override
    public void setListeners() {
        Throttle.setClickThrottle(catTab, () -> selectCatTab());

        Throttle.setClickThrottle(dogTab, () -> selectDogTab());

        Throttle.setClickThrottle(zooTab, () -> selectZooTab());

        soundAdapter.setOnSoundClickListener(sound -> playSound(sound));
    }

    private void loadSounds() {
        // The whole asset file is read and parsed again on every call, which includes each tab
        // switch.
        AnimalSoundResponse animalSoundBean = JsonUtils.fromJson(AssetFiles.readAssetText(StringDecoder.decode(new byte[]{},
                new byte[]{})), AnimalSoundResponse.class);
        List<AnimalSoundResponse.AnimalSoundBean.SoundBean> sounds;
        if (currentTab == 0) {
            sounds = animalSoundBean.animalSound.cat;
        } else if (currentTab == 1) {
            sounds = animalSoundBean.animalSound.dog;
        } else {
            sounds = animalSoundBean.animalSound.all;
        }
        soundAdapter.setSounds(sounds);
    }

    private void playSound(AnimalSoundResponse.AnimalSoundBean.SoundBean sound) {
        AssetManager assetManager = App.instance.getAssets();
        // The file name joins the resource name and type with a dot; for example "meow" and "mp3"
        // give "meow.mp3".
        String filename = sound.soundResource + "." + sound.soundType;

        try {
            // reset returns the reused player to the idle state, which setDataSource needs,
            // whether the previous sound finished, is playing or was stopped.
            mediaPlayer.reset();

            AssetFileDescriptor afd;
            // The folder prefix follows the tab that is shown now, matching the list that
            // loadSounds gave the adapter.
            if (currentTab == 0) {
                afd = assetManager.openFd(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + filename);
            } else if (currentTab == 1) {
                afd = assetManager.openFd(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + filename);
            } else {
                afd = assetManager.openFd(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + filename);
            }
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // prepare runs synchronously on the calling thread before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void selectDogTab() {
        // After stop the player is in the stopped state; the next playSound call resets it before
        // loading new data.
        currentTab = 1;

        catTab.setBackgroundResource(R.mipmap.ic_cat_sound_tab_unselected);
        dogTab.setBackgroundResource(R.mipmap.ic_dog_sound_tab_selected);
        zooTab.setBackgroundResource(R.mipmap.ic_zoo_sound_tab_unselected);

        loadSounds();
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
    }

    private void selectCatTab() {
        currentTab = 0;

        catTab.setBackgroundResource(R.mipmap.ic_cat_sound_tab_selected);
        dogTab.setBackgroundResource(R.mipmap.ic_dog_sound_tab_unselected);
        zooTab.setBackgroundResource(R.mipmap.ic_zoo_sound_tab_unselected);

        loadSounds();
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
    }

    private void selectZooTab() {
        currentTab = 2;

        catTab.setBackgroundResource(R.mipmap.ic_cat_sound_tab_unselected);
        dogTab.setBackgroundResource(R.mipmap.ic_dog_sound_tab_unselected);
        zooTab.setBackgroundResource(R.mipmap.ic_zoo_sound_tab_selected);

        loadSounds();
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the native player; the field still points to the released instance.
        mediaPlayer.release();
    }
}
