/*
 * Holds one audio entry's title and path, filled through the setters after the empty constructor;
 * both fields start null.
 */
package com.belviTec.HimeshReshammiya.GetterSetter;

public class AudioModel {
    String AudioTitle;
    String AudioPath;

    public AudioModel(){
    }


    public String getAudioTitle() {
        return AudioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        AudioTitle = audioTitle;
    }

    public String getAudioPath() {
        return AudioPath;
    }

    public void setAudioPath(String audioPath) {
        AudioPath = audioPath;
    }
}
