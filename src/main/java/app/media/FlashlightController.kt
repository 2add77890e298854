/*
 * Switches the device torch: from Android M through CameraManager torch mode on the first camera
 * id, and before that through the legacy Camera API with torch flash mode and a running preview.
 * On older versions the Camera opened by turnOn stays in legacyCamera until turnOff releases it,
 * so the two calls must be paired.
 */
package app.media

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import timber.log.Timber

class FlashlightController(private val context: Context, repeatTimes: Int = 0) : RepeatingAlarmTimer(repeatTimes) {


    @JvmField
    var blinkCount = 0

    private var legacyCamera: Camera? = null

    fun turnOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val mCameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val cameraId: String
                // An empty id list throws here; the catch only logs it, so the torch stays as it
                // was.
                cameraId = mCameraManager.getCameraIdList()[0]
                mCameraManager.setTorchMode(cameraId, true)
                // The delayed message is posted only when the torch call above did not throw.
                handler.sendEmptyMessageDelayed(101, 500)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            try {
                val mCamera = legacyCamera ?: Camera.open().also { legacyCamera = it }
                val mParameters = mCamera.parameters
                mParameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                mCamera.parameters = mParameters
                mCamera.startPreview()
                handler.sendEmptyMessageDelayed(101, 500)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun turnOff() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val mCameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val cameraId: String
                cameraId = mCameraManager.getCameraIdList()[0]
                mCameraManager.setTorchMode(cameraId, false)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            try {
                // The field is cleared first so a later turnOn opens a fresh camera; when none is
                // held, a camera is opened only to be switched off and released.
                val mCamera = legacyCamera ?: Camera.open()
                legacyCamera = null
                val mParameters = mCamera.parameters
                mParameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                mCamera.parameters = mParameters
                mCamera.stopPreview()
                mCamera.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
