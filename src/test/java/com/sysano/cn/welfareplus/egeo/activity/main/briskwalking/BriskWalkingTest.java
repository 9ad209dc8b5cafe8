/*
 * Robolectric tests of step counting. A StepService is built against a shadow SensorManager, and
 * fake readings are pushed to its listeners. The walking screen is then checked for today's count,
 * for the step value synced into the fake backend store and for a paged colleague ranking. The
 * tests cover the step counter's daily baseline, its reset on a new day and the fallback to the
 * step detector and then the accelerometer. Each test signs in first. The helpers seed colleagues
 * with today's steps and send events of one sensor type.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.step.service.StepService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 健步走：计步服务、同步步数、排行 */
public class BriskWalkingTest extends AppTestBase {

    private ShadowSensorManager sensors;

    @Before
    public void signInZhangSan() {
        signIn("zhangsan@example.com");
        // The shadow manager is captured after sign-in so that every test adds sensors to it and
        // sends events through it.
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    }

    private ServiceController<StepService> startService() {
        // create() runs the service's onCreate before any event is sent. The binder from onBind is
        // registered so that an activity binding to StepService receives this instance.
        ServiceController<StepService> service = Robolectric.buildService(StepService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class),
                service.get().onBind(new Intent()));
        return service;
    }

    private void send(int type, float value) {
        // Only values[0] is set, since that is the reading a step counter or detector delivers.
        // The event reaches every registered listener.
        SensorEvent event = event(type);
        event.values[0] = value;
        sensors.sendSensorEventToListeners(event);
    }

    private static SensorEvent event(int type) {
        // Builds an event from a fresh shadow sensor of the given type, with a zeroed array of
        // three values.
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), new float[3]).build();
    }

    private void walk(String name, int step) {
        // Adds a colleague in company 1 together with a step record dated today. Ids are shifted
        // by 500 so they stay clear of the signed-in user, whose steps are stored under user id 1.
        int id = backend.store().nextId("colleagues") + 500;
        backend.store().array("colleagues").addObject().put("id", id).put("companyId", 1).put("name", name);
        backend.store().array("walkSteps").addObject().put("userId", id).put("date", LocalDate.now().toString()).put("step", step);
    }

    // 计步、同步今天的步数、排行（翻页）
    @Test
    public void countsStepsSyncsThemAndShowsTheRanking() {
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        startService();
        // The first reading of the day, 5000, becomes the baseline, so the reading of 5120 counts
        // as 120 steps.
        send(Sensor.TYPE_STEP_COUNTER, 5000);   // 当天第一次读数：基数
        send(Sensor.TYPE_STEP_COUNTER, 5120);
        // The eleven colleagues walked 1000 to 1010 steps, so each of them outranks the user's 120
        // and the user ranks 12th.
        for (int i = 0; i < 11; i++) {
            walk("同事" + i, 1000 + i);
        }
        ActivityController<BriskWalkingActivity> controller = Robolectric.buildActivity(BriskWalkingActivity.class).setup();
        BriskWalkingActivity walking = controller.get();
        settle();
        TextView step = walking.findViewById(R.id.briskwalkingStepTextView);
        assertEquals("120", step.getText().toString());
        assertEquals(120, backend.store().find("walkSteps", "userId", 1).path("step").asInt());
        assertEquals("第12名", ((TextView) walking.findViewById(R.id.myBriskwalkingRankingText)).getText().toString());
        assertEquals("120", ((TextView) walking.findViewById(R.id.myBriskwalkingStepNubText)).getText().toString());
        ListView list = walking.findViewById(R.id.briskWalkingList);
        // The first page holds 10 rows. Loading more brings all 12 ranked people, the eleven
        // colleagues plus the user.
        assertEquals(10, list.getAdapter().getCount());
        // The listener is read from the refresh view's private field so that paging can be
        // triggered without a swipe gesture.
        OnRefreshListener listener = ReflectionHelpers.getField(walking.findViewById(R.id.briskWalkingRefreshView), "onRefreshListener");
        listener.onLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getCount());
        // 走路时步数随之显示；下拉刷新同步
        send(Sensor.TYPE_STEP_COUNTER, 6120);
        settle();
        assertEquals("1120", step.getText().toString());
        listener.onRefresh();
        settle();
        assertEquals(1120, backend.store().find("walkSteps", "userId", 1).path("step").asInt());
        assertEquals("第1名", ((TextView) walking.findViewById(R.id.myBriskwalkingRankingText)).getText().toString());
        // 离开后服务照常计步，但不再更新已关闭的界面
        controller.pause().stop().destroy();
        send(Sensor.TYPE_STEP_COUNTER, 6200);
        // The service still receives the 6200 reading after the screen is destroyed, but the
        // destroyed screen's text keeps its last value of 1120.
        assertEquals("1120", step.getText().toString());
    }

    @Test
    public void aNewDayStartsFromZeroOnTheCounter() {
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        // Saves yesterday's state, 800 steps on a baseline of 4000. A new date must discard both
        // values, so the count starts at 0.
        app.getSharedPreferences("step", 0).edit().putString("stepDate", LocalDate.now().minusDays(1).toString())
                .putInt("stepCount", 800).putInt("stepBaseline", 4000).commit();
        StepService service = startService().get();
        assertEquals(0, service.getStepCount());
        // 4900 is today's first reading and becomes the new baseline, so the next reading of 4950
        // counts as 50.
        send(Sensor.TYPE_STEP_COUNTER, 4900);
        send(Sensor.TYPE_STEP_COUNTER, 4950);
        assertEquals(50, service.getStepCount());
        // 服务重启：当天的基数保留
        StepService again = Robolectric.buildService(StepService.class).create().get();
        assertEquals(50, again.getStepCount());
    }

    @Test
    public void withoutACounterTheDetectorAndThenTheAccelerometerCount() {
        // Only a step detector is registered, so each event with value 1 counts as one step.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        StepService detector = startService().get();
        send(Sensor.TYPE_STEP_DETECTOR, 1);
        send(Sensor.TYPE_STEP_DETECTOR, 1);
        assertEquals(2, detector.getStepCount());
        detector.onDestroy();
        // reset() drops the registered sensors. The shadow is fetched again so the next service
        // finds only the accelerometer.
        ShadowSensorManager.reset();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        StepService accel = Robolectric.buildService(StepService.class).create().get();
        SensorEvent still = event(Sensor.TYPE_ACCELEROMETER);
        // At rest, the z axis reads about 9.8, which is gravity. The jump to 13 is expected to
        // count as a step.
        still.values[2] = 9.8f;
        SensorEvent push = event(Sensor.TYPE_ACCELEROMETER);
        push.values[2] = 13f;
        sensors.sendSensorEventToListeners(still);
        sensors.sendSensorEventToListeners(push);
        // The expected 3 is the detector's 2 plus this one step, so today's count carries over
        // into the new service instance.
        assertEquals(3, accel.getStepCount());
    }
}
