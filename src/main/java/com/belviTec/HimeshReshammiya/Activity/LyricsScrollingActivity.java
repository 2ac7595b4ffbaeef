package com.belviTec.HimeshReshammiya.Activity;

/**
 * The lyrics screen as SongListAdapter opens it (home list, song search, favourites), with the
 * same "Position" and "SongList" extras that LyricsActivity reads.
 */
public class LyricsScrollingActivity extends LyricsActivity {
}
