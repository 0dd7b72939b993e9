/*
 * Saves chat and interaction rows through the helper from CourseInfoDataManager and reads them
 * back with the range and id queries. Each initHelper call starts a fresh, empty store. onDestory
 * tears the store down after every test.
 */
package com.sybelio.library.liveroom.database;

import static org.junit.Assert.assertEquals;

import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.database.table.ChatInfo;
import com.sybelio.library.liveroom.database.table.InterInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The course's chat and interaction rows as the chat list and the playback sync read them. */
@RunWith(RobolectricTestRunner.class)
public class CourseInfoDataHelperTest {

    @After
    public void tearDown() {
        CourseInfoDataManager.onDestory();
    }

    /**
     * offsetSeconds is the row's time into the course. The range queries below select by it.
     */
    private static ChatInfo chat(String content, int offsetSeconds) {
        ChatInfo info = new ChatInfo();
        info.setContent(content);
        info.setOffsetTime(offsetSeconds);
        return info;
    }

    @Test
    public void playbackSeekGetsTheChatsOfItsRangeNewestFirstAndTheListReadsThemById() {
        CourseInfoDataManager.initHelper();
        CourseInfoDataHelper helper = CourseInfoDataManager.getDataHelper();
        ChatInfo early = chat("early", 5);
        ChatInfo middle = chat("middle", 10);
        ChatInfo late = chat("late", 20);
        helper.save(early);
        helper.save(middle);
        helper.save(late);

        // For the range (5, 20], only "middle" (10) and "late" (20) qualify: the lower bound
        // excludes 5 and the upper bound includes 20. They come back by descending offset, so
        // "late" is first.
        List<ChatInfo> range = helper.findChatInfo(5, 20);
        assertEquals(2, range.size());
        assertEquals(late.getId(), range.get(0).getId());
        assertEquals(middle.getId(), range.get(1).getId());
        assertEquals("early", helper.findChatInfoById(early.getId()).getContent());
    }

    @Test
    public void interactionsComeInTimeOrderAndANewCourseStartsEmpty() {
        CourseInfoDataManager.initHelper();
        CourseInfoDataHelper helper = CourseInfoDataManager.getDataHelper();
        InterInfo end = new InterInfo();
        end.setOffsetTime(30L);
        end.setOp(0);
        end.setToken("vote-1");
        InterInfo start = new InterInfo();
        start.setOffsetTime(12L);
        start.setOp(1);
        start.setToken("vote-1");
        helper.save(end);
        helper.save(start);
        helper.save(chat("hello", 1));

        List<InterInfo> all = helper.findAllOperationInterInfo();
        // "end" was saved first, yet the op-1 row at offset 12 comes first, so the rows are
        // ordered by offset rather than by insertion.
        assertEquals(Integer.valueOf(1), all.get(0).getOp());
        // The range up to 12 includes the row at exactly 12 and excludes the one at 30.
        assertEquals(1, helper.findOperationInterInfo(0, 12).size());

        // A second initHelper leaves no chat rows, although "hello" was saved above.
        CourseInfoDataManager.initHelper();
        assertEquals(0, CourseInfoDataManager.getDataHelper().countChat());
    }
}
