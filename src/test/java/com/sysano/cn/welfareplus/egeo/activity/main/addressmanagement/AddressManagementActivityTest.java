/*
 * Exercises the address screens end to end against the in-memory backend store. It covers the
 * management list, where the default is switched and an address deleted, and the selection screen
 * that hands a chosen address back to its caller. It also covers the add form's validation and
 * region picker, and an offline pull-to-refresh. Each test signs in, builds its activity through
 * Robolectric, and calls settle after actions that reach the backend before it checks either the
 * views or the stored records.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.NewlyIncreasedAddressActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderTestBase;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmReceiverInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.selectaddress.SelectAddressActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class AddressManagementActivityTest extends OrderTestBase {

    /**
     * Looks up the address list by the id that both the management screen and the selection screen
     * use, so one helper serves both tests.
     */
    private ListView list(android.app.Activity activity) {
        return activity.findViewById(R.id.addressManagementMyListView);
    }

    @Test
    public void settingAnotherDefaultAndDeletingKeepOneDefault() {
        signIn(ZHANG);
        AddressManagementActivity screen = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        settle();
        // The signed-in user starts with two addresses. The later store checks show that row 1 is
        // the address with id 2.
        assertEquals(2, list(screen).getAdapter().getCount());

        ((CheckBox) row(list(screen), 1).findViewById(R.id.addressManagementItemDefaultMyCheckBox)).setChecked(true);
        settle();
        // Ticking row 1's default box must leave exactly one default: id 2 becomes 1 and id 1
        // drops to 0.
        assertEquals(1, backend.store().find("addresses", "id", 2).path("isDefault").asInt());
        assertEquals(0, backend.store().find("addresses", "id", 1).path("isDefault").asInt());

        // Deleting goes through a confirmation dialog, and only its confirm button sends the
        // request.
        row(list(screen), 1).findViewById(R.id.addressManagementItemDeleteLay).performClick();
        assertEquals("您确定要删除此地址吗？", dialogText());
        tapDialog(R.id.confirm_btn);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Removing the default address makes id 1 the default again, so the account still has one
        // default, and the list shrinks to a single row.
        assertNull(backend.store().find("addresses", "id", 2));
        assertEquals(1, backend.store().find("addresses", "id", 1).path("isDefault").asInt());
        assertEquals(1, list(screen).getAdapter().getCount());
    }

    @Test
    public void aChosenAddressGoesBackToTheConfirmScreen() {
        signIn(ZHANG);
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        settle();
        // Picking row 1 finishes the selection screen and returns the address as the serializable
        // ReceiverInfoBean extra. Its address text is province, city, district and street joined
        // with no separators.
        list(select).performItemClick(row(list(select), 1), 1, 1);
        assertTrue(select.isFinishing());
        CommodityConfirmReceiverInfoBean chosen = (CommodityConfirmReceiverInfoBean) shadowOf(select).getResultIntent()
                .getExtras().getSerializable("ReceiverInfoBean");
        assertEquals(2, chosen.getId());
        assertEquals("上海市上海市浦东新区世纪大道100号环球金融中心", chosen.getAddress());
    }

    @Test
    public void aNewAddressNeedsEveryFieldAndARegionFromThePicker() {
        signIn(ZHANG);
        // The form's region IDs are static fields that outlive the screen. Seeding them imitates a
        // region left over from an earlier edit, and the region toast below shows that these stale
        // IDs do not count as a selection.
        NewlyIncreasedAddressActivity.ProvinceID = 110000;// 上次编辑留下的地区
        NewlyIncreasedAddressActivity.CityID = 110100;
        NewlyIncreasedAddressActivity.DistrictID = 110105;
        // The form is opened with JoinType 1 and CheckDefault true, yet the final check shows the
        // new address is still stored with isDefault 0.
        Intent intent = new Intent(app, NewlyIncreasedAddressActivity.class).putExtra("JoinType", 1).putExtra("CheckDefault", true);
        NewlyIncreasedAddressActivity add = Robolectric.buildActivity(NewlyIncreasedAddressActivity.class, intent).setup().get();
        settle();
        // Each failed save shows one toast, in a fixed order: consignee name, phone number,
        // region, then detail length. The seven-digit "1390000" fails the phone check and the
        // eleven-digit number passes.
        add.findViewById(R.id.newlyIncreasedAddressSaveHintText).performClick();
        assertEquals("请输入收货人姓名~", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.newlyIncreasedAddressConsigneeEditText)).setText("李雷");
        ((EditText) add.findViewById(R.id.newlyIncreasedAddressContactNumberEditText)).setText("1390000");
        add.findViewById(R.id.newlyIncreasedAddressSaveHintText).performClick();
        assertEquals("收货人联系电话输入有误~", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.newlyIncreasedAddressContactNumberEditText)).setText("13900000009");
        add.findViewById(R.id.newlyIncreasedAddressSaveHintText).performClick();
        assertEquals("请选择收货人所在地区~", ShadowToast.getTextOfLatestToast());

        // The region popup has three levels. Clicking a province, city or district reloads the
        // same list with the next level, so the loop searches the current rows by name and settles
        // before moving on.
        add.findViewById(R.id.newlyIncreasedAddressSelectRegionLay).performClick();
        ListView areas = popup().getContentView().findViewById(R.id.areaPopMyListView);
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            for (int i = 0; i < areas.getAdapter().getCount(); i++) {
                if (text(row(areas, i)).equals(name)) {
                    areas.performItemClick(row(areas, i), i, i);
                    break;
                }
            }
            settle();
        }
        // Confirming writes the three picked names, joined, into the region label.
        popup().getContentView().findViewById(R.id.areaPopConfirmHint).performClick();
        settle();
        assertEquals("广东省深圳市南山区", text(add, R.id.newlyIncreasedAddressRegionHintText));

        ((EditText) add.findViewById(R.id.newlyIncreasedAddressDetailedEditText)).setText("科技园");
        // The three-character detail is below the five-character minimum named in the toast; the
        // ten-character detail that follows passes.
        add.findViewById(R.id.newlyIncreasedAddressSaveHintText).performClick();
        assertEquals("详细地址不少于5个字,越详细越好哟~", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.newlyIncreasedAddressDetailedEditText)).setText("科技园南区高新南一道");
        add.findViewById(R.id.newlyIncreasedAddressSaveHintText).performClick();
        settle();
        assertEquals("新增收货地址成功！", ShadowToast.getTextOfLatestToast());
        // The new record is the last of user 1's addresses, and its county ID 440305 comes from
        // the district picked in the popup.
        List<ObjectNode> mine = backend.store().findAll("addresses", "userId", 1);
        ObjectNode added = mine.get(mine.size() - 1);
        assertEquals(440305, added.path("goodReceiverCountyId").asInt());
        assertEquals(0, added.path("isDefault").asInt());
    }

    /**
     * Reads the name label of one row in the region popup.
     */
    private static String text(android.view.View row) {
        return ((android.widget.TextView) row.findViewById(R.id.areaItemHintText)).getText().toString();
    }

    /** Offline, a pull ends its header so that a later pull can load again. */
    @Test
    public void anOfflinePullEndsTheRefresh() {
        signIn(ZHANG);
        AddressManagementActivity screen = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        settle();
        // Clearing the active network and broadcasting the change takes the app offline after the
        // first load has settled, so only the refresh is affected.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RefreshView refresh = screen.findViewById(R.id.addressManagementRefreshView);
        // Auto refresh starts a pull as if the user had dragged the header down.
        refresh.setAutoRefresh(true);
        settle();

        assertEquals(app.getString(R.string.not_net), ShadowToast.getTextOfLatestToast());
        // The header is read by reflection. Seeing its idle pull hint again shows the refresh was
        // ended rather than left running.
        assertEquals("下拉刷新", ((TextView) ReflectionHelpers.getField(refresh, "headerView")).getText().toString());
    }
}
