package cn.ralneza.android.lib.audio.interfaces;

/**
 * A short effect, loaded once and played any number of times.
 */
public interface Sound {

    void play();

    void dispose();
}
