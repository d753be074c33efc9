/*
 * Tracks device orientation from a rotation-vector style sensor and publishes a 3x3 rotation
 * matrix. Each sensor event is turned into a matrix, remapped for the current display rotation,
 * transposed and copied under a lock into rotationMatrix. Readers call copyRotationMatrix, which
 * takes the same lock, and an optional listener is told after each update. stop() unregisters the
 * listener and posts a task to the handler.
 */
package app.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.WindowManager;

import javax.annotation.concurrent.GuardedBy;

public final class DeviceOrientationTracker implements SensorEventListener {
    public final Display display;
    public SensorHandler handler;
    public OrientationListener listener;
    /**
     * Null until the first non-zero sensor event arrives; after that it is reused and overwritten
     * on each event.
     */
    @GuardedBy("sensorThreadLock")
    public float[] rotationMatrix;
    /**
     * Guards rotationMatrix between the sensor callback and copyRotationMatrix.
     */
    public final Object lock;
    public final SensorManager sensorManager;
    /**
     * Scratch buffers for one event; they are written outside the lock, so events are expected on
     * one thread at a time.
     */
    public final float[] rawMatrix;
    public final float[] remappedMatrix;

    public DeviceOrientationTracker(final Context context) {
        sensorManager = (SensorManager) context.getSystemService("sensor");
        display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        rawMatrix = new float[9];
        remappedMatrix = new float[9];
        lock = new Object();
    }

    /**
     * Does nothing when no handler is set; clearing the handler afterwards makes a second call a
     * no-op.
     */
    public final void stop() {
        if (handler == null) {
            return;
        }
        sensorManager.unregisterListener(this);
        handler.post(new HandlerTask(0));
        handler = null;
    }

    /**
     * Copies 9 floats into matrix, which must hold at least 9 entries; returns false and leaves it
     * unchanged until a first reading exists.
     */
    public final boolean copyRotationMatrix(final float[] matrix) {
        synchronized (lock) {
            if (rotationMatrix != null) {
                System.arraycopy(rotationMatrix, 0, matrix, 0, 9);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    @Override
    public final void onSensorChanged(final SensorEvent event) {
        // An all-zero vector gives no usable rotation, so the event is dropped and the last matrix
        // is kept.
        if (event.values[0] == 0.0f && event.values[1] == 0.0f && event.values[2] == 0.0f) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rawMatrix, event.values);
        // Display rotations 1, 2 and 3 are the 90, 180 and 270 degree cases; axis codes are
        // SensorManager constants, 1 and 2 for X and Y, 129 and 130 for minus X and minus Y.
        switch (display.getRotation()) {
            case 1: {
                SensorManager.remapCoordinateSystem(rawMatrix, 2, 129, remappedMatrix);
                break;
            }
            case 2: {
                SensorManager.remapCoordinateSystem(rawMatrix, 129, 130, remappedMatrix);
                break;
            }
            case 3: {
                SensorManager.remapCoordinateSystem(rawMatrix, 130, 1, remappedMatrix);
                break;
            }
            default: {
                System.arraycopy(rawMatrix, 0, remappedMatrix, 0, 9);
                break;
            }
        }
        // Transpose the 3x3 matrix in place.
        float remappedMatrixTemp = this.remappedMatrix[1];
        this.remappedMatrix[1] = this.remappedMatrix[3];
        this.remappedMatrix[3] = remappedMatrixTemp;
        remappedMatrixTemp = this.remappedMatrix[2];
        this.remappedMatrix[2] = this.remappedMatrix[6];
        this.remappedMatrix[6] = remappedMatrixTemp;
        remappedMatrixTemp = this.remappedMatrix[5];
        this.remappedMatrix[5] = this.remappedMatrix[7];
        this.remappedMatrix[7] = remappedMatrixTemp;
        // Copying under the lock means copyRotationMatrix never sees a half-written matrix.
        synchronized (lock) {
            if (rotationMatrix == null) {
                rotationMatrix = new float[9];
            }
            System.arraycopy(this.remappedMatrix, 0, rotationMatrix, 0, 9);
        }
        // The listener is called outside the lock and must be an OrientationCallback.
        if (listener != null) {
            ((OrientationCallback) listener).onOrientationChanged();
        }
    }
}
