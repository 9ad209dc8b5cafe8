/*
 * Reaches about us through settings, then builds that screen with a controller from the intent
 * settings started, so it can be paused and resumed. The first load shows the app version and the
 * up-to-date hint. The test then raises the backend's version record and resumes the screen.
 * Resuming fetches the record again, so the hint, the upgrade button and the popup text follow the
 * new record.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.aboutus.AboutUsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** About us (118): the version, "new version" when the backend has a newer one, the update popup. */
public class AboutUsActivityTest extends MeTestBase {

    @Test
    public void offersTheUpdateOnlyWhenTheBackendHasANewerVersion() {
        signIn("zhangsan@example.com");
        openTab(R.id.tabMyCenterText);
        SetingActivity settings = open(host, R.id.myCenterSetingLay, SetingActivity.class);
        settings.findViewById(R.id.aboutUsLay).performClick();
        // Built from the started intent instead of through open(), because the controller is
        // needed later for pause and resume.
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        settle();
        AboutUsActivity screen = controller.get();
        assertEquals("版本号：2.2.0", text(screen, R.id.aboutUsVersionNumber));
        assertEquals("当前是最新版本", text(screen, R.id.revisionControlHintText));

        // vCode 6 is set above the running app's version so the check sees a newer one, and resume
        // carries the text the update popup shows.
        backend.store().object("version").put("vCode", 6).put("resume", "修复了一些问题");
        // Only this pause and resume makes the screen ask the backend again; without it the hint
        // would stay unchanged.
        controller.pause().resume();
        settle();
        assertEquals("发现新版本", text(screen, R.id.revisionControlHintText));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.revisionControlUpgradeText).getVisibility());
        screen.findViewById(R.id.revisionControlUpgradeText).performClick();
        assertEquals("修复了一些问题", text(popup(), R.id.updateContentText));
    }
}
