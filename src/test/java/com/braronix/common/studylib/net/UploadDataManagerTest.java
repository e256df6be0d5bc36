/*
 * Checks how the upload manager keeps a step run's page records. With the io scheduler replaced by
 * a test scheduler, uploads queue up and run only at triggerActions, which comes after dispose. It
 * then checks the local record list, the map by page id, and what the server returns for the
 * lesson through the model.
 */
package com.braronix.common.studylib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.blankj.utilcode.util.Utils;
import com.braronix.app_step_17_live2.mvp.model.Step17Live2Model;
import com.braronix.common.studylib.mvp.model.entity.UploadPageData;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.stubserver.LessonServerRule;
import com.jess.arms.utils.ArmsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** A step run's page records reach the server and come back as the lesson's records. */
@RunWith(RobolectricTestRunner.class)
public class UploadDataManagerTest {
    @ClassRule
    public static final LessonServerRule SERVER = new LessonServerRule();

    private Step17Live2Model model;

    @Before
    public void setUp() {
        // The model reads the server's download data for the final check.
        model = new Step17Live2Model(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void recordsStayAfterDisposeAndTheLatestOfAPageWins() {
        // the uploads wait until the actions are run, which is after dispose
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        UploadDataManager manager = new UploadDataManager(17, UploadManager.getBatchId(), "class3", "lesson1", 4);
        UploadPageRecordInfo later = record(1701, 1);
        manager.uploadInfo(record(1701, 0));
        manager.uploadInfo(record(1702, 0));
        // The test expects later to take the place of the first 1701 record: at index 0 of the
        // list and under 1701 in the map.
        manager.uploadInfo(later, 1);
        // A null record is passed too; the test expects no error and no extra entry.
        manager.uploadInfo((UploadPageRecordInfo) null, 2);
        manager.dispose();
        // Added after dispose: it joins the local list, making 3 with 1701 and 1702, but the
        // server ends up holding only 2 pages.
        manager.uploadInfo(record(1703, 1));
        // Runs the queued uploads now, after dispose.
        io.triggerActions();

        assertEquals(3, manager.getRecordInfos().size());
        assertSame(later, manager.getRecordInfos().get(0));
        assertSame(later, manager.getRecordInfoMaps().get(1701));
        assertEquals(2, model.loadDownloadData(17, "class3", "lesson1").blockingFirst()
                .getDataList().get(0).getStepList().get(0).getPageDataList().size());
    }

    /**
     * isCorrect goes into both of the page data's flag arguments, with one answer id 7; the 2 is
     * passed as is.
     */
    private static UploadPageRecordInfo record(int pageId, int isCorrect) {
        return new UploadPageRecordInfo(pageId, 2, new UploadPageData(isCorrect, Collections.singletonList(7), isCorrect));
    }
}
