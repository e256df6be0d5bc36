/*
 * Plain JUnit checks of values the beans derive in their getters or checks: the board type and
 * board time of a live2 question, star rules per step type, the entrance check of two config
 * beans, parsing of fill lines and URL lists, and the conversion of a Live2Entity. Each test
 * builds beans by setters or lenient Gson JSON and asserts the derived values.
 */
package com.braronix.study_service;

import com.braronix.app_step_17_live2.mvp.model.entity.Live2Entity;
import com.braronix.study_service.bean.EntranceInfo;
import com.braronix.study_service.bean.FollowConfigInfo;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.braronix.study_service.bean.live2.FillEntity;
import com.braronix.study_service.bean.live2.QuestionInfo;
import com.braronix.study_service.bean.score.LessonStepEntity;
import com.braronix.study_service.util.StingToFillList;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class BeanRulesTest {
    private final Gson gson = new Gson();

    /**
     * Stores the board type through the setter so the tests can see how the getter combines it
     * with type, answer type and read text.
     */
    private static QuestionInfo question(int type, int answerType, int stored, String readText) {
        QuestionInfo q = new QuestionInfo();
        q.setType(type);
        q.setAnswer_type(answerType);
        q.setShowBoardType(stored);
        q.setRead_text(readText);
        return q;
    }

    @Test
    public void boardTypeAndTimeAreDerived() {
        // Type 1 with a stored 3 and empty read text reads back 2, while type 4 with the same
        // stored 3 and null read text keeps 3.
        assertEquals(2, question(1, 1, 3, "").getShowBoardType());
        // With nothing stored (0), type 4 with answer type 1 or type 5 with answer type 2 or 3
        // gives 1, and the other pairs here give 0.
        assertEquals(1, question(4, 1, 0, null).getShowBoardType());
        assertEquals(1, question(5, 2, 0, null).getShowBoardType());
        assertEquals(1, question(5, 3, 0, null).getShowBoardType());
        assertEquals(0, question(4, 2, 0, null).getShowBoardType());
        assertEquals(0, question(5, 1, 0, null).getShowBoardType());
        assertEquals(3, question(4, 1, 3, null).getShowBoardType());

        QuestionInfo q = new QuestionInfo();
        q.setShow_time(5000);
        q.setShowBoardTime(100);
        // The getter gives show_time minus one (5000 gives 4999) instead of the stored 100.
        assertEquals(4999, q.getShowBoardTime());
    }

    @Test
    public void starsFollowTheStepType() {
        LessonStepEntity step = new LessonStepEntity();
        step.setMaxStar(5);
        step.setNeedConfigStar(true);
        // Max star 5 and the config flag are set once before the loop, so each type shows what
        // setType keeps: the first seven types keep 5 and true, 11, 19, 5 and 24 give 0, and type
        // 1 gives 3, all with false.
        for (int type : new int[]{2, 20, 4, 12, 15, 17, 21, 11, 19, 5, 24, 1}) {
            step.setType(type);
            boolean configured = Arrays.asList(2, 20, 4, 12, 15, 17, 21).contains(type);
            boolean none = Arrays.asList(11, 19, 5, 24).contains(type);
            assertEquals("type " + type, configured ? 5 : none ? 0 : 3, step.getMaxStar());
            assertEquals("type " + type, configured, step.isNeedConfigStar());
        }
    }

    @Test
    public void checkDataNeedsTheEntrance() {
        FollowConfigInfo follow = new FollowConfigInfo();
        Play2ConfigInfo play = new Play2ConfigInfo();
        // With no entrance, both beans must throw a RuntimeException carrying this exact message.
        for (Runnable check : new Runnable[]{follow::checkData, play::checkData}) {
            try {
                check.run();
                fail();
            } catch (RuntimeException e) {
                assertEquals("未配置入口数据", e.getMessage());
            }
        }
        follow.setEntrance(new EntranceInfo());
        play.setEntrance(new EntranceInfo());
        // assertSame shows that checkData returns the bean itself once the entrance is set, so
        // calls can be chained.
        assertSame(follow, follow.checkData());
        assertSame(play, play.checkData());
    }

    @Test
    public void fillListAndUrlsSplitByLine() {
        assertNull(StingToFillList.stingToFillList(null));
        assertNull(StingToFillList.stingToFillList(""));
        // The empty second line is dropped, leaving three entries. Spaces are removed, so "a b"
        // becomes the image "ab" with correct id -1. A line with #n# markers becomes a mark
        // keeping its text, with the first number (3) as its id. "ab# 5 #" gives 5 once its spaces
        // are gone.
        List<FillEntity> list = StingToFillList.stingToFillList("a b\n\n#3#x#4#\nab# 5 #");
        assertEquals(3, list.size());
        assertEquals("ab", list.get(0).getImage());
        assertEquals(FillEntity.FILL_TYPE_IMAGE, list.get(0).getType());
        assertEquals(-1, list.get(0).getCorrectId());
        assertEquals("#3#x#4#", list.get(1).getImage());
        assertEquals(FillEntity.FILL_TYPE_MARK, list.get(1).getType());
        assertEquals(3, list.get(1).getCorrectId());
        assertEquals(5, list.get(2).getCorrectId());
        try {
            // A marker that is not a number makes the parse throw NumberFormatException.
            StingToFillList.stingToFillList("x#a#");
            fail();
        } catch (NumberFormatException expected) {
        }

        assertNull(StingToFillList.splitUrls(""));
        // As with fill lines, empty lines are dropped and every space is removed, so "u 2" becomes
        // "u2".
        assertEquals(Arrays.asList("u1", "u2"), StingToFillList.splitUrls(" u1 \n\nu 2"));
    }

    @Test
    public void live2EntityBecomesLive2Data() {
        // toLive2Data sets board and title type 1 on each question and copies the entrance bgImage
        // with background type 1; without an entrance the background stays null with type 0.
        Live2Entity entity = gson.fromJson("{entrance:{bgImage:'bg.png'},questions:[{answers:[]}]}", Live2Entity.class);
        QuestionInfo q = Live2Entity.toLive2Data(entity).getQuestions().get(0);
        assertEquals(1, q.getShowBoardType());
        assertEquals(1, q.getShowTitleType());
        assertEquals("bg.png", q.getQuestion_bg());
        assertEquals(1, q.getQuestion_bg_type());

        entity.setEntrance(null);
        q = Live2Entity.toLive2Data(entity).getQuestions().get(0);
        assertNull(q.getQuestion_bg());
        assertEquals(0, q.getQuestion_bg_type());
    }
}
