/*
 * Opens the feedback screen from the personal centre tab and sends text through its title-bar
 * action. A three-character entry is refused on the device and nothing reaches the backend's
 * feedbacks array. An eight-character entry is stored with its text and a device model, and after
 * it is sent the screen finishes.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback (112) from the personal centre: at least five characters, the device data sent. */
public class FeedbackActivityTest extends MeTestBase {

    @Test
    public void sendsFeedbackOfFiveCharactersOrMore() {
        signIn("zhangsan@example.com");
        openTab(R.id.tabMyCenterText);
        FeedbackActivity screen = open(host, R.id.myCenterFeedBackLay, FeedbackActivity.class);
        EditText content = screen.findViewById(R.id.feedbackContentClearEditText);

        content.setText("很好用");
        // The counter shows the current length over a 200 limit; 很好用 is three characters, so it
        // reads 3/200.
        assertEquals("3/200", text(screen, R.id.feedbackContentNubText));
        screen.findViewById(R.id.titleSkipText).performClick();
        settle();
        assertEquals("反馈内容不少于5个字", ShadowToast.getTextOfLatestToast());
        // The array is still empty, which shows the length check runs before any request is made.
        assertEquals(0, backend.store().array("feedbacks").size());

        content.setText("界面很好用，谢谢");
        screen.findViewById(R.id.titleSkipText).performClick();
        settle();
        JsonNode sent = backend.store().array("feedbacks").get(0);
        assertEquals("界面很好用，谢谢", sent.path("feedback").asText());
        // The fallback covers a missing field, so this fails unless a device model was actually
        // sent.
        assertFalse(sent.path("deviceModel").asText("").isEmpty());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
