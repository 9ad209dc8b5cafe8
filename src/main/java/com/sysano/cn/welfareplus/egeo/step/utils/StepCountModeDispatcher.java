/*
 * Answers whether the device can count steps, in two different ways. The constructor keeps the
 * Context and at once stores the PackageManager feature check in hasSensor, so the Context must
 * already be usable when the object is built. The static method does not use an instance: it asks
 * SensorManager for default sensors instead. It accepts either a step detector or a step counter.
 */
package com.sysano.cn.welfareplus.egeo.step.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * desc   : 判断是否有计步传感器
 */
public class StepCountModeDispatcher {
    private boolean hasSensor;
    private Context context;
    /**
     * 记录该机器是否含有计步传感器
     */
    public StepCountModeDispatcher(Context context) {
        this.context = context;
        this.hasSensor = isSupportStepCountSensor();
    }

    /**
     * 判断该机器是否含有计步功能
     *
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean isSupportStepCountSensor() {
         // Only the step-counter system feature is checked here; a device reporting only
         // step-detector hardware gives false.
         return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
    }

    /**
     * 判断是否含有计步传感器或步行检测传感器
     * */

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isSupportStepCountSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 获取传感器类型来得到该类中的所有传感器，此处只获得一个子传感器
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Either sensor is enough: for example, a device whose getDefaultSensor returns null for
        // TYPE_STEP_COUNTER but a sensor for TYPE_STEP_DETECTOR still yields true.
        return detectorSensor != null || countSensor != null;
    }
}
