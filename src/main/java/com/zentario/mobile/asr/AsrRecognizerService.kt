/*
 * Picks a speech recognizer from HwAsrRecognizer or AsrSpeechRecognizer and opens the
 * speech-to-text dialog once support and the record-audio permission are confirmed. openAsrDialog
 * first checks support, then asks PermissionsManager whether RECORD_AUDIO is held. If it is not,
 * the permission is requested through PermissionX with a tip toast and a settings fallback. On
 * grant, a SpeechToTextDialog receives the character limit in its arguments and the caller's
 * listener. The class keeps no state, and every member lives in the companion object.
 */
package com.zentario.mobile.asr

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.zentario.mobile.R
import com.zentario.mobile.dialog.SpeechToTextDialog
import com.zentario.mobile.manager.PermissionsManager
import com.zentario.mobile.util.toast.ToastCompat
import com.permissionx.guolindev.PermissionX

/**
 * 统一处理语音识别器的服务类（华为与谷歌），提供通用的 API 调用方法
 */

class AsrRecognizerService {
    companion object {
        /**
         * 设备是否支持语音识别功能
         */
        fun isSupportAsr(context: Context): Boolean {
            // AsrSpeechRecognizer is checked first, and HwAsrRecognizer is only asked when that
            // check fails. Either one is enough for support.
            return if (!AsrSpeechRecognizer.isAvailable(context.applicationContext)) {
                HwAsrRecognizer.isSupportAsr(context.applicationContext)
            } else {
                true
            }
        }

        /**
         * @return 返回语音识别器
         */
        fun createAsrService(context: Context): AsrServiceInterface {
            // The priority is the reverse of isSupportAsr: HwAsrRecognizer wins whenever it
            // reports support. Otherwise AsrSpeechRecognizer is created without checking whether
            // it is available.
            return if (HwAsrRecognizer.isSupportAsr(context)) {
                HwAsrRecognizer.createHwRecognizer(context)
            } else {
                AsrSpeechRecognizer.createRecognizer(context)
            }
        }

        /**
         * 以默认字数限制（1000）打开语音识别对话框
         *
         * @param activity 需要在Activity中使用，否则无法使用另一个对话框
         */
        fun openAsrDialog(
            activity: FragmentActivity,
            listener: SpeechToTextDialog.SpeechTextListener
        ) {
            openAsrDialog(activity, 1000, listener)
        }

        /**
         * 根据限制参数打开语音识别对话框
         *
         * @param activity 需要在Activity中使用，否则无法使用另一个对话框
         * @param limit 识别文本最长字数限制
         */
        fun openAsrDialog(
            activity: FragmentActivity,
            limit: Int,
            listener: SpeechToTextDialog.SpeechTextListener
        ) {
            // On unsupported devices only a toast appears, and no permission request or dialog
            // follows.
            if (isSupportAsr(activity)) {
                if (!PermissionsManager.getInstance()
                        .hasPermission(activity, android.Manifest.permission.RECORD_AUDIO)
                ) {
                    // The tip toast is built once so that the explain callback can show it and the
                    // request callback can cancel it.
                    val toast = ToastCompat.makeTipToast(
                        activity.getString(R.string.permission_audio), -1
                    )
                    PermissionX.init(activity)
                        .permissions(android.Manifest.permission.RECORD_AUDIO)
                        .onBeforeRequestExplain { scope, deniedList ->
                            toast.show()
                            scope.showRequestAgain(deniedList)
                        }
                        .onForwardToSettings { scope, deniedList ->
                            val fromSetting = activity.getString(R.string.permission_from_setting)
                            val ok = activity.getString(R.string.permission_ok)
                            val cancel = activity.getString(R.string.permission_cancel)
                            // When the permission can no longer be requested in-app, the user is
                            // offered a dialog pointing to settings, using localized title and
                            // button strings.
                            scope.showForwardToSettingsDialog(
                                deniedList, fromSetting, ok, cancel
                            )
                        }
                        .request { allGranted, _, _ ->
                            toast.cancel()
                            if (allGranted) {
                                val speechToTextDialog = SpeechToTextDialog()
                                val bundle = Bundle()
                                // The limit reaches the dialog only through this "limit" argument.
                                // The two-argument overload passes 1000.
                                bundle.putInt("limit", limit)
                                speechToTextDialog.arguments = bundle
                                speechToTextDialog.show(
                                    activity.supportFragmentManager, "speechToTextDialog"
                                )
                                speechToTextDialog.setSpeechTextListener(listener)
                            } else {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.audio_permission),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                } else {
                    // RECORD_AUDIO is already held here, so the dialog opens directly with the
                    // same setup as the granted branch.
                    val speechToTextDialog = SpeechToTextDialog()
                    val bundle = Bundle()
                    bundle.putInt("limit", limit)
                    speechToTextDialog.arguments = bundle
                    speechToTextDialog.show(
                        activity.supportFragmentManager, "speechToTextDialog"
                    )
                    speechToTextDialog.setSpeechTextListener(listener)
                }
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.system_not_support),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * 在权限被通过或拒绝时调用，用于通知权限变更
         *
         * @param permissions 权限
         * @param results 权限授予结果
         */
        fun notifyPermissionsChange(permissions: Array<String>, results: IntArray) {
            // Only relays the arrays to PermissionsManager, whose hasPermission answer decides
            // whether openAsrDialog requests the permission.
            PermissionsManager.getInstance().notifyPermissionsChange(permissions, results)
        }
    }
}
