package com.evmevik.driver.z_new_entry.activity.drive

import android.content.DialogInterface

import com.evmevik.driver.util.DialogUtil
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel
import com.evmevik.driver.z_new_entry.location.CommitLocationService
import com.evmevik.driver.z_new_entry.location.LocationCacheService
import com.evmevik.driver.z_new_entry.location.UniversalLocation
import com.evmevik.driver.z_new_entry.operate_log.OrderOperationLogger
import com.evmevik.driver.z_new_entry.servertime.ServerTimeService

/**
 * 销毁计程
 *
 * @param isRetry 是否重试
 * @param destLocation 目的地坐标
 */
internal suspend fun DriveActivity.destroyTaxKmCoroutine(
    isRetry: Boolean,
    destLocation: UniversalLocation,
) {

    // A retry skips this step, so the destination point is appended to the track cache only once.
    if (!isRetry) {

        // 将目的地坐标追加到轨迹缓存
        LocationCacheService.instance.appendLocation(
            orderId,
            ServerTimeService.instance.serverTimeSeconds,
            destLocation,
        )

    }

    // 检查轨迹上传状态
    showLoadingProgress("正在上传轨迹...")
    // The result is destructured by position: points were left to upload, their upload succeeded,
    // recent uploads still need waiting for.
    val (hasMissingLocation, uploadSuccess, needWait) = CommitLocationService
        .checkOrderLocationUpload(
            DriverModel.getDriverId(),
            orderId
        )

    dismissLoadingProgress()

    // When points were left and their upload failed, the driver is asked to retry instead of
    // ending the drive.
    if (hasMissingLocation && !uploadSuccess) {

        // 提示用户轨迹上传失败，点击重试
        DialogUtil.create(
            this,
            "温馨提示",
            "行驶轨迹上传失败，请确认网络可用并点击重试。",
            "重试",
            false,
            DialogInterface.OnClickListener { _, _ ->
                destroyTaxKm(destLocation, true)
            }
        )

    } else {

        // Uploads still to wait for get the six-second dialog before endDrive; otherwise endDrive
        // runs at once.
        if (needWait) {

            OrderOperationLogger.logOrderAction(
                orderIdString,
                "上传轨迹倒计时弹框开始"
            )
            uploadTrajectoryDialog = UploadTrajectoryDialog(this, true) {
                OrderOperationLogger.logOrderAction(
                    orderIdString,
                    "上传轨迹倒计时弹框结束，调用结束计程接口"
                )
                endDrive(destLocation)
            }
            uploadTrajectoryDialog?.show()

        } else {

            OrderOperationLogger.logOrderAction(
                orderIdString,
                "无需等待上传轨迹，调用结束计程接口"
            )
            endDrive(destLocation)

        }

    }

}
