/*
 * Drives the profile screen opened from the personal-centre tab. The first test fills every field
 * for a user with no profile yet: it types the name, picks and confirms the third department row,
 * chooses the sex option and accepts the birthday picker as preset. It then submits and checks the
 * backend's user node. The second opens a user whose fields are already set, checks they are
 * locked, and confirms that submitting still demands a birthday.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A new colleague fills in name, department, sex and birthday once, from the personal centre. */
public class UserInfoActivityTest extends MeTestBase {

    @Test
    public void fillsInTheProfileOnce() {
        ObjectNode user = signIn("wangwu@example.com");
        openTab(R.id.tabMyCenterText);
        UserInfoActivity screen = open(host, R.id.myCenterTopLay, UserInfoActivity.class);
        // Before any field is filled, the screen shows the Hint_Userinfo_1 text.
        assertEquals(app.getString(R.string.Hint_Userinfo_1), text(screen, R.id.userInfoHint));

        ((EditText) screen.findViewById(R.id.userInfoNameClearEditText)).setText("王五");
        screen.findViewById(R.id.userInfoDepartmentLay).performClick();
        // Row index 2 is the department that is later read back as 测试部.
        clickItem((ListView) popup().findViewById(R.id.popListView), 2);
        popup().findViewById(R.id.popConfirmBtn).performClick();
        screen.findViewById(R.id.userInfoSexLay).performClick();
        // The option in headPopPhotoText is the one the assertions expect to store as sex 0.
        popup().findViewById(R.id.headPopPhotoText).performClick();
        screen.findViewById(R.id.userInfoBirthdayLay).performClick();
        // The picker is confirmed without moving it, so the date is whatever it preselected. The
        // test reads that date back from the hint text instead of assuming a value.
        popup().findViewById(R.id.popSelectRegionConfirmBtn).performClick();
        String birthday = text(screen, R.id.userInfoBirthdayHintText);
        // titleSkipText submits the form, and settle lets the backend call finish before the
        // assertions run.
        screen.findViewById(R.id.titleSkipText).performClick();
        settle();

        assertEquals("完善个人信息成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The node returned by signIn is read after the submit, so it must carry what the screen
        // saved.
        assertEquals("王五", user.path("name").asText());
        assertEquals("测试部", user.path("departmentName").asText());
        assertEquals(0, user.path("sex").asInt());
        // The stored birthday is the displayed date converted by DateUtil.StringFrom, so the
        // display format and this conversion must agree.
        assertEquals(DateUtil.StringFrom(birthday), user.path("birthday").asLong());
    }

    @Test
    public void fieldsAlreadySetCannotBeChanged() {
        signIn("lisi@example.com");
        openTab(R.id.tabMyCenterText);
        UserInfoActivity screen = open(host, R.id.myCenterTopLay, UserInfoActivity.class);
        // lisi already has sex 女, which is shown as fixed text.
        assertEquals("女", text(screen, R.id.userInfoSexHintText));
        // A name that is already set cannot take focus, so it cannot be edited.
        assertFalse(screen.findViewById(R.id.userInfoNameClearEditText).isFocusable());

        screen.findViewById(R.id.userInfoDepartmentLay).performClick();
        // Tapping a field that is already set only shows the Hint_Info toast.
        assertEquals(app.getString(R.string.Hint_Info), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.titleSkipText).performClick();
        // Submitting without a birthday stops at this toast, which shows lisi's birthday is unset.
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
    }
}
