package com.braronix.commonres.widget.video.seekbar;

/**
 * One question mark on the video seek bar.
 */
public class SeekBarMarkEntity {
    //题目id
    private int id;
    //出题时间, 秒
    private int time;
    //-1 未答 0 错 1 对
    private int status;
    //在进度条上的位置, 时长的百分比
    private int progress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
