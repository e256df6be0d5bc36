package com.braronix.commonres.widget.video.seekbar;

import java.util.List;

/**
 * A seek bar with question marks.
 */
public interface ISeekBarMarkView {

    /** Places each mark at its progress (% of the duration). */
    void addMarks(List<SeekBarMarkEntity> marks);

    /** Recolours the mark of question id: status -1 no record, 0 wrong, 1 right. */
    void updateMarks(int id, int status);

    void setOnClickMaskListener(OnClickMaskListener listener);

    interface OnClickMaskListener {
        void onClickMask(SeekBarMarkEntity entity);
    }
}
