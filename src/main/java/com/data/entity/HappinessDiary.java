package com.data.entity;

import java.io.Serializable;

/**
 * One happiness-diary entry: when it was written, the text and the chosen mood (a drawable id).
 * Kept as a JSON list in MMKV and passed to the editor page in an Intent.
 */
public class HappinessDiary implements Serializable {

    public long date;

    public String content;

    public int mood;
}
