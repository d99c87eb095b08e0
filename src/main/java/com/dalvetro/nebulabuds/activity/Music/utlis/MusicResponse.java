package com.dalvetro.nebulabuds.activity.Music.utlis;

import java.util.List;

/**
 * The musicList reply: {"code": "1", "music": [...]}.
 */
public class MusicResponse {

    private List<Music> music;

    public List<Music> getMusic() {
        return music;
    }
}
