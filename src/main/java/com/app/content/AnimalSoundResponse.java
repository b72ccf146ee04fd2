/*
 * Data tree for a sound list response: one bean holds three lists of the same sound type, split
 * into cat, dog and all.
 */
package com.app.content;

import java.util.List;

public class AnimalSoundResponse {

    public AnimalSoundBean animalSound;

    public static class AnimalSoundBean {
        public List<SoundBean> cat;
        public List<SoundBean> dog;
        public List<SoundBean> all;

        public static class SoundBean {

            public String soundName;
            public String soundResource;
            public String soundType;
            /**
             * Mutable per-sound play flag, false until set.
             */
            public boolean isPlay;
        }
    }
}
