/*
 * Counts the day's steps from whichever sensor onCreate registers and keeps three values in
 * preferences: the date, the day's count and the step-counter baseline. Every sensor event and
 * every getStepCount call runs checkDate first, so a change of day resets the count before any new
 * step is added. Every path ends in save, which replaces the count, writes count and baseline,
 * then pushes the count to the single registered callback. Clients bind, cast the IBinder to
 * StepBinder, call getService and then registerCallback. START_STICKY asks the system to restart
 * the service after it is killed.
 */
package com.sysano.cn.welfareplus.egeo.step.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.sysano.cn.welfareplus.egeo.pedometer.StepListener;
import com.sysano.cn.welfareplus.egeo.step.UpdateUiCallBack;
import com.sysano.cn.welfareplus.egeo.step.utils.SharedPreferencesUtils;
import com.sysano.cn.welfareplus.egeo.step.utils.StepCountModeDispatcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 计步服务：有计步传感器时按“当天基数”计算当天步数，否则用步行检测传感器（每次 +1），
 * 都没有时用加速度传感器判断步伐（StepListener）。步数按日期保存，换日清零。
 */
public class StepService extends Service implements SensorEventListener, StepListener {

    private static final String KEY_DATE = "stepDate";
    private static final String KEY_STEP = "stepCount";
    private static final String KEY_BASE = "stepBaseline"; // 计步传感器当天的起始值，-1 = 未记录

    private final StepBinder binder = new StepBinder();
    private SensorManager sensorManager;
    private SharedPreferencesUtils sp;
    private UpdateUiCallBack callBack;
    private String today;
    private int stepCount;
    /**
     * Counter reading that stands for zero steps today, so today's count is the reading minus this
     * value; -1 makes the next step-counter event set it again.
     */
    private int baseline;

    // 加速度判步：合加速度从阈值下方越过阈值记一步，两步至少间隔 250ms
    private static final float ACCEL_THRESHOLD = 11.5f;
    /**
     * Whether the previous accelerometer sample was above the threshold; only a move from below to
     * above counts, not every sample that stays above.
     */
    private boolean accelAbove = false;
    /**
     * Time of the last counted accelerometer step, used for the 250 ms minimum gap.
     */
    private long lastStepTime = 0;

    /**
     * Returned from onBind so an in-process client can reach this running instance directly
     * through getService.
     */
    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sp = new SharedPreferencesUtils(this);
        today = sp.getString(KEY_DATE, "");
        stepCount = sp.getInt(KEY_STEP, 0);
        baseline = sp.getInt(KEY_BASE, -1);
        // Runs after the stored values are loaded, so a count saved on an earlier day is cleared
        // before it is used or shown.
        checkDate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = null;
        // The step counter is preferred and the step detector is its fallback. The accelerometer
        // is used only when the dispatcher reports no support. If the chosen sensor is missing,
        // nothing is registered and the count never changes.
        if (StepCountModeDispatcher.isSupportStepCountSensor(this)) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (sensor == null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            }
        } else {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 当天的步数
     */
    public int getStepCount() {
        // The day can change with no sensor event arriving, so the date is checked here too.
        checkDate();
        return stepCount;
    }

    public void registerCallback(UpdateUiCallBack callBack) {
        // Holds one listener only: a second call replaces the first, and null stops the updates.
        this.callBack = callBack;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        checkDate();
        switch (event.sensor.getType()) {
            case Sensor.TYPE_STEP_COUNTER:
                int counter = (int) event.values[0];
                // 当天第一次读数（或重启后计数器归零）：以当前读数减去今天已走步数为基数
                if (baseline < 0 || counter < baseline) {
                    // Example: a first reading of 10500 with stepCount 0 gives baseline 10500, and
                    // a later 10520 saves 20. After a reboot a reading of 30 is below 10500, so
                    // the baseline becomes 30 - 20 = 10 and the count stays 20.
                    baseline = counter - stepCount;
                }
                save(counter - baseline);
                break;
            case Sensor.TYPE_STEP_DETECTOR:
                // The detector reports 1.0 for each detected step; any other value is ignored.
                if (event.values[0] == 1.0f) {
                    onStep();
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                float x = event.values[0], y = event.values[1], z = event.values[2];
                // Length of the acceleration vector. At rest it is about gravity, 9.8, which is
                // below 11.5, so only the extra force of a step goes over the threshold.
                boolean above = Math.sqrt(x * x + y * y + z * z) > ACCEL_THRESHOLD;
                long now = System.currentTimeMillis();
                if (above && !accelAbove && now - lastStepTime >= 250) {
                    lastStepTime = now;
                    onStep();
                }
                // Updated on every sample, even when the 250 ms gap rejected the step, so one long
                // peak cannot count twice.
                accelAbove = above;
                break;
        }
    }

    @Override
    public void onStep() {
        // Shared by the detector and accelerometer paths; adds exactly one and saves the baseline
        // unchanged.
        save(stepCount + 1);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 换日：步数清零，计步传感器基数重新记录
     */
    private void checkDate() {
        // A new formatter is made on each call from the device's local date. Any change of the
        // string resets the count, including when the clock is set back.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (!date.equals(today)) {
            today = date;
            stepCount = 0;
            baseline = -1;
            // Written at once, so a restart on the new day cannot restore the old day's count.
            sp.put(KEY_DATE, today);
            sp.put(KEY_STEP, stepCount);
            sp.put(KEY_BASE, baseline);
        }
    }

    private void save(int step) {
        // Replaces the count rather than adding to it, and persists both values before the
        // callback is told.
        stepCount = step;
        sp.put(KEY_STEP, stepCount);
        sp.put(KEY_BASE, baseline);
        if (callBack != null) {
            callBack.updateUi(stepCount);
        }
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }
}
